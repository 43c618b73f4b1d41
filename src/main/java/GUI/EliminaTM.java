/*
 * Shows the coin type's card and a full section for each of its emissions in the confirmation
 * dialog. Each section uses modalitaElenco's mode, so the coins appear under it. On Si it deletes
 * the coin type through GestireEasyCatalogo and returns true; otherwise, or on an SQLException, it
 * returns false.
 */
package GUI;

import Gestione.GestireEasyCatalogo;

import Ordinamento.Ordinamento_2;

import Storage.Info;
import Storage.InfoEmissione;

import Visualizzazione.Contenitore;
import Visualizzazione.ModalitaVisualizzazione;
import Visualizzazione.Schede.TMSchedaCompleto;
import Visualizzazione.Sezioni.ESezioneCompleto;

import java.sql.SQLException;

/**
 * Conferma dell'eliminazione di un tipo moneta, con le sue emissioni e monete.
 */
public class EliminaTM {

    public static boolean creaEliminaTMDialog(Info info, Info infoPerm, int id, GestireEasyCatalogo gec, Principale frame, Ordinamento_2 ordinamento) {
        try {
            ModalitaVisualizzazione mv = Elimina.modalitaElenco(ordinamento);
            Contenitore c = new Contenitore();
            c.add(new TMSchedaCompleto(id, info, ordinamento, null, null));
            // Emissions are listed in the caller's ordering.
            for (InfoEmissione e : info.getAllEfromTM(id, null, ordinamento)) {
                c.add(new ESezioneCompleto(e.getId(), info, mv, null));
            }
            if (!Elimina.conferma(frame, "Verranno eliminati il tipo moneta e le emissioni e le monete collegate :", c))
                return false;
            gec.eliminaTM(info.getTM(id));
            return true;
        } catch (SQLException ex) {
            ex.printStackTrace();
            return false;
        }
    }
}
