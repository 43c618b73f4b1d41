package Visualizzazione.Sezioni;

import GUI.Accedere;

import Storage.Info;
import Storage.InfoMoneta;

import Visualizzazione.Contenitore;
import Visualizzazione.Frammenti.EMinimali;
import Visualizzazione.ModalitaVisualizzazione;
import Visualizzazione.OggettoDaMostrare;

import java.sql.SQLException;

public class ESezioneRidotto extends Contenitore {

    /**
     * An SQLException from any lookup aborts construction, so fragments already added are lost
     * with the object.
     */
    public ESezioneRidotto(int idE, Info info, ModalitaVisualizzazione mv, Accedere acc) throws SQLException {

        //Visualizzo l'emissione
        addE(idE,info,mv.getMostra(), acc);

        //se è necessario mostrare solo le emissioni, conclude la funzione
        if (mv.getMostra() == OggettoDaMostrare.EMISSIONI)
            return;

        //contiene la lista delle monete richieste
        Iterable<InfoMoneta> moneta =  info.getAllMfromE(idE,null,mv.getOrdinamento());

        //Mostra la sezione delle monete

        //in base alla concisione richiesta, mostra una sezione ridotta o completa
        for(InfoMoneta m : moneta){ //scorre la lista delle monete fino ad esaurimento
            // Coin sections get only what to show, not the whole mode, because coins have no
            // children. Any other concisione adds nothing.
            switch (mv.getConcisione()) {

                case RIDOTTA: add(new MSezioneRidotto(m.getId(), info, mv.getMostra(), acc));
                                break;
                case COMPLETA: add(new MSezioneCompleto(m.getId(), info, mv.getMostra(), acc));
                                break;
            }
        }
    }

    public void addE(int idE, Info info, OggettoDaMostrare ogg, Accedere acc) throws SQLException {
        add(new EMinimali(info.getE(idE), ogg, acc, info));
    }
}
