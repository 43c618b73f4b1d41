package Visualizzazione.Sezioni;

import GUI.Accedere;

import Storage.Info;
import Storage.InfoEnteEmettitore;
import Storage.InfoTipoMoneta;

import Visualizzazione.Contenitore;
import Visualizzazione.Frammenti.EEMinimali;
import Visualizzazione.ModalitaVisualizzazione;
import Visualizzazione.OggettoDaMostrare;

import java.sql.SQLException;
import java.util.Iterator;

/**
 * Mostra l'ente emettitore idEE e, se richiesto, i suoi tipi di moneta
 */
public class EESezioneRidotto extends Contenitore{

    /**
     * addEE is overridable and runs first, so a subclass's extra fragments land above the coin
     * types.
     */
    public EESezioneRidotto(int idEE, Info info, ModalitaVisualizzazione mv, Accedere acc) throws SQLException {
         addEE(idEE,info,mv.getMostra(), acc);
         // When only issuers are requested, it stops after the issuer and queries no coin types.
         if(mv.getMostra()==OggettoDaMostrare.ENTIEMETTITORI)
             return;

        //contiene la lista dei tipi di moneta richiesti
        Iterable<InfoTipoMoneta> tipiMoneta =  info.getAllTMfromEE(idEE,null,mv.getOrdinamento());
        Iterator<InfoTipoMoneta> iterator = tipiMoneta.iterator();

        //Mostra la sezione dei tipi di moneta

        //in base alla concisione richiesta, mostra una sezione ridotta o completa
        while (iterator.hasNext()){ //scorre la lista dei tipi di moneta fino ad esaurimento
            InfoTipoMoneta tm = iterator.next();

            // A concisione other than RIDOTTA or COMPLETA adds nothing for that coin type.
            switch (mv.getConcisione()){

                case RIDOTTA :
                    add(new TMSezioneRidotto(tm.getId(),info,mv,acc));
                    break;
                case COMPLETA :
                    add(new TMSezioneCompleto(tm.getId(),info,mv,acc));
                    break;
            }
        }
    }

    public void addEE(int idEE, Info info, OggettoDaMostrare ogg, Accedere acc) throws SQLException {
        InfoEnteEmettitore iEE = info.getEE(idEE);
        add(new EEMinimali(iEE , ogg, acc));
    }

}
