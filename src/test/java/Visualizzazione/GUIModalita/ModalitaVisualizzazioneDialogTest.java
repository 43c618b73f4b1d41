/*
 * Drives the display-mode dialog of one running main window, in a fixed order where each test
 * builds on the last. Test 1 switches to tipi moneta shown as complete cards. Test 2 moves Peso to
 * the top of the tipi sort list and flips it to descending. Test 3 changes options and cancels,
 * then checks that the cards remain. Test 4 restarts the window and checks that both the order and
 * the card format were kept. tipiMostrati and the counts over tutti(p) read the result straight
 * from the component tree.
 */
package Visualizzazione.GUIModalita;

import static GUI.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import GUI.Principale;

import Visualizzazione.Frammenti.TMAddizionali;
import Visualizzazione.Frammenti.TMMinimali;
import Visualizzazione.Schede.TMSchedaCompleto;

import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ModalitaVisualizzazioneDialogTest {

    static Principale p;

    @BeforeAll
    static void avvio() throws Exception {
        primoAvvio();
        p = avvia();
    }

    static ModalitaVisualizzazioneDialog apri() throws Exception {
        clicca(bottone(p, "Modifica criterio di visualizzazione"));
        return (ModalitaVisualizzazioneDialog) dialog("Modalità di visualizzazione");
    }

    /** The descriptions of the tipi moneta shown, top to bottom. */
    static List<String> tipiMostrati() throws Exception {
        // Walks the components inside suEdt and returns the list built there.
        return suEdt(() -> {
            List<String> l = new java.util.ArrayList<>();
            for (java.awt.Component c : tutti(p))
                if (c instanceof TMMinimali && c.isShowing())
                    l.add(((JLabel) campo(c, "descrizione")).getText());
            return l;
        });
    }

    @Test
    @Order(1)
    void cambiaCosaMostrareFormatoEConcisione() throws Exception {
        ModalitaVisualizzazioneDialog d = apri();
        cliccaEAttendi(bottone(d, "Tipi moneta"));
        cliccaEAttendi(bottone(d, "Schede"));
        cliccaEAttendi(bottone(d, "Completa"));
        cliccaEAttendi(bottone(d, "Conferma"));
        long schede = suEdt(() -> tutti(p).stream().filter(c -> c instanceof TMSchedaCompleto).count());
        // The sample data has three tipi moneta, so complete format gives three cards, each with
        // one TMAddizionali part.
        assertEquals(3, schede);
        assertEquals(3, (long) suEdt(() -> tutti(p).stream().filter(c -> c instanceof TMAddizionali).count()));
        assertFalse(testi(p).contains("1955")); // emissioni are no longer shown
    }

    @Test
    @Order(2)
    void ordinaITipiPerPesoDecrescente() throws Exception {
        ModalitaVisualizzazioneDialog d = apri();
        JList<?> lista = campo(d, "listaTM");
        // Index of the Peso entry in the sort list, or -1 if it is absent. With -1 the selection
        // is cleared and no Su presses follow.
        int peso = suEdt(() -> {
            for (int i = 0; i < lista.getModel().getSize(); i++)
                if (lista.getModel().getElementAt(i).toString().equals("Peso"))
                    return i;
            return -1;
        });
        esegui(() -> lista.setSelectedIndex(peso));
        // The Su and Cresc./Decresc. buttons are looked up in the container three parents above
        // the list.
        AbstractButton su = bottone((java.awt.Container) lista.getParent().getParent().getParent(), "Su");
        // Each press moves the selected entry up one place. Pressing peso times takes it from
        // index peso to index 0; for example, three presses bring it up from index 3.
        for (int i = 0; i < peso; i++)
            cliccaEAttendi(su);
        cliccaEAttendi(bottone((java.awt.Container) lista.getParent().getParent().getParent(), "Cresc./Decresc."));
        // The label text is compared exactly as the list shows it.
        assertEquals("Peso (Discendende)", lista.getModel().getElementAt(0).toString());
        cliccaEAttendi(bottone(d, "Conferma"));
        // With weight as the first, descending key, the heaviest tipo, Caravelle, comes first.
        assertEquals(List.of("500 lire Caravelle", "100 lire Minerva", "1 franco Semeuse"), tipiMostrati());
    }

    @Test
    @Order(3)
    void annullaLasciaTuttoComEra() throws Exception {
        ModalitaVisualizzazioneDialog d = apri();
        cliccaEAttendi(bottone(d, "Enti emettitori"));
        cliccaEAttendi(bottone(d, "Sezioni"));
        cliccaEAttendi(bottone(d, "Annulla"));
        // Still three complete cards, so the Enti emettitori and Sezioni choices were dropped by
        // Annulla.
        assertEquals(3, (long) suEdt(() -> tutti(p).stream().filter(c -> c instanceof TMSchedaCompleto).count()));
    }

    @Test
    @Order(4)
    void leImpostazioniRestanoAlProssimoAvvio() throws Exception {
        // A fresh window must rebuild the same view from the stored settings.
        chiudi(p);
        p = avvia();
        assertEquals(List.of("500 lire Caravelle", "100 lire Minerva", "1 franco Semeuse"), tipiMostrati());
        assertEquals(3, (long) suEdt(() -> tutti(p).stream().filter(c -> c instanceof TMSchedaCompleto).count()));
    }
}
