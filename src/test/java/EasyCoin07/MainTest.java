/*
 * Starts the application through Main.main and waits for a Principale window to be showing, then
 * checks that a Substance look and feel is active and that the window text includes Italia.
 */
package EasyCoin07;

import static GUI.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import GUI.Principale;

import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

class MainTest {

    @Test
    void avviaConSubstanceEMostraIDati() throws Exception {
        primoAvvio();
        Main.main(new String[0]);
        Principale p = (Principale) attendi(() -> trova(w -> w instanceof Principale && w.isShowing()));
        assertTrue(UIManager.getLookAndFeel().getClass().getName().contains("Substance"));
        assertTrue(testi(p).contains("Italia"));
    }
}
