/*
 * Walks tipi moneta, emissioni and monete through insertion, modification and deletion by driving
 * the running window with the Gui helpers, on the sample data of a fresh database. The three
 * ordered tests share the one Principale started in avvio and reach their records through
 * fragments that show a given label, such as Francia, 1 franco Semeuse or 1960. Each form is first
 * made to fail, by a bad number or by the over-long EnteTest.LUNGO text, and the test then fixes
 * the field and confirms again on the same open form.
 */
package GUI;

import static GUI.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import Visualizzazione.Frammenti.EEMinimali;
import Visualizzazione.Frammenti.EMinimali;
import Visualizzazione.Frammenti.MMinimali;
import Visualizzazione.Frammenti.TMMinimali;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Tipi moneta, emissioni and monete, inserted, modified and deleted through the view's buttons.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CatalogoTest {

    /**
     * One window for all tests, so whatever a test leaves unsaved is still pending in the next;
     * the third test saves before switching mode for this reason.
     */
    static Principale p;

    @BeforeAll
    static void avvio() throws Exception {
        // Deletes database and preferences before the start, so the window shows only the sample
        // data the assertions rely on.
        primoAvvio();
        p = avvia();
    }

    /**
     * Waits for a dialog titled Errore, checks that its message holds the expected fragment,
     * showing the whole message if not, and answers OK so the form can be edited again.
     */
    static void errore(String atteso) throws Exception {
        JOptionPane errore = messaggio("Errore");
        assertTrue(errore.getMessage().toString().contains(atteso), errore.getMessage().toString());
        rispondi(errore, JOptionPane.OK_OPTION);
    }

    @Test
    @Order(1)
    void tipoMoneta() throws Exception {
        // clicca, not cliccaEAttendi: the button opens a modal dialog, and waiting for the click
        // would block until that dialog closed.
        clicca(bottoneDi(p, EEMinimali.class, "Francia", "Inserisci Tipo Moneta"));
        InserireTM form = pannello(dialog("Inserimento Tipo Moneta"), InserireTM.class);
        testo(form, "descr", "2 franchi");
        testo(form, "unita", "2");
        testo(form, "numer", "1");
        // A denominator of 0 is answered with an error naming Valore Nominale, and the same form
        // is reused with only denom changed.
        testo(form, "denom", "0");
        testo(form, "peso", "7.5");
        testo(form, "spessore", "2");
        testo(form, "dimensione", "26.5");
        clicca(campo(form, "conferma"));
        errore("Valore Nominale");
        testo(form, "denom", "2");
        // bordo gets LUNGO so the database refuses the record; salvataggioNonRiuscito then checks
        // the refusal was reported.
        testo(form, "bordo", EnteTest.LUNGO);
        clicca(campo(form, "conferma"));
        EnteTest.salvataggioNonRiuscito();
        testo(form, "bordo", "");
        // Waits for the click, since with valid fields no dialog opens and the list can be read
        // right after.
        cliccaEAttendi(campo(form, "conferma"));
        assertTrue(testi(p).contains("2 franchi"));

        // The new tipo is found through its own TMMinimali fragment, whose label is the
        // description just typed.
        clicca(bottoneDi(p, TMMinimali.class, "2 franchi", "Modifica Tipo Moneta"));
        form = pannello(dialog("Modifica  Tipo Moneta"), InserireTM.class);
        // The modify form must come back filled with the saved values, here the weight 7.5 typed
        // above.
        assertEquals("7.5", ((javax.swing.JTextField) campo(form, "peso")).getText());
        testo(form, "descr", "2 franchi Semeuse");
        testo(form, "bordo", EnteTest.LUNGO);
        clicca(campo(form, "conferma"));
        // Modification asks a Conferma question first; the database refusal only follows the yes.
        rispondi(messaggio("Conferma"), JOptionPane.YES_OPTION);
        EnteTest.salvataggioNonRiuscito();
        testo(form, "bordo", "");
        clicca(campo(form, "conferma"));
        rispondi(messaggio("Conferma"), JOptionPane.YES_OPTION);
        // Polled with attendi, because the click was not waited for and the save only runs after
        // the answer.
        attendi(() -> testi(p).contains("2 franchi Semeuse"));

        clicca(bottoneDi(p, TMMinimali.class, "2 franchi Semeuse", "Elimina Tipo Moneta"));
        // The deletion is confirmed by clicking Si and waiting, after which the tipo must be gone
        // from the labels.
        cliccaEAttendi(bottone(dialog("Conferma Eliminazione"), "Si"));
        assertFalse(testi(p).contains("2 franchi Semeuse"));
    }

    @Test
    @Order(2)
    void emissione() throws Exception {
        // The emissione goes under the sample tipo 1 franco Semeuse.
        clicca(bottoneDi(p, TMMinimali.class, "1 franco Semeuse", "Inserisci Emissione"));
        InserireE form = pannello(dialog("Inserimento Emissione"), InserireE.class);
        assertFalse(((javax.swing.JButton) campo(form, "conferma")).isEnabled()); // empty anno
        // A year with a letter in it is rejected with Valore Anno non valido; 1971 then passes and
        // only the note's length makes the next try fail.
        testo(form, "anno", "19a9");
        clicca(campo(form, "conferma"));
        errore("Valore Anno non valido");
        testo(form, "anno", "1971");
        testo(form, "note", EnteTest.LUNGO);
        clicca(campo(form, "conferma"));
        EnteTest.salvataggioNonRiuscito();
        testo(form, "note", "");
        cliccaEAttendi(campo(form, "conferma"));
        assertTrue(testi(p).contains("1971"));

        clicca(bottoneDi(p, EMinimali.class, "1971", "Modifica Emissione"));
        form = pannello(dialog("Modifica Emissione"), InserireE.class);
        // The year becomes 1972, and the fragment is afterwards found by that new label.
        testo(form, "anno", "1972");
        testo(form, "note", EnteTest.LUNGO);
        clicca(campo(form, "conferma"));
        rispondi(messaggio("Conferma"), JOptionPane.YES_OPTION);
        EnteTest.salvataggioNonRiuscito();
        testo(form, "note", "");
        clicca(campo(form, "conferma"));
        rispondi(messaggio("Conferma"), JOptionPane.YES_OPTION);
        attendi(() -> testi(p).contains("1972"));

        clicca(bottoneDi(p, EMinimali.class, "1972", "Elimina Emissione"));
        cliccaEAttendi(bottone(dialog("Conferma Eliminazione"), "Si"));
        assertFalse(testi(p).contains("1972"));
    }

    @Test
    @Order(3)
    void monetaInModalitaCollezione() throws Exception {
        // Saves first so the mode switch asks nothing: with unsaved operations it opens an
        // Informazioni non salvate question, which cliccaEAttendi would wait on.
        cliccaEAttendi(bottone(p, "Salva le modifiche"));
        cliccaEAttendi(bottone(p, "Passa a modalità Collezione"));
        // In Collezione mode the sample emissione 1960 offers Inserisci Moneta.
        clicca(bottoneDi(p, EMinimali.class, "1960", "Inserisci Moneta"));
        InserireM form = pannello(dialog("Inserisci Moneta"), InserireM.class);
        JComboBox<?> grado = campo(form, "combogrado");
        // The selection runs on the event thread through esegui; the new moneta is later
        // recognised by the grade label it shows.
        esegui(() -> grado.setSelectedIndex(4)); // Proof
        // A commercial value in words is refused; 3.20 with a dot is then accepted.
        testo(form, "vcomm", "tre euro");
        clicca(campo(form, "conferma"));
        errore("Valore Commerciale non valido");
        testo(form, "vcomm", "3.20");
        testo(form, "testo", EnteTest.LUNGO);
        clicca(campo(form, "conferma"));
        EnteTest.salvataggioNonRiuscito();
        testo(form, "testo", "");
        cliccaEAttendi(campo(form, "conferma"));
        assertTrue(testi(p).contains("Proof"), testi(p).toString());

        clicca(bottoneDi(p, MMinimali.class, "Proof", "Modifica Moneta"));
        form = pannello(dialog("Modifica Moneta"), InserireM.class);
        JComboBox<?> grado2 = campo(form, "combogrado");
        // Choosing another grade changes the label shown, so the old grade must disappear.
        esegui(() -> grado2.setSelectedIndex(0)); // Almost Good
        testo(form, "testo", EnteTest.LUNGO);
        clicca(campo(form, "conferma"));
        EnteTest.salvataggioNonRiuscito();
        testo(form, "testo", "");
        cliccaEAttendi(campo(form, "conferma"));
        assertTrue(testi(p).contains("Almost Good"), testi(p).toString());
        assertFalse(testi(p).contains("Proof"));

        clicca(bottoneDi(p, MMinimali.class, "Almost Good", "Elimina Moneta"));
        JDialog conferma = dialog("Conferma Eliminazione");
        // Answering No must leave the moneta in place; its delete button is then found and clicked
        // again for the Si path.
        cliccaEAttendi(bottone(conferma, "No"));
        assertTrue(testi(p).contains("Almost Good"));
        clicca(bottoneDi(p, MMinimali.class, "Almost Good", "Elimina Moneta"));
        cliccaEAttendi(bottone(dialog("Conferma Eliminazione"), "Si"));
        assertFalse(testi(p).contains("Almost Good"));
    }
}
