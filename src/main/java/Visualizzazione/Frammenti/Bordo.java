package Visualizzazione.Frammenti;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Striscia colorata che i frammenti mettono al loro lato; il colore e' lo sfondo.
 */
public class Bordo extends JPanel {

    public Bordo() {
        setOpaque(true);
        setPreferredSize(new Dimension(6, 22));
        setMinimumSize(new Dimension(6, 0));
    }
}
