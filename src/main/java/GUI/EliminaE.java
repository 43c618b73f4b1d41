/*
 * Shows the emission's card and a section for each of its coins in a confirmation dialog. Only if
 * the user answers Si does it ask GestireEasyCatalogo to delete the emission. It returns true only
 * after that call; a refusal or a database error gives false, with the error printed to standard
 * error.
 */
package GUI;

import Gestione.GestireEasyCatalogo;

import Ordinamento.Ordinamento_2;

import Storage.Info;
import Storage.InfoMoneta;

import Visualizzazione.Contenitore;
import Visualizzazione.OggettoDaMostrare;
import Visualizzazione.Schede.ESchedaCompleto;
import Visualizzazione.Sezioni.MSezioneCompleto;

import java.sql.SQLException;

/**
 * Conferma dell'eliminazione di un'emissione, con le sue monete.
 */
public class EliminaE {

    public static boolean creaEliminaEDialog(Info info, Info infoPerm, int id, GestireEasyCatalogo gec, Principale frame, Ordinamento_2 ordinamento) {
        try {
            Contenitore c = new Contenitore();
            c.add(new ESchedaCompleto(id, info, ordinamento, null, null));
            for (InfoMoneta m : info.getAllMfromE(id, null, ordinamento)) {
                c.add(new MSezioneCompleto(m.getId(), info, OggettoDaMostrare.MONETE, null));
            }
            if (!Elimina.conferma(frame, "Verranno eliminate l'emissione e le monete collegate :", c))
                return false;
            // The emission is read again by id just before deletion.
            gec.eliminaE(info.getE(id));
            return true;
        } catch (SQLException ex) {
            ex.printStackTrace();
            return false;
        }
    }
}
