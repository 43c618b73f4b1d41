package Visualizzazione.Sezioni;

import GUI.Accedere;

import Storage.Info;
import Storage.InfoSistemaMonetario;
import Storage.InfoUnita;
import Storage.InfoZecca;

import Visualizzazione.Frammenti.EEAddizionali;
import Visualizzazione.Frammenti.SM;
import Visualizzazione.Frammenti.Unita;
import Visualizzazione.Frammenti.Zecche;
import Visualizzazione.ModalitaVisualizzazione;
import Visualizzazione.OggettoDaMostrare;

import java.sql.SQLException;
import java.util.Iterator;

/**
 * Full issuer view. It shows the minimal data, then the additional data, then the mints, then each
 * monetary system followed by its own units.
 */
public class EESezioneCompleto extends EESezioneRidotto{

    public EESezioneCompleto(int idEE, Info info, ModalitaVisualizzazione mv, Accedere acc) throws SQLException {
        super(idEE,info,mv,acc);
    }

    /**
     * This runs from the EESezioneRidotto constructor before this class's constructor body, so it
     * must not rely on fields of this class. Everything it adds comes before the coin-type
     * sections.
     */
    @Override
    public void addEE(int idEE, Info info, OggettoDaMostrare ogg, Accedere acc) throws SQLException {
        super.addEE(idEE,info,ogg,acc);
        add(new EEAddizionali(info.getEE(idEE)));

        //contiene la lista delle zecche dell'ente
        Iterable<InfoZecca> zecche =  info.getAllZfromEE(idEE,null,null);

        //Mostra la sezione delle zecche
        for(InfoZecca z : zecche){ //scorre la lista delle zecche fino ad esaurimento
            add(new Zecche(z));
        }

        //contiene la lista dei sistemi monetari dell'ente
        Iterable<InfoSistemaMonetario> SMperEE =  info.getAllSMfromEE(idEE,null,null);
        Iterator<InfoSistemaMonetario> iteratorSMperEE = SMperEE.iterator();

        //Mostra la sezione dei sistemi monetari, ciascuno seguito dalle proprie unità
        while (iteratorSMperEE.hasNext()){ //scorre la lista dei sistemi monetari per ente fino ad esaurimento
            InfoSistemaMonetario sm = iteratorSMperEE.next();
            add(new SM(sm));

            //contiene la lista delle unità del sistema monetario
            Iterable<InfoUnita> unitePerSM =  info.getAllUnitafromSM(sm.getId(),null,null);
            Iterator<InfoUnita> iteratorUnitePerSM = unitePerSM.iterator();

            //Mostra la sezione delle unità
            while (iteratorUnitePerSM.hasNext()){ //scorre la lista delle unità fino ad esaurimento
                add(new Unita(iteratorUnitePerSM.next()));
            }
        }

    }
}
