/*
 * Builds a coin section that holds only the minimal coin fragment, added through a method that
 * subclasses can override.
 */
package Visualizzazione.Sezioni;

import GUI.Accedere;

import Storage.Info;

import Visualizzazione.Contenitore;
import Visualizzazione.Frammenti.MMinimali;
import Visualizzazione.OggettoDaMostrare;

import java.sql.SQLException;

public class MSezioneRidotto extends Contenitore{

    public MSezioneRidotto(int idM, Info info, OggettoDaMostrare ogg, Accedere acc) throws SQLException {
        // Through dynamic dispatch, a subclass override of addM runs here, during construction.
        addM(idM,info,ogg, acc);
    }

    public void addM (int idM, Info info, OggettoDaMostrare ogg, Accedere acc) throws SQLException {
        add(new MMinimali(info.getM(idM),ogg, acc));
    }

}
