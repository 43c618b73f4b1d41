/*
 * Extends the reduced coin-type section so that each coin type also shows its additional fragment,
 * which is built from the coin-type record and the shared info source.
 */
package Visualizzazione.Sezioni;

import GUI.Accedere;

import Storage.Info;

import Visualizzazione.Frammenti.TMAddizionali;
import Visualizzazione.ModalitaVisualizzazione;
import Visualizzazione.OggettoDaMostrare;

import java.sql.SQLException;

public class TMSezioneCompleto extends TMSezioneRidotto{

    public TMSezioneCompleto(int idTM, Info info, ModalitaVisualizzazione mv, Accedere acc) throws SQLException {
        super(idTM, info, mv, acc);
    }

    @Override
    public void addTM(int idTM, Info info, OggettoDaMostrare ogg, Accedere acc) throws SQLException {
        super.addTM(idTM,info,ogg, acc);
        // The inherited constructor calls this before its issue loop, so this fragment sits
        // between the coin type's minimal fragment and its issues.
        add(new TMAddizionali(info.getTM(idTM), info));
    }
}
