/*
 * Shows the HTML user manual from the classpath in a read-only, scrollable editor pane. The
 * constructor builds the components before calling setPage, so the pane exists, and shows a plain
 * message instead when the page cannot be loaded.
 */
package GUI;

import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

/**
 * Finestra del manuale d'uso (risorsa /Resource/manuale.html).
 */
public class GettingStarted extends JFrame {

    private JEditorPane testo;
    private JScrollPane jScrollPane1;

    public GettingStarted() {
        initComponents();
        try {
            testo.setPage(getClass().getResource("/Resource/manuale.html"));
        } catch (IOException ex) {
            testo.setText("Manuale non disponibile");
        }
        // Runs after initComponents has set the 640 by 520 size, so the window is centred at its
        // final size.
        setLocationRelativeTo(null);
    }

    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        testo = new JEditorPane();
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Manuale d'uso");
        testo.setEditable(false);
        testo.setContentType("text/html");
        jScrollPane1.setViewportView(testo);
        getContentPane().add(jScrollPane1);
        setSize(640, 520);
    }
}
