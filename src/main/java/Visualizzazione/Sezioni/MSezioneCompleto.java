/*
 * Builds a coin section that holds the minimal coin fragment followed by the additional coin
 * fragment.
 */
package Visualizzazione.Sezioni;

import GUI.Accedere;

import Storage.Info;

import Visualizzazione.Frammenti.MAddizionali;
import Visualizzazione.OggettoDaMostrare;

import java.sql.SQLException;

public class MSezioneCompleto extends MSezioneRidotto{

      public MSezioneCompleto(int idM, Info info, OggettoDaMostrare ogg, Accedere acc) throws SQLException {
          super(idM,info,ogg,acc);
      }

    @Override
    public void addM(int idM, Info info, OggettoDaMostrare ogg, Accedere acc) throws SQLException {
        // The inherited constructor reaches this override, so the base fragment comes first and
        // the additional one second.
        super.addM(idM,info,ogg,acc);
        add(new MAddizionali(info.getM(idM)));
    }
}
