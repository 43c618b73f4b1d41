/*
 * Tests the ways the view leaves the program: PDF, HTML and RTF export, printing pages, and the
 * print preview and export mode driven through the main window. One InfoStore is built before all
 * tests and shared, so no test here may change its data. The GUI test checks that a deletion made
 * in export mode shows in exported HTML but does not reach the catalogue's store.
 */
package Export;

import static GUI.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import GUI.Accedere;
import GUI.Principale;

import Storage.Info;
import Storage.InfoStore;

import Visualizzazione.Concisione;
import Visualizzazione.Frammenti.EMinimali;
import Visualizzazione.ModalitaVisualizzazione;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EsportaTest {

    static InfoStore store;

    @org.junit.jupiter.api.BeforeAll
    static void dati() throws Exception {
        store = new InfoStore(true);
    }

    /**
     * ISO-8859-1 maps every byte to exactly one char and cannot fail, so the plain-ASCII checks
     * below work whatever encoding each exporter wrote.
     */
    static String leggi(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
    }

    @Test
    void pdfHtmlERtfContengonoCioCheLaVistaMostra(@TempDir File dir) throws Exception {
        ModalitaVisualizzazione mv = new ModalitaVisualizzazione();
        mv.setConcisione(Concisione.COMPLETA);
        File pdf = new File(dir, "v.pdf"), html = new File(dir, "v.html"), rtf = new File(dir, "v.rtf");
        new EsportatorePdf().esporta(pdf.getPath(), store.getInfo(), mv);
        new EsportatoreHtml().esporta(html.getPath(), store.getInfo(), mv);
        new EsportatoreRtf().esporta(rtf.getPath(), store.getInfo(), mv);

        PdfReader reader = new PdfReader(pdf.getPath());
        StringBuilder testoPdf = new StringBuilder();
        // PdfReader numbers pages from 1, so the loop runs through getNumberOfPages inclusive.
        for (int i = 1; i <= reader.getNumberOfPages(); i++)
            testoPdf.append(new PdfTextExtractor(reader).getTextFromPage(i));
        // testi and aCapo are parallel arrays: entry i holds the text of one format and the
        // line-break marker that format uses (a newline in the extracted PDF text, a br tag in
        // HTML, a par control word in RTF).
        String[] testi = {testoPdf.toString(), leggi(html), leggi(rtf)}, aCapo = {"\n", "<br", "\\par"};
        for (int i = 0; i < testi.length; i++) {
            String testo = testi[i];
            assertTrue(testo.contains("Italia"), testo);
            // the note stands on its own line, as in the view, not after the period
            assertTrue(testo.substring(testo.indexOf("02-06-1946"), testo.indexOf("Monete della Repubblica")).contains(aCapo[i]));
            assertTrue(testo.contains("500 lire Caravelle"));
            assertTrue(testo.contains("1958"));
            assertTrue(testo.contains("Lira italiana")); // nome originale, a complete field
            assertFalse(testo.contains("Uncirculated")); // monete are below what is shown
        }
        String t = testoPdf.toString();
        // The ordering checks run only on the PDF text: Francia must come before Italia, and the
        // 1955 emission before the 1980 one.
        assertTrue(t.indexOf("Francia") < t.indexOf("Italia"));
        assertTrue(t.indexOf("1955") < t.indexOf("1980"));
    }

    @Test
    void unaVistaVuotaInPdfESegnalata(@TempDir File dir) throws Exception {
        File pdf = new File(dir, "vuota.pdf");
        Info vuota = new Info();
        // The export runs on its own thread because it raises an Errore message for the empty
        // Info. The test thread answers that message with OK and then waits for the export thread
        // to finish.
        Thread t = new Thread(() -> new EsportatorePdf().esporta(pdf.getPath(), vuota, new ModalitaVisualizzazione()));
        t.start();
        rispondi(messaggio("Errore"), JOptionPane.OK_OPTION);
        t.join();
    }

    @Test
    void laStampaProduceLePagineDellaVista() throws Exception {
        Stampa.Pagine pagine = new Stampa.Pagine(store.getInfo(), new ModalitaVisualizzazione());
        PageFormat pf = new PageFormat();
        // A new TYPE_INT_RGB image starts with every pixel opaque black (0xff000000), so any pixel
        // of another value was drawn by print.
        BufferedImage img = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
        assertEquals(Printable.PAGE_EXISTS, pagine.print(img.createGraphics(), pf, 0));
        int colorati = 0;
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++)
                if (img.getRGB(x, y) != 0xff000000)
                    colorati++;
        // More than 1000 changed pixels is taken as proof that page 0 has real content and is not
        // a stray mark.
        assertTrue(colorati > 1000);
        // Page indexes start at 0, so the index equal to the page count is one past the last page
        // and must return NO_SUCH_PAGE.
        assertEquals(Printable.NO_SUCH_PAGE, pagine.print(img.createGraphics(), pf, pagine.conta(pf)));
    }

    @Test
    void anteprimaEModalitaEsportazione(@TempDir File dir) throws Exception {
        primoAvvio();
        Principale p = avvia();
        clicca(bottone(p, "Anteprima di stampa"));
        JFrame anteprima = (JFrame) attendi(() -> trova(w -> w instanceof JFrame && w.isShowing()
                && "Anteprima di stampa".equals(((JFrame) w).getTitle())));
        // Written as not-noneMatch: at least one JLabel in the preview must carry an icon.
        assertFalse(tutti(anteprima).stream().noneMatch(c -> c instanceof javax.swing.JLabel && ((javax.swing.JLabel) c).getIcon() != null));
        esegui(() -> anteprima.dispose());

        // Export mode is entered here; the deletion that follows must change only the view and
        // must leave Salva disabled.
        cliccaEAttendi(bottone(p, "In modalità esportazione le modifiche effettuate non possono essere salvate"));
        assertTrue(testi(p).contains("Modalità esportazione"));
        clicca(bottoneDi(p, EMinimali.class, "1980", "Elimina Emissione"));
        cliccaEAttendi(bottone(dialog("Conferma Eliminazione"), "Si"));
        assertFalse(testi(p).contains("1980"));
        assertFalse(bottone(p, "Salva le modifiche").isEnabled());

        File html = new File(dir, "esportazione.html");
        clicca(bottone(p, "Esporta in formato HTML le informazioni correntemente visualizzate"));
        scegliFile(html);
        // Waits until the closing tag is present, so the file is read only after it has been fully
        // written.
        attendi(() -> html.exists() && leggi(html).contains("</html>"));
        assertFalse(leggi(html).contains("1980"));
        assertTrue(leggi(html).contains("1955"));

        // Leaving export mode must bring back the deleted 1980 emission and catalogue mode, and
        // the catalogue's store must still return the emission with id 9.
        cliccaEAttendi(bottone(p, "Esce dalla modalità esportazione"));
        assertTrue(testi(p).contains("1980"));
        assertTrue(testi(p).contains("Modalità Catalogo"));
        assertNotNull(((Accedere) campo(p, "accedere")).getMainExecutor().getGestireEasyCatalogo().getInfoStore().getInfo().getE(9));
    }
}
