/*
 * Checks saving and discarding: a saved deletion survives a restart, Annulla le modifiche restores
 * the data, a mode switch asks about unsaved operations, and a failed save keeps them pending. The
 * ordered tests share one window and whatever state each leaves; every one starts by deleting a
 * sample emissione with eliminaEmissione.
 */
package GUI;

import static GUI.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import Visualizzazione.Frammenti.EMinimali;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SalvataggioTest {

    static Principale p;

    @BeforeAll
    static void avvio() throws Exception {
        primoAvvio();
        p = avvia();
    }

    /**
     * Deletes the emissione whose fragment shows this year and checks its label is gone; each call
     * adds one unsaved operation.
     */
    static void eliminaEmissione(String anno) throws Exception {
        clicca(bottoneDi(p, EMinimali.class, anno, "Elimina Emissione"));
        cliccaEAttendi(bottone(dialog("Conferma Eliminazione"), "Si"));
        assertFalse(testi(p).contains(anno));
    }

    @Test
    @Order(1)
    void salvaEAlProssimoAvvioLaModificaCe() throws Exception {
        eliminaEmissione("1980");
        assertTrue(testi(p).stream().anyMatch(t -> t.contains("1 operazioni non salvate")));
        cliccaEAttendi(bottone(p, "Salva le modifiche"));
        assertFalse(bottone(p, "Salva le modifiche").isEnabled());
        // Disposed without chiudi, so avvia starts again on the same saved database.
        esegui(() -> p.dispose());

        p = avvia();
        assertFalse(testi(p).contains("1980"));
        assertTrue(testi(p).contains("1955"));
    }

    @Test
    @Order(2)
    void annullaScartaLeModifiche() throws Exception {
        eliminaEmissione("1955");
        clicca(bottone(p, "Annulla le modifiche"));
        rispondi(messaggio("Informazioni non salvate"), JOptionPane.YES_OPTION);
        attendi(() -> testi(p).contains("1955"));
        assertFalse(bottone(p, "Annulla le modifiche").isEnabled());
    }

    @Test
    @Order(3)
    void ilCambioDiModalitaChiedeDiSalvare() throws Exception {
        eliminaEmissione("1955");
        // Cancelling and closing the question both keep Catalogo mode, with the one operation
        // still pending and 1955 still deleted.
        for (int chiusura : new int[] {JOptionPane.CANCEL_OPTION, JOptionPane.CLOSED_OPTION}) {
            clicca(bottone(p, "Passa a modalità Collezione"));
            rispondi(messaggio("Informazioni non salvate"), chiusura);
            attendi(() -> testi(p).contains("Modalità Catalogo ( 1 operazioni non salvate)"));
            assertFalse(testi(p).contains("1955"));
        }

        clicca(bottone(p, "Passa a modalità Collezione"));
        // No switches mode and drops the pending deletion, so 1955 comes back.
        rispondi(messaggio("Informazioni non salvate"), JOptionPane.NO_OPTION);
        attendi(() -> testi(p).contains("Modalità Monete"));
        assertTrue(testi(p).contains("1955"));
    }

    @Test
    @Order(4)
    void unSalvataggioNonRiuscitoTieneLeModifiche() throws Exception {
        cliccaEAttendi(bottone(p, "Passa a modalità Catalogo"));
        eliminaEmissione("1955");
        ((Accedere) campo(p, "accedere")).getMainExecutor().getGestireEasyCatalogo().getInfoStore().getInfo().close();
        // The store was closed just above, so saving must fail, and the status bar and Save button
        // must show the deletion still pending.
        clicca(bottone(p, "Salva le modifiche"));
        JOptionPane errore = messaggio("Errore");
        assertTrue(errore.getMessage().toString().startsWith("Salvataggio non riuscito"));
        rispondi(errore, JOptionPane.OK_OPTION);
        attendi(() -> testi(p).contains("Modalità Catalogo ( 1 operazioni non salvate)"));
        assertTrue(bottone(p, "Salva le modifiche").isEnabled());
    }
}
