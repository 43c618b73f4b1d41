package Export;

import Storage.Info;

import Visualizzazione.Frammenti.Bordo;
import Visualizzazione.ModalitaVisualizzazione;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Esporta cio' che la visualizzazione mostra: costruisce la vista (senza pulsanti) e scrive, in
 * ordine, un paragrafo per frammento con il testo delle sue etichette. Le sottoclassi scelgono il
 * writer di iText, e quindi il formato.
 */
public abstract class EsportatoreDocumento implements Esportatore {

    /**
     * Lega al documento il writer del formato.
     */
    protected abstract void creaWriter(Document documento, OutputStream out) throws DocumentException;

    @Override
    public void esporta(String fileName, Info info, ModalitaVisualizzazione mv) {
        Document documento = new Document();
        try (OutputStream out = new FileOutputStream(fileName)) {
            creaWriter(documento, out);
            documento.open();
            scrivi(documento, Stampa.vistaDisposta(info, mv));
            documento.close();
        } catch (IOException | SQLException | DocumentException | ExceptionConverter ex) {
            JOptionPane.showMessageDialog(null, "Esportazione non riuscita: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Un frammento e' un pannello del package Visualizzazione.Frammenti; gli altri contenitori
     * vengono attraversati.
     */
    private void scrivi(Document documento, Container c) throws DocumentException {
        for (Component figlio : c.getComponents()) {
            if (figlio instanceof Bordo || !(figlio instanceof Container))
                continue;
            if (figlio.getClass().getPackage() == Bordo.class.getPackage()) {
                Paragraph p = new Paragraph();
                aggiungiEtichette(p, (Container) figlio);
                if (!p.isEmpty())
                    documento.add(p);
            } else {
                scrivi(documento, (Container) figlio);
            }
        }
    }

    /**
     * Le etichette del frammento in ordine di lettura: per righe, da sinistra a destra.
     */
    private void aggiungiEtichette(Paragraph p, Container frammento) {
        List<JLabel> etichette = new ArrayList<JLabel>();
        raccogli(frammento, etichette);
        final Map<JLabel, Point> posizione = new HashMap<JLabel, Point>();
        for (JLabel l : etichette)
            posizione.put(l, SwingUtilities.convertPoint(l.getParent(), l.getX(), l.getY() + l.getHeight() / 2, frammento));
        etichette.sort(new Comparator<JLabel>() {
            public int compare(JLabel a, JLabel b) {
                return Integer.compare(posizione.get(a).y, posizione.get(b).y);
            }
        });
        List<JLabel> riga = new ArrayList<JLabel>();
        for (int i = 0; i <= etichette.size(); i++) {
            if (i == etichette.size() || (!riga.isEmpty() && posizione.get(etichette.get(i)).y - posizione.get(riga.get(0)).y > 6)) {
                riga.sort(new Comparator<JLabel>() {
                    public int compare(JLabel a, JLabel b) {
                        return Integer.compare(posizione.get(a).x, posizione.get(b).x);
                    }
                });
                // una riga della vista resta una riga del documento
                Phrase testoRiga = new Phrase();
                for (JLabel l : riga)
                    aggiungi(testoRiga, l);
                if (!testoRiga.isEmpty()) {
                    if (!p.isEmpty())
                        p.add(Chunk.NEWLINE);
                    p.add(testoRiga);
                }
                riga.clear();
            }
            if (i < etichette.size())
                riga.add(etichette.get(i));
        }
    }

    private static void raccogli(Container c, List<JLabel> etichette) {
        for (Component figlio : c.getComponents()) {
            if (figlio instanceof JLabel && figlio.isVisible())
                etichette.add((JLabel) figlio);
            else if (figlio instanceof Container)
                raccogli((Container) figlio, etichette);
        }
    }

    /**
     * Le didascalie in grassetto dei frammenti restano in grassetto; i valori no.
     */
    private static void aggiungi(Phrase p, JLabel l) {
        String testo = testo(l.getText());
        if (testo.isEmpty())
            return;
        java.awt.Font f = l.getFont();
        boolean didascalia = f != null && f.isBold() && !f.equals(UIManager.getFont("Label.font"));
        p.add(new Chunk(testo + " ", new Font(Font.HELVETICA, 10, didascalia ? Font.BOLD : Font.NORMAL)));
    }

    /**
     * Il testo di un'etichetta, senza i tag di quelle in HTML.
     */
    static String testo(String etichetta) {
        if (etichetta == null)
            return "";
        return etichetta.replaceAll("<br>", " ").replaceAll("<[^>]*>", "").trim();
    }
}
