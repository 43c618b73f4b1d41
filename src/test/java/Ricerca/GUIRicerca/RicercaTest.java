/*
 * Drives the search dialog of one running main window, with the tests run in a fixed order. Each
 * test relies on what the previous one left: the name typed in test 1 is still in the dialog when
 * test 2 opens it, and test 4 switches the window to collection mode. The helpers open the dialog
 * from the toolbar button, clear its text fields and combo boxes, and confirm it. Results are read
 * as the list of texts visible in the main window.
 */
package Ricerca.GUIRicerca;

import static GUI.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import GUI.Principale;

import Storage.Forma;
import Storage.Grado;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RicercaTest {

    /**
     * Started once in avvio and shared by every test, so state carries from one test to the next.
     */
    static Principale p;

    @BeforeAll
    static void avvio() throws Exception {
        primoAvvio();
        p = avvia();
    }

    /** Opens the search dialog, lets the test fill it and confirms it. */
    static RicercaJPanel apri() throws Exception {
        clicca(bottone(p, "Esegue una nuova ricerca"));
        return pannello(dialog("Criterio di ricerca"), RicercaJPanel.class);
    }

    static void conferma(RicercaJPanel r) throws Exception {
        cliccaEAttendi(bottone(dialog("Criterio di ricerca"), "Conferma"));
    }

    /**
     * Empties the four text criteria and puts both combo boxes back on their first entry. Test 3
     * shows that this state lets everything through: Italia and 1955 are both shown.
     */
    static void svuota(RicercaJPanel r) throws Exception {
        for (String c : new String[] {"nome", "peso", "anno", "valoreCommerciale"})
            testo(r, c, "");
        JComboBox<?> forma = campo(r, "forma");
        JComboBox<?> grado = campo(r, "grado");
        // The combo boxes are changed inside esegui rather than directly from the test thread.
        esegui(() -> {
            forma.setSelectedIndex(0);
            grado.setSelectedIndex(0);
        });
    }

    @Test
    @Order(1)
    void cercaEntiPerNome() throws Exception {
        RicercaJPanel r = apri();
        // "ranc" occurs inside "Francia" but not inside "Italia".
        testo(r, "nome", "ranc");
        conferma(r);
        List<String> testi = testi(p);
        assertTrue(testi.contains("Francia"));
        assertFalse(testi.contains("Italia"));
    }

    @Test
    @Order(2)
    void cercaTipiPerPesoEFormaEEmissioniPerAnno() throws Exception {
        RicercaJPanel r = apri();
        assertEquals("ranc", ((javax.swing.JTextField) campo(r, "nome")).getText()); // the kept criterion
        svuota(r);
        // With weight greater than 10, Caravelle is kept and Minerva is dropped.
        testo(r, "peso", "10");
        JComboBox<?> op = campo(r, "opPeso");
        esegui(() -> op.setSelectedItem(">"));
        conferma(r);
        List<String> testi = testi(p);
        assertTrue(testi.contains("500 lire Caravelle"));
        assertFalse(testi.contains("100 lire Minerva"));

        r = apri();
        svuota(r);
        JComboBox<?> forma = campo(r, "forma");
        esegui(() -> forma.setSelectedItem(Forma.POLIGONO));
        conferma(r);
        testi = testi(p);
        assertFalse(testi.contains("500 lire Caravelle")); // no tipo is a polygon

        r = apri();
        svuota(r);
        // Only the emissione of 1958 matches; the one of 1955 is hidden.
        testo(r, "anno", "1958");
        conferma(r);
        testi = testi(p);
        assertTrue(testi.contains("1958"));
        assertFalse(testi.contains("1955"));
    }

    @Test
    @Order(3)
    void unPesoNonNumericoERifiutato() throws Exception {
        RicercaJPanel r = apri();
        testo(r, "peso", "dieci");
        // Plain clicca is used because an error dialog appears and must be answered before
        // anything else happens.
        clicca(bottone(dialog("Criterio di ricerca"), "Conferma"));
        JOptionPane errore = messaggio("Errore");
        assertEquals("Valore non valido: Peso", errore.getMessage());
        rispondi(errore, JOptionPane.OK_OPTION);
        JDialog d = dialog("Criterio di ricerca");
        // A rejected value leaves the dialog open with its input, so the criterion can be
        // corrected and confirmed again.
        assertTrue(d.isShowing());
        svuota(r);
        conferma(r);
        List<String> testi = testi(p);
        assertTrue(testi.contains("Italia"));
        assertTrue(testi.contains("1955"));
    }

    @Test
    @Order(4)
    void cercaMonetePerGradoInModalitaCollezione() throws Exception {
        // The grado criterion applies to monete, which are listed in this mode.
        cliccaEAttendi(bottone(p, "Passa a modalità Collezione"));
        RicercaJPanel r = apri();
        JComboBox<?> grado = campo(r, "grado");
        esegui(() -> grado.setSelectedItem(Grado.FINE));
        conferma(r);
        List<String> testi = testi(p);
        assertTrue(testi.contains("Fine"), testi.toString());
        // testi holds whole strings, so "Very Fine" is not matched by contains("Fine"); only an
        // exact "Fine" entry is.
        assertFalse(testi.contains("Very Fine"));
    }

    @Test
    @Order(5)
    void laDemoApreIlPannello() throws Exception {
        // Opens the panel through the dialog's own main method, then closes it with Annulla so
        // that no dialog stays open.
        RicercaDialog.main(new String[0]);
        JDialog d = dialog("Criterio di ricerca");
        assertTrue(pannello(d, RicercaJPanel.class).isShowing());
        cliccaEAttendi(bottone(d, "Annulla"));
    }
}
