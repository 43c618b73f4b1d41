/*
 * Covers enti emettitori through the window: inserting one with a new zecca and a sistema
 * monetario of two units, modifying it, refusing a duplicate name or inverted dates, deleting a
 * sample ente with everything under it, and removals that cannot read their data. The tests run in
 * @Order on one Principale and depend on each other, the second editing the Svizzera inserted by
 * the first. Its LUNGO text and salvataggioNonRiuscito check are also used by CatalogoTest to
 * force and recognise a refused save while the form stays open.
 */
package GUI;

import static GUI.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import Visualizzazione.Frammenti.EEMinimali;

import java.util.List;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class EnteTest {

    static Principale p;

    @BeforeAll
    static void avvio() throws Exception {
        primoAvvio();
        p = avvia();
    }

    /** Longer than any text column, so the database refuses it. */
    static final String LUNGO = "x".repeat(4001);

    /** The form tells that the database refused the record and stays open. */
    static void salvataggioNonRiuscito() throws Exception {
        // The message must start with Salvataggio non riuscito; any other error fails here with
        // the whole message shown, and OK is answered so the form can be edited again.
        JOptionPane errore = messaggio("Errore");
        assertTrue(errore.getMessage().toString().startsWith("Salvataggio non riuscito"), errore.getMessage().toString());
        rispondi(errore, JOptionPane.OK_OPTION);
    }

    /**
     * Adds a zecca from inside an open ente form: opens the Inserimento Zecca dialog without
     * waiting, fills the sigla and a description built from it, so C gives zecca C, and waits for
     * its confirm, which opens no further dialog.
     */
    static void nuovaZecca(InserireEE form, String sigla) throws Exception {
        clicca(campo(form, "inserisci"));
        InserireZecca z = pannello(dialog("Inserimento Zecca"), InserireZecca.class);
        testo(z, "sigla", sigla);
        testo(z, "descr", "zecca " + sigla);
        cliccaEAttendi(campo(z, "conferma"));
    }

    @Test
    @Order(1)
    void inserisceUnEnteConZeccaESistemaMonetario() throws Exception {
        clicca(bottone(p, "Inserisci Ente Emettitore"));
        InserireEE form = pannello(dialog("Inserimento Ente Emettitore"), InserireEE.class);
        testo(form, "nome", "Svizzera");
        testo(form, "area", "Europa");
        // Zecca B is added here so that the next test, after adding C and removing one, can check
        // that only C is left.
        nuovaZecca(form, "B");

        // The sistema monetario gets two multiples, Franco at factor 1 and Centesimo at 0.01, each
        // added with insermul before inserisci closes the sub-dialog.
        clicca(campo(form, "inserireSM"));
        InserireSM sm = pannello(dialog("Inserimento Sistema Monetario"), InserireSM.class);
        testo(sm, "nomeu", "Franco svizzero");
        testo(sm, "multnomeu", "Franco");
        testo(sm, "fattmul", "1");
        cliccaEAttendi(campo(sm, "insermul"));
        testo(sm, "multnomeu", "Centesimo");
        testo(sm, "fattmul", "0.01");
        cliccaEAttendi(campo(sm, "insermul"));
        cliccaEAttendi(campo(sm, "inserisci"));

        // Only now is the name made too long, so the refusal comes with zecca and sistema already
        // in the form; restoring Svizzera then saves them all.
        testo(form, "nome", LUNGO);
        clicca(campo(form, "conferma"));
        salvataggioNonRiuscito();
        testo(form, "nome", "Svizzera");
        cliccaEAttendi(campo(form, "conferma"));
        assertTrue(testi(p).contains("Svizzera"));
        // The insertion is an unsaved operation, which enables Salva le modifiche.
        assertTrue(bottone(p, "Salva le modifiche").isEnabled());
    }

    @Test
    @Order(2)
    void modificaLEnteRinominaZeccheESistemaMonetario() throws Exception {
        clicca(bottoneDi(p, EEMinimali.class, "Svizzera", "Modifica Ente Emettitore"));
        InserireEE form = pannello(dialog("Modifica Ente Emettitore"), InserireEE.class);
        testo(form, "nome", "Confederazione");
        nuovaZecca(form, "C");
        // jList1 holds the zecche, B and the just added C; removing the entry at index 0 and
        // confirming must leave exactly one, which the full view below shows is C.
        JList<?> zecche = campo(form, "jList1");
        esegui(() -> zecche.setSelectedIndex(0));
        clicca(campo(form, "rimuovi"));
        rispondi(messaggio("Conferma"), JOptionPane.YES_OPTION);
        attendi(() -> zecche.getModel().getSize() == 1);

        JList<?> sistemi = campo(form, "jList2");
        // jList2 holds the sistemi; the first one is reopened and renamed Franco CH.
        esegui(() -> sistemi.setSelectedIndex(0));
        clicca(campo(form, "modificasm"));
        InserireSM sm = pannello(dialog("Modifica  Sistema Monetario"), InserireSM.class);
        testo(sm, "nomeu", "Franco CH");
        cliccaEAttendi(campo(sm, "inserisci"));

        testo(form, "nome", LUNGO);
        clicca(campo(form, "conferma"));
        // Modifying the ente asks Conferma before saving, and the refusal only comes after the
        // yes.
        rispondi(messaggio("Conferma"), JOptionPane.YES_OPTION);
        salvataggioNonRiuscito();
        testo(form, "nome", "Confederazione");
        clicca(campo(form, "conferma"));
        rispondi(messaggio("Conferma"), JOptionPane.YES_OPTION);
        attendi(() -> testi(p).contains("Confederazione"));

        // The zecca and sistema labels are read in full concision, and the view is set back to
        // reduced for the later tests.
        cliccaEAttendi(bottone(p, "Concisione completa"));
        List<String> testi = testi(p);
        assertTrue(testi.contains("C"), testi.toString());
        assertFalse(testi.contains("B"));
        // Checked by substring, while the zecca sigla must be a whole label.
        assertTrue(testi.stream().anyMatch(t -> t.contains("Franco CH")), testi.toString());
        cliccaEAttendi(bottone(p, "Concisione ridotta"));
    }

    @Test
    @Order(3)
    void iControlliDelFormRifiutanoNomeDoppioEDateInvertite() throws Exception {
        clicca(bottone(p, "Inserisci Ente Emettitore"));
        JDialog d = dialog("Inserimento Ente Emettitore");
        InserireEE form = pannello(d, InserireEE.class);
        // Lower-case italia must still be taken as the sample Italia already present, so the first
        // attempt fails only on the name.
        testo(form, "nome", "italia");
        testo(form, "area", "Europa");
        clicca(campo(form, "inserireSM"));
        InserireSM sm = pannello(dialog("Inserimento Sistema Monetario"), InserireSM.class);
        testo(sm, "nomeu", "Lira");
        testo(sm, "multnomeu", "Lira");
        cliccaEAttendi(campo(sm, "insermul"));
        cliccaEAttendi(campo(sm, "inserisci"));

        clicca(campo(form, "conferma"));
        JOptionPane errore = messaggio("Errore");
        assertEquals("Il nome dell'ente è già presente", errore.getMessage());
        rispondi(errore, JOptionPane.OK_OPTION);

        testo(form, "nome", "Nuovo");
        com.toedter.calendar.JDateChooser inizio = campo(form, "dataI");
        com.toedter.calendar.JDateChooser fine = campo(form, "dataF");
        // Both dates are set on the event thread; the start has the larger millisecond value, so
        // the form must report inverted dates.
        esegui(() -> {
            inizio.setDate(new java.util.Date(100000000000L));
            fine.setDate(new java.util.Date(1000000000L));
        });
        clicca(campo(form, "conferma"));
        errore = messaggio("Errore");
        assertEquals("La data di Inizio deve essere antecedente alla data di Fine", errore.getMessage());
        rispondi(errore, JOptionPane.OK_OPTION);

        // Annulla closes the form without inserting, so Nuovo never shows up.
        cliccaEAttendi(campo(form, "annulla"));
        assertFalse(testi(p).contains("Nuovo"));

        // an ente without sistemi monetari, as an imported file may bring
        Storage.InfoEnteEmettitore vaticano = new Storage.InfoEnteEmettitore();
        vaticano.setId(900);
        vaticano.setNome("Vaticano");
        // The store is reached through the window's private accedere field, and the ente is put
        // into both the stored Info and the selected part's Info, bypassing the form, so it has no
        // sistema monetario.
        Gestione.GestireEasyCatalogo gec = ((Accedere) campo(p, "accedere")).getMainExecutor().getGestireEasyCatalogo();
        gec.getInfoStore().getInfo().inserisciEE(vaticano);
        gec.getParteSelezionata().getInfo().inserisciEE(vaticano);
        // Switching concision back and forth makes the window show Vaticano, whose fragment is
        // then found.
        cliccaEAttendi(bottone(p, "Concisione completa"));
        cliccaEAttendi(bottone(p, "Concisione ridotta"));
        clicca(bottoneDi(p, EEMinimali.class, "Vaticano", "Inserisci Tipo Moneta"));
        d = dialog("Inserimento Tipo Moneta");
        InserireTM tm = pannello(d, InserireTM.class);
        testo(tm, "descr", "1 lira");
        testo(tm, "unita", "1");
        // With no sistema for this ente the tipo form has no unit to use, and the error must name
        // Unità.
        clicca(campo(tm, "conferma"));
        errore = messaggio("Errore");
        assertTrue(errore.getMessage().toString().contains("Unità"), errore.getMessage().toString());
        rispondi(errore, JOptionPane.OK_OPTION);
        cliccaEAttendi(campo(tm, "annulla")); // Annulla
    }

    @Test
    @Order(4)
    void eliminaLEnteConTipiEmissioniEMonete() throws Exception {
        // The confirmation dialog lists what goes with Italia, including its tipo 100 lire
        // Minerva, and after Si those labels are gone while Francia stays.
        clicca(bottoneDi(p, EEMinimali.class, "Italia", "Elimina Ente Emettitore"));
        JDialog conferma = dialog("Conferma Eliminazione");
        assertTrue(testi(conferma).contains("100 lire Minerva"));
        cliccaEAttendi(bottone(conferma, "Si"));
        List<String> testi = testi(p);
        assertFalse(testi.contains("Italia"));
        assertFalse(testi.contains("100 lire Minerva"));
        assertTrue(testi.contains("Francia"));

        // Saved so the deletion reaches the store; the ids are then read straight from it, four of
        // them must be gone and ente 14 must remain.
        cliccaEAttendi(bottone(p, "Salva le modifiche"));
        Storage.Info store = ((Accedere) campo(p, "accedere")).getMainExecutor().getGestireEasyCatalogo().getInfoStore().getInfo();
        assertNull(store.getEE(1));
        assertNull(store.getTM(6));
        assertNull(store.getE(10));
        assertNull(store.getM(13));
        assertNotNull(store.getEE(14));
    }

    @Test
    @Order(5)
    void unaLetturaNonRiuscitaNonConfermaLaRimozione() throws Exception {
        // An Info closed before use, so any read the removals try fails.
        Storage.Info chiusa = new Storage.Info();
        chiusa.close();
        Storage.InfoZecca z = new Storage.InfoZecca();
        z.setId(15);
        // An empty sistema and unit list: the removal only needs something to try to read.
        SM_Unita sm = new SM_Unita(new Storage.InfoSistemaMonetario(), new java.util.LinkedList<Storage.InfoUnita>());
        List<java.util.concurrent.Callable<Boolean>> rimozioni = List.of(
                () -> RimuoviZecca.CreaRimuoviZecca(chiusa, chiusa, z, null),
                () -> RimuoviSM.CreaRimuoviSM(chiusa, chiusa, sm, null));
        for (java.util.concurrent.Callable<Boolean> rimozione : rimozioni) {
            java.util.concurrent.atomic.AtomicBoolean confermata = new java.util.concurrent.atomic.AtomicBoolean(true);
            // Runs later on the event thread because the removal opens modal dialogs; the result
            // starts as true, so only a false returned by the call ends the wait below, while an
            // exception leaves it true and fails by timeout.
            javax.swing.SwingUtilities.invokeLater(() -> {
                try {
                    confermata.set(rimozione.call());
                } catch (Exception e) {
                }
            });
            // The failed read is reported first; the Conferma Rimozione dialog that follows must
            // not offer Si.
            rispondi(messaggio("Errore"), JOptionPane.OK_OPTION);
            JDialog d = dialog("Conferma Rimozione");
            assertFalse(bottone(d, "Si").isEnabled());
            cliccaEAttendi(bottone(d, "No"));
            attendi(() -> !confermata.get());
        }
    }
}
