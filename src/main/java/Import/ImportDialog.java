/*
 * Asks the user to confirm an import. creaDialog turns down a null or empty set of data without
 * opening any window. Otherwise it opens a modal dialog that shows the data's coins in full detail
 * through Visualizza. Conferma sets the confermato flag and hides the dialog, while Annulla only
 * hides it. creaDialog reads the flag once the blocking setVisible call returns, and an
 * SQLException while reading the data counts as a refusal.
 */
package Import;

import GUI.Principale;

import Storage.Info;

import Visualizzazione.Concisione;
import Visualizzazione.ModalitaVisualizzazione;
import Visualizzazione.OggettoDaMostrare;
import Visualizzazione.Visualizza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

/**
 * Mostra cio' che un'importazione porterebbe nello store e chiede conferma.
 */
public class ImportDialog extends JDialog {

    /**
     * Only the Conferma button sets this. It stays false when the user leaves with Annulla or the
     * window's close box, and creaDialog treats that as a refusal.
     */
    private boolean confermato;

    private ImportDialog(Principale frame, Info info) throws SQLException {
        // The dialog is modal, so setVisible(true) in creaDialog blocks until a button or the
        // close box hides it.
        super(frame, true);
        ModalitaVisualizzazione mv = new ModalitaVisualizzazione();
        mv.setMostra(OggettoDaMostrare.MONETE);
        mv.setConcisione(Concisione.COMPLETA);
        // This must run before the viewport is filled, because initComponents is what creates
        // jScrollPane1.
        initComponents();
        jScrollPane1.setViewportView(new Visualizza().creaVisualizza(mv, info, null));
        // pack sizes the dialog from the layout's preferred sizes (780 wide, with a 400-high
        // scroll pane) before it is centred.
        pack();
        setLocationRelativeTo(null);
    }

    private void initComponents() {
        jLabel1 = new JLabel("Le seguenti informazioni sono nuove o diverse e verranno importate :");
        jScrollPane1 = new JScrollPane();
        conferma = new JButton();
        annulla = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Importazione");
        // Scrolls 10 pixels per arrow or wheel unit, so the long rendered list moves at a usable
        // pace.
        jScrollPane1.getVerticalScrollBar().setUnitIncrement(10);

        conferma.setIcon(new ImageIcon(getClass().getResource("/Resource/conferma.png")));
        conferma.setText("Conferma");
        conferma.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                confermato = true;
                // Hides the dialog rather than disposing it, so the blocked setVisible in
                // creaDialog returns and the flag can be read. creaDialog disposes the dialog
                // afterwards.
                setVisible(false);
            }
        });
        annulla.setIcon(new ImageIcon(getClass().getResource("/Resource/annulla.png")));
        annulla.setText("Annulla");
        annulla.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                setVisible(false);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(conferma, GroupLayout.DEFAULT_SIZE, 238, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(annulla, GroupLayout.DEFAULT_SIZE, 237, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(conferma)
                    .addComponent(annulla))
                .addContainerGap())
        );
    }

    /**
     * @param info le informazioni da importare (null se il file non e' stato letto)
     * @return true se l'utente conferma l'importazione
     */
    public static boolean creaDialog(Principale frame, Info info) {
        // A null info means the file was not read, so there is nothing to confirm.
        if (info == null)
            return false;
        try {
            // An empty list means nothing is new or changed. The user is told so, and the import
            // is turned down without building the dialog.
            if (info.getAllEE(null, null).isEmpty()) {
                JOptionPane.showMessageDialog(frame, "Non ci sono informazioni nuove da importare", "Importazione", JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
            ImportDialog dialog = new ImportDialog(frame, info);
            dialog.setVisible(true);
            // Frees the window; the confermato field can still be read after dispose.
            dialog.dispose();
            return dialog.confermato;
        } catch (SQLException ex) {
            // A read failure is logged and reported to the caller as a refusal, so nothing gets
            // imported.
            ex.printStackTrace();
            return false;
        }
    }

    private JButton annulla;
    private JButton conferma;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
}
