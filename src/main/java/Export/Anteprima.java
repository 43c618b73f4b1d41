/*
 * Renders each page that Stampa.Pagine would print onto a white image sized to the default page
 * format, then shows the images stacked vertically in a scrollable window. Pagine builds and lays
 * out the view once, and its print method draws each page from it. If reading the data fails, the
 * error appears in a dialog and no window opens.
 */
package Export;

import Storage.Info;

import Visualizzazione.ModalitaVisualizzazione;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

/**
 * Mostra in una finestra le pagine che Stampa produrrebbe, sul formato di pagina predefinito.
 */
public class Anteprima {

    public void mostraAnteprima(Info info, ModalitaVisualizzazione mv) {
        try {
            Stampa.Pagine pagine = new Stampa.Pagine(info, mv);
            // The default page format comes without a print dialog, so the preview may differ from
            // a page size the user picks when printing.
            PageFormat pf = PrinterJob.getPrinterJob().defaultPage();
            JPanel fogli = new JPanel();
            fogli.setLayout(new BoxLayout(fogli, BoxLayout.Y_AXIS));
            fogli.setBackground(Color.GRAY);
            for (int i = 0; i < pagine.conta(pf); i++) {
                // The image is sized in page units, one pixel per 1/72 inch. RGB images start
                // black, so each page is filled white before drawing.
                BufferedImage img = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, img.getWidth(), img.getHeight());
                // This Graphics is not a PrinterGraphics, so Pagine draws the page at view size
                // into its own image and scales it down.
                pagine.print(g, pf, i);
                g.dispose();
                JLabel foglio = new JLabel(new ImageIcon(img));
                foglio.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
                fogli.add(foglio);
            }
            JFrame finestra = new JFrame("Anteprima di stampa");
            // Disposing on close frees the window and its page images without ending the program.
            finestra.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            JScrollPane scroll = new JScrollPane(fogli);
            scroll.getVerticalScrollBar().setUnitIncrement(20);
            finestra.add(scroll);
            finestra.setSize(700, 800);
            finestra.setLocationRelativeTo(null);
            finestra.setVisible(true);
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Anteprima non riuscita: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
        }
    }
}
