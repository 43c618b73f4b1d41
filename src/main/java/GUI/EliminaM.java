/*
 * Asks for confirmation with the full card of a single coin and, on Si, deletes it through
 * GestireCollezione and returns true. A refusal returns false, and so does a database error, which
 * is printed to standard error.
 */
package GUI;

import Gestione.GestireCollezione;

import Ordinamento.Ordinamento_2;

import Storage.Info;

import Visualizzazione.Contenitore;
import Visualizzazione.Schede.MSchedaCompleto;

import java.sql.SQLException;

/**
 * Conferma dell'eliminazione di una moneta.
 */
public class EliminaM {

    public static boolean creaEliminaMDialog(Info info, Info infoPerm, int id, GestireCollezione gc, Principale frame, Ordinamento_2 ordinamento) {
        try {
            Contenitore c = new Contenitore();
            c.add(new MSchedaCompleto(id, info, ordinamento, null, null));
            if (!Elimina.conferma(frame, "Verra' eliminata la moneta :", c))
                return false;
            gc.eliminaM(info.getM(id));
            return true;
        } catch (SQLException ex) {
            ex.printStackTrace();
            return false;
        }
    }
}
