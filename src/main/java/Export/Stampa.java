package Export;

import Storage.Info;

import Visualizzazione.ModalitaVisualizzazione;
import Visualizzazione.Visualizza;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterGraphics;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.SQLException;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Stampa la vista delle informazioni, tagliata in pagine dell'altezza della pagina.
 */
public class Stampa {

    /** larghezza a cui si dispone la vista prima di ridurla alla pagina */
    static final int LARGHEZZA = 780;

    public void produciStampa(Info info, ModalitaVisualizzazione mv) {
        try {
            PrinterJob job = PrinterJob.getPrinterJob();
            job.setJobName("EasyCoin 07");
            job.setPrintable(new Pagine(info, mv));
            if (job.printDialog())
                job.print();
        } catch (SQLException | PrinterException ex) {
            JOptionPane.showMessageDialog(null, "Stampa non riuscita: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * La vista delle informazioni, senza pulsanti, disposta alla larghezza LARGHEZZA come se
     * fosse sullo schermo.
     */
    static JComponent vistaDisposta(Info info, ModalitaVisualizzazione mv) throws SQLException {
        JComponent vista = new Visualizza().creaVisualizza(mv, info, null);
        vista.setSize(LARGHEZZA, vista.getPreferredSize().height);
        disponi(vista);
        return vista;
    }

    private static void disponi(Component c) {
        // l'etichetta di Substance misura di nuovo il testo con la Graphics ridotta alla pagina e lo
        // taglia; quella di base lo misura come sullo schermo e in stampa lo adatta a quella larghezza
        if (c instanceof JLabel)
            ((JLabel) c).setUI(new BasicLabelUI());
        if (c instanceof Container) {
            c.doLayout();
            for (Component figlio : ((Container) c).getComponents())
                disponi(figlio);
        }
    }

    /**
     * La vista, senza pulsanti, disposta alla larghezza LARGHEZZA e ridotta alla larghezza
     * stampabile della pagina.
     */
    static class Pagine implements Printable {

        private JComponent vista;

        Pagine(Info info, ModalitaVisualizzazione mv) throws SQLException {
            vista = vistaDisposta(info, mv);
        }

        private double scala(PageFormat pf) {
            return pf.getImageableWidth() / LARGHEZZA;
        }

        /**
         * @return quante pagine occupa la vista
         */
        int conta(PageFormat pf) {
            double altezzaPagina = pf.getImageableHeight() / scala(pf);
            return Math.max(1, (int) Math.ceil(vista.getHeight() / altezzaPagina));
        }

        @Override
        public int print(Graphics g, PageFormat pf, int pagina) {
            if (pagina >= conta(pf))
                return NO_SUCH_PAGE;
            Graphics2D g2 = (Graphics2D) g.create();
            double scala = scala(pf);
            double altezzaPagina = pf.getImageableHeight() / scala;
            g2.translate(pf.getImageableX(), pf.getImageableY());
            g2.scale(scala, scala);
            g2.clipRect(0, 0, LARGHEZZA, (int) Math.ceil(altezzaPagina));
            if (g instanceof PrinterGraphics) {
                g2.translate(0, -pagina * altezzaPagina);
                vista.printAll(g2);
            } else {
                // fuori dalla stampante (l'anteprima) la pagina si disegna come sullo schermo e poi si riduce
                BufferedImage img = new BufferedImage(LARGHEZZA, (int) Math.ceil(altezzaPagina), BufferedImage.TYPE_INT_ARGB);
                Graphics2D gi = img.createGraphics();
                gi.translate(0, -pagina * altezzaPagina);
                vista.printAll(gi);
                gi.dispose();
                g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                g2.drawImage(img, 0, 0, null);
            }
            g2.dispose();
            return PAGE_EXISTS;
        }
    }
}
