/*
 * Checks the main window after a first start: the database file and sample data, the card and
 * section views with reduced and full concision, the switch between Catalogo and Collezione modes,
 * the about and getting-started windows, and that closing saves preferences the next start
 * restores. The ordered tests share one window; each puts view and mode back as it found them,
 * except the last, which restarts the program.
 */
package GUI;

import static GUI.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import Visualizzazione.Frammenti.EEAddizionali;
import Visualizzazione.Frammenti.MMinimali;
import Visualizzazione.Schede.Scheda;

import java.awt.Component;
import java.io.File;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Test;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PrincipaleTest {

    static Principale p;

    @BeforeAll
    static void avvio() throws Exception {
        primoAvvio();
        p = avvia();
    }

    /**
     * Counts only showing components, so fragments of a view just replaced are left out.
     */
    static long conta(Class<?> tipo) throws Exception {
        return suEdt(() -> tutti(p).stream().filter(c -> tipo.isInstance(c) && c.isShowing()).count());
    }

    @Test
    @Order(1)
    void ilPrimoAvvioCreaIlDatabaseEMostraIDatiDEsempio() throws Exception {
        // primoAvvio deleted db, so this file exists only if the start created it.
        assertTrue(new File(System.getProperty("user.dir"), "db/easycoin07.mv.db").exists());
        List<String> testi = testi(p);
        assertTrue(testi.contains("Italia"), testi.toString());
        assertTrue(testi.contains("Francia"));
        assertTrue(testi.contains("500 lire Caravelle"));
        assertTrue(testi.contains("Modalità Catalogo"));
    }

    @Test
    @Order(2)
    void laBarraAlternaSezioniESchedeRidottaECompleta() throws Exception {
        assertEquals(0, conta(Scheda.class));
        cliccaEAttendi(bottone(p, "Visualizzazione schede"));
        assertEquals(4, conta(Scheda.class)); // one card per emissione
        // The button of the active view is disabled.
        assertFalse(bottone(p, "Visualizzazione schede").isEnabled());
        assertEquals(0, conta(EEAddizionali.class));
        cliccaEAttendi(bottone(p, "Concisione completa"));
        // In card view full concision shows 4 of these fragments, one per card, while section view
        // shows 2.
        assertEquals(4, conta(EEAddizionali.class));
        cliccaEAttendi(bottone(p, "Visualizzazione a sezioni"));
        assertEquals(0, conta(Scheda.class));
        assertEquals(2, conta(EEAddizionali.class)); // one section per ente
        cliccaEAttendi(bottone(p, "Concisione ridotta"));
        assertEquals(0, conta(EEAddizionali.class));
    }

    @Test
    @Order(3)
    void ilCambioDiModalitaCambiaBarraDiStatoTitoloEVista() throws Exception {
        cliccaEAttendi(bottone(p, "Passa a modalità Collezione"));
        assertTrue(testi(p).contains("Modalità Monete"));
        // The title spells Modalita' with an apostrophe, while the status bar label uses Modalità.
        assertEquals("EasyCatalogo 07 - Modalita' Monete", p.getTitle());
        assertEquals(4, conta(MMinimali.class));
        cliccaEAttendi(bottone(p, "Passa a modalità Catalogo"));
        assertTrue(testi(p).contains("Modalità Catalogo"));
        assertEquals("EasyCatalogo 07 - Modalita' Catalogo", p.getTitle());
        assertEquals(0, conta(MMinimali.class));
    }

    @Test
    @Order(4)
    void informazioniEManualeSiAprono() throws Exception {
        clicca(bottone(p, "Informazioni"));
        javax.swing.JDialog about = dialog("Informazioni");
        cliccaEAttendi(bottone(about, "Chiudi"));
        // gettingStarted is called directly on the event thread, not through a button.
        esegui(() -> p.gettingStarted());
        assertNotNull(attendi(() -> trova(w -> w instanceof GettingStarted && w.isShowing())));
    }

    @Test
    @Order(5)
    void chiudiSalvaLePreferenzeEIlProssimoAvvioLeRipristina() throws Exception {
        cliccaEAttendi(bottone(p, "Passa a modalità Collezione"));
        cliccaEAttendi(bottone(p, "Visualizzazione schede"));
        // chiudi blocks the exit that closing triggers, so the same JVM can start the program
        // again.
        chiudi(p);
        assertTrue(new File(System.getProperty("user.dir"), "preferenze.dat").exists());

        // No primoAvvio here, so the saved preferences are read back: Monete mode and card view
        // with its button disabled.
        p = avvia();
        assertTrue(testi(p).contains("Modalità Monete"));
        assertEquals(4, conta(Scheda.class));
        assertFalse(bottone(p, "Visualizzazione schede").isEnabled());
    }
}
