/*
 * Checks that the XML importer reads back what the XML exporter wrote, and that it reports only
 * real differences. The setup builds one sample store and edits a tipo moneta and an ente so that
 * the export holds markup characters, an empty thickness and a two-line note. It writes that
 * export to a temporary file, and writes a second copy with extra indentation. Each test binds an
 * Importatore to a destination Info and parses a file. It then reads the detected differences from
 * creaNuoveInfo, and may apply them with importaDifferenze. Tests that apply differences do so on
 * a new Info or on a copy, never on the shared store.
 */
package Import;

import static GUI.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import Export.EsportatoreXml;

import GUI.Principale;

import Storage.Info;
import Storage.InfoEnteEmettitore;
import Storage.InfoMoneta;
import Storage.InfoStore;
import Storage.InfoTipoMoneta;

import Visualizzazione.ModalitaVisualizzazione;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImportatoreTest {

    /**
     * Reference catalogue that the tests compare against. The assertions rely on its sample
     * records, for example enti 1 and 14, tipi 6, 7 and 18, and moneta 20.
     */
    static InfoStore store;
    static File xml;
    /**
     * Same text as xml, but every line after a closing '>' is indented four spaces. The import
     * must therefore ignore whitespace between elements.
     */
    static File rientrato;

    /**
     * Runs once for the class, so the exported files and the store are shared by every test.
     */
    @BeforeAll
    static void esporta(@TempDir File dir) throws Exception {
        store = new InfoStore(true);
        InfoTipoMoneta franco = store.getInfo().getTM(18);
        // Contains '<', '>' and '&', so the text must be escaped on export and restored exactly on
        // import; the ugualeA checks in the round-trip test verify this.
        franco.setDescrizione("1 franco <Semeuse> & co");
        // A null thickness checks that an absent optional value survives the round trip.
        franco.setSpessore(null);
        // Writes the edited tipo back into the store's Info, which is what the exporter reads on
        // the next step.
        franco.modifica(store.getInfo());
        InfoEnteEmettitore italia = store.getInfo().getEE(1);
        // A newline inside a text value must come back unchanged.
        italia.setNote("Monete della Repubblica\nseconda riga");
        italia.modifica(store.getInfo());
        xml = new File(dir, "catalogo.xml");
        new EsportatoreXml().esporta(xml.getPath(), store.getInfo(), new ModalitaVisualizzazione());
        rientrato = new File(dir, "rientrato.xml");
        String testo = new String(Files.readAllBytes(xml.toPath()), StandardCharsets.UTF_8);
        // For example, "<ente>\n<nome>" becomes "<ente>\n    <nome>".
        Files.write(rientrato.toPath(), testo.replace(">\n", ">\n    ").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Binds the destination before parsing, the order every test here uses. Differences are
     * computed against that destination.
     */
    static Importatore importa(Info destinazione, File file) {
        Importatore imp = new Importatore();
        imp.setInfoStore(destinazione);
        imp.importa(file.getPath());
        return imp;
    }

    @Test
    void unStoreVuotoRiceveOgniRecordUguale() throws Exception {
        // Both the plain and the indented file must produce the same result.
        for (File f : new File[] {xml, rientrato})
            unStoreVuotoRiceveOgniRecordUguale(f);
    }

    static void unStoreVuotoRiceveOgniRecordUguale(File f) throws Exception {
        Info vuota = new Info();
        Importatore imp = importa(vuota, f);
        // The destination is empty, so both sample enti show up as new.
        assertEquals(2, imp.creaNuoveInfo().getAllEE(null, null).size());
        // Writes the differences into vuota; the loops below then compare it record by record with
        // the store.
        imp.importaDifferenze();
        Info s = store.getInfo();
        for (InfoEnteEmettitore ee : s.getAllEE(null, null))
            assertTrue(vuota.getEE(ee.getId()).ugualeA(ee));
        for (InfoTipoMoneta tm : s.getAllTM(null, null)) {
            assertTrue(vuota.getTM(tm.getId()).ugualeA(tm));
            // Foreign keys are checked with their own assertions, alongside ugualeA.
            assertEquals(tm.getEeId(), vuota.getTM(tm.getId()).getEeId());
            assertEquals(tm.getUnitaId(), vuota.getTM(tm.getId()).getUnitaId());
        }
        for (InfoMoneta m : s.getAllM(null, null)) {
            assertTrue(vuota.getM(m.getId()).ugualeA(m));
            assertEquals(m.getEmissioneId(), vuota.getM(m.getId()).getEmissioneId());
        }
        // Emissioni are compared by count only. Zecche, unità and sistemi monetari are
        // spot-checked on one record each.
        assertEquals(s.getAllE(null, null).size(), vuota.getAllE(null, null).size());
        assertEquals(s.getZecca(15).getDescrizione(), vuota.getZecca(15).getDescrizione());
        assertEquals(s.getUnita(5).getFattoreMolt(), vuota.getUnita(5).getFattoreMolt());
        assertEquals(s.getSM(16).getNomeO(), vuota.getSM(16).getNomeO());
        // The destination's id counter must end above the imported ids, so that ids generated
        // later start beyond them.
        assertTrue(vuota.getLastId() > 20);
    }

    @Test
    void loStessoFileNelloStessoStoreNonPortaNulla() throws Exception {
        // Importing the store's own export into the store finds no new or changed enti.
        assertTrue(importa(store.getInfo(), xml).creaNuoveInfo().getAllEE(null, null).isEmpty());
    }

    @Test
    void soloIlRecordCambiatoVieneModificato(@TempDir File dir) throws Exception {
        File cambiato = new File(dir, "cambiato.xml");
        String testo = new String(Files.readAllBytes(xml.toPath()), StandardCharsets.UTF_8);
        // Changes only the description of tipo 7, so exactly one difference is expected.
        Files.write(cambiato.toPath(), testo.replace("500 lire Caravelle", "500 lire Caravelle argento").getBytes(StandardCharsets.UTF_8));
        // An empty criterion keeps every record, so copia starts with the whole catalogue.
        Info copia = store.ricerca(new Ricerca.CriterioRicerca());
        Importatore imp = importa(copia, cambiato);
        Info nuove = imp.creaNuoveInfo();
        assertEquals(1, nuove.getAllTM(null, null).size());
        assertEquals(7, nuove.getAllTM(null, null).get(0).getId());
        imp.importaDifferenze();
        assertEquals("500 lire Caravelle argento", copia.getTM(7).getDescrizione());
        // The neighbouring tipo keeps its text, and the size check below shows that no tipo was
        // added or removed.
        assertEquals("100 lire Minerva", copia.getTM(6).getDescrizione());
        assertEquals(store.getInfo().getAllTM(null, null).size(), copia.getAllTM(null, null).size());
    }

    @Test
    void unFileMalformatoNonImportaNulla(@TempDir File dir) throws Exception {
        String testo = new String(Files.readAllBytes(xml.toPath()), StandardCharsets.UTF_8);
        // Two failures: a file cut off halfway, which is not well-formed XML, and a well-formed
        // file whose first weight is not a number.
        String[] rotti = {testo.substring(0, testo.length() / 2), testo.replaceFirst("<peso>[^<]*</peso>", "<peso>dieci</peso>")};
        for (String r : rotti) {
            File rotto = new File(dir, "rotto.xml");
            Files.write(rotto.toPath(), r.getBytes(StandardCharsets.UTF_8));
            Info vuota = new Info();
            Importatore imp = new Importatore();
            imp.setInfoStore(vuota);
            // importa reports the error with a message dialog that waits for an answer. It
            // therefore runs on its own thread while this thread presses OK, and join makes sure
            // it has finished before the check.
            Thread t = new Thread(() -> imp.importa(rotto.getPath()));
            t.start();
            rispondi(messaggio("Errore"), JOptionPane.OK_OPTION);
            t.join();
            // After a failed parse there are no differences at all: the result is null, not an
            // empty Info.
            assertNull(imp.creaNuoveInfo());
        }
    }

    @Test
    void esportaEImportaDalMenu(@TempDir File dir) throws Exception {
        primoAvvio();
        Principale p = avvia();
        File scritto = new File(dir, "vista.xml");
        clicca(bottone(p, "Esporta dati su file XML"));
        scegliFile(scritto);
        // A non-empty file may still be partly written, so the pause leaves time for the writer to
        // finish before the file is read and edited.
        attendi(() -> scritto.exists() && scritto.length() > 0);
        Thread.sleep(300);
        String testo = new String(Files.readAllBytes(scritto.toPath()), StandardCharsets.UTF_8);
        // Renaming one ente leaves exactly one difference for the import dialog to list.
        Files.write(scritto.toPath(), testo.replace("<nome>Francia</nome>", "<nome>Francia libera</nome>").getBytes(StandardCharsets.UTF_8));

        clicca(bottone(p, "Importa dati da file XML"));
        scegliFile(scritto);
        JDialog d = dialog("Importazione");
        // The dialog lists only the changed record: the renamed ente appears and the unchanged
        // Italia does not.
        assertTrue(testi(d).contains("Francia libera"));
        assertFalse(testi(d).contains("Italia"));
        cliccaEAttendi(bottone(d, "Conferma"));
        // After Conferma, the main window must show the imported name.
        attendi(() -> testi(p).contains("Francia libera"));
    }
}
