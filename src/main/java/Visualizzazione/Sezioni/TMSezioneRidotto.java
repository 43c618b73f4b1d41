package Visualizzazione.Sezioni;

import GUI.Accedere;

import Storage.Info;
import Storage.InfoEmissione;

import Visualizzazione.Contenitore;
import Visualizzazione.Frammenti.TMMinimali;
import Visualizzazione.ModalitaVisualizzazione;
import Visualizzazione.OggettoDaMostrare;

import java.sql.SQLException;

/**
 * Coin-type section, optionally followed by its issues, and each issue may in turn list its coins.
 */
public class TMSezioneRidotto extends Contenitore{

    public TMSezioneRidotto(int idTM, Info info, ModalitaVisualizzazione mv, Accedere acc) throws SQLException {

        //Visualizzo il tipo di moneta
        addTM(idTM,info,mv.getMostra(), acc);

        //se è necessario mostrare solo i tipi di moneta, conclude la funzione
        if (mv.getMostra() == OggettoDaMostrare.TIPIMONETA)
            return;

        //contiene la lista delle emissioni richieste
        Iterable<InfoEmissione> emissioni =  info.getAllEfromTM(idTM,null,mv.getOrdinamento());

        //Mostra la sezione delle emissioni

        //in base alla concisione richiesta, mostra una sezione ridotta o completa
        for(InfoEmissione e : emissioni){ //scorre la lista delle emissioni fino ad esaurimento
            // The whole mode is passed down so each issue uses the same stop level, ordering and
            // concisione. Any other concisione adds nothing.
            switch (mv.getConcisione()) {
                case RIDOTTA: add(new ESezioneRidotto(e.getId(), info, mv, acc));
                    break;
                case COMPLETA: add(new ESezioneCompleto(e.getId(), info, mv, acc));
                    break;
            }
        }
    }

    public void addTM(int idTM, Info info, OggettoDaMostrare ogg, Accedere acc) throws SQLException {
        add(new TMMinimali(info.getTM(idTM),ogg, acc));
    }

}
