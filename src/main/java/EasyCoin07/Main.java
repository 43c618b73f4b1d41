package EasyCoin07;

import GUI.Principale;

import java.awt.EventQueue;

import javax.swing.UIManager;

import org.pushingpixels.substance.api.skin.SubstanceBusinessBlueSteelLookAndFeel;

/**
 * Avvio del programma: imposta il look and feel Substance e apre la finestra principale.
 */
public class Main {

    /**
     * Imposta il look and feel standard di Swing (serve ai componenti che Substance non sa disegnare).
     */
    public static void changeUIStandard() {
        try {
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Imposta il look and feel Substance; va chiamato dal thread degli eventi.
     */
    public static void changeUISubstance() {
        try {
            UIManager.setLookAndFeel(new SubstanceBusinessBlueSteelLookAndFeel());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void main(String[] args) throws Exception {
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                changeUISubstance();
            }
        });
        Principale.main(args);
    }
}
