/*
 * Builds an issue section that shows the additional issue fragment right after the minimal one,
 * while keeping the inherited listing of coins.
 */
package Visualizzazione.Sezioni;

import GUI.Accedere;

import Storage.Info;

import Visualizzazione.Frammenti.EAddizionali;
import Visualizzazione.ModalitaVisualizzazione;
import Visualizzazione.OggettoDaMostrare;

import java.sql.SQLException;

public class ESezioneCompleto extends ESezioneRidotto{

    public ESezioneCompleto(int idE, Info info, ModalitaVisualizzazione mv, Accedere acc) throws SQLException {
        super(idE,info,mv,acc);
    }

    @Override
    public void addE(int idE, Info info, OggettoDaMostrare ogg, Accedere acc) throws SQLException {
        // The inherited constructor calls this override, so the extra fragment is added before any
        // coin sections appended by that constructor.
        super.addE(idE, info, ogg, acc);
        add(new EAddizionali(info.getE(idE)));
    }
}
