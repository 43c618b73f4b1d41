/*
 * Builds a confirmation list of the issuing authority's card followed by a full section for each
 * of its coin types. The sections use modalitaElenco's mode, so their emissions and coins appear
 * as well. Only when the user answers Si does it call GestireEasyCatalogo.eliminaEE and return
 * true. No, closing the window, or an SQLException gives false.
 */
package GUI;

import Gestione.GestireEasyCatalogo;

import Ordinamento.Ordinamento_2;

import Storage.Info;
import Storage.InfoTipoMoneta;

import Visualizzazione.Contenitore;
import Visualizzazione.ModalitaVisualizzazione;
import Visualizzazione.Schede.EESchedaCompleto;
import Visualizzazione.Sezioni.TMSezioneCompleto;

import java.sql.SQLException;

/**
 * Conferma dell'eliminazione di un ente emettitore, con i suoi tipi moneta, emissioni e monete.
 */
public class EliminaEE {

    public static boolean creaEliminaEEDialog(Info info, Info infoPerm, int id, GestireEasyCatalogo gec, Principale frame, Ordinamento_2 ordinamento) {
        try {
            // MONETE mode makes each coin-type section expand down to its coins.
            ModalitaVisualizzazione mv = Elimina.modalitaElenco(ordinamento);
            Contenitore c = new Contenitore();
            c.add(new EESchedaCompleto(id, info, ordinamento, null, null));
            for (InfoTipoMoneta tm : info.getAllTMfromEE(id, null, ordinamento)) {
                c.add(new TMSezioneCompleto(tm.getId(), info, mv, null));
            }
            if (!Elimina.conferma(frame, "Verranno eliminati l'ente emettitore e i tipi moneta, le emissioni e le monete collegati :", c))
                return false;
            gec.eliminaEE(info.getEE(id));
            return true;
        } catch (SQLException ex) {
            ex.printStackTrace();
            return false;
        }
    }
}
