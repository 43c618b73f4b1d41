/*
 * Shows everything that hangs from an Ente Emettitore before it is changed, then reports whether
 * the user accepted. The tree covers each coin type linked to it, each emission of those types and
 * each coin of those emissions. creaModificareEE2 opens a modal dialog, and the constructor walks
 * the three levels to fill a Contenitore that sits inside the scrolling panel. The buttons store
 * the answer in confermato and hide the dialog, and the answer is read only once the modal dialog
 * has closed.
 */
package GUI;

import Storage.Info;
import Storage.InfoEmissione;
import Storage.InfoEnteEmettitore;
import Storage.InfoMoneta;
import Storage.InfoTipoMoneta;

import Visualizzazione.Contenitore;
import Visualizzazione.Frammenti.EAddizionali;
import Visualizzazione.Frammenti.EMinimali;
import Visualizzazione.Frammenti.MAddizionali;
import Visualizzazione.Frammenti.MMinimali;
import Visualizzazione.Frammenti.TMAddizionali;
import Visualizzazione.Frammenti.TMMinimali;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

/**
 * Conferma della modifica di un elemento Ente Emettitore.
 */
public class ModificareEE2 extends javax.swing.JPanel {

    private JButton annulla;
    private JButton conferma;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JScrollPane jScrollPane1;
    private JPanel panel;
    private Info infoPerm;
    private Info info;
    private JDialog dialog;
    private InfoEnteEmettitore infoee;
    /**
     * Stays false unless Conferma is pressed, so closing the window from its frame is read as a
     * refusal.
     */
    private boolean confermato;

    /**
     * Lays out the widgets only, with no data loaded and no dialog attached.
     */
    public ModificareEE2() {
        initComponents();
    }

    /**
     * Fills the panel with the whole tree under infoee and attaches itself to the dialog. Packing
     * and showing the dialog are left to the caller.
     */
    public ModificareEE2(Info info, Info infoPerm, InfoEnteEmettitore infoee, JDialog dialog) {
        // Must come before the query, because the error path disables the conferma button built
        // here.
        initComponents();
        this.info = info;
        this.infoPerm = infoPerm;
        this.infoee = infoee;
        this.dialog = dialog;

        dialog.setTitle("Conferma Modifiche");

        Contenitore c = new Contenitore();

        try {
            // Entries are added depth first, with each pair followed by its children. For example,
            // a type with two emissions of one coin each gives 2 + 2 × (2 + 2) = 10 entries, in
            // the order type, emission, coin, emission, coin.
            for (InfoTipoMoneta elemtipo : info.getAllTMfromEE(infoee.getId(), null, null)) {
                c.add(new TMMinimali(elemtipo, null, null));
                c.add(new TMAddizionali(elemtipo, info));
                // One query runs per type and one per emission, so the time to open the dialog
                // grows with the number of linked rows.
                for (InfoEmissione elememis : info.getAllEfromTM(elemtipo.getId(), null, null)) {
                    c.add(new EMinimali(elememis, null, null, info));
                    c.add(new EAddizionali(elememis));
                    for (InfoMoneta elemmon : info.getAllMfromE(elememis.getId(), null, null)) {
                        c.add(new MMinimali(elemmon, null, null));
                        c.add(new MAddizionali(elemmon));
                    }
                }
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            // Without the full list the change cannot be confirmed.
            JOptionPane.showMessageDialog(null, "Lettura dei dati non riuscita: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
            conferma.setEnabled(false);
        }

        // The filled Contenitore goes into the BorderLayout panel before the caller packs, so the
        // packed size includes it.
        dialog.add(this);
        panel.add(c);

        dialog.validate();
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        panel = new JPanel();
        jLabel2 = new JLabel();
        conferma = new JButton();
        annulla = new JButton();

        jLabel1.setText("Informazioni collegate all'Ente :");

        // Content added without a constraint lands in the centre and fills the scroll pane's view.
        panel.setLayout(new BorderLayout());
        jScrollPane1.setViewportView(panel);

        jLabel2.setText("Accettare che i tipi Moneta collegati a tale Ente vengano collegati all'ente modificato ??");

        conferma.setText("Conferma");
        conferma.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                confermaActionPerformed(evt);
            }
        });

        annulla.setText("Annulla");
        annulla.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                annullaActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The scroll pane stretches from a 785-pixel default width. A gap that prefers 186 pixels
        // and can grow keeps the buttons right of the question, and Annulla is fixed at 76 pixels
        // wide.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 785, Short.MAX_VALUE)
                .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 186, Short.MAX_VALUE)
                .addComponent(conferma)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(annulla, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE))
                .addComponent(jLabel1, GroupLayout.Alignment.LEADING))
                .addContainerGap()));
        // The scroll pane is fixed at 223 pixels high, so a deep tree scrolls. Extra height goes
        // to the flexible gap below the button row.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 223, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel2)
                .addComponent(conferma)
                .addComponent(annulla))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }

    /**
     * Hiding the modal dialog releases the blocked setVisible call in creaModificareEE2.
     */
    private void annullaActionPerformed(ActionEvent evt) {
        confermato = false;
        dialog.setVisible(false);
    }

    private void confermaActionPerformed(ActionEvent evt) {
        confermato = true;
        dialog.setVisible(false);
    }

    /**
     * Returns true only if Conferma was pressed. setVisible(true) blocks until a button or the
     * window frame hides the modal dialog, then dispose releases the window before the answer is
     * read.
     */
    static boolean creaModificareEE2(Info info, Info infoPerm, InfoEnteEmettitore infoee, JDialog frame) {

        JDialog dialog = new JDialog(frame, true);
        ModificareEE2 modificareEE2 = new ModificareEE2(info, infoPerm, infoee, dialog);

        dialog.pack();
        dialog.setLocationByPlatform(true);
        // Runs after setLocationByPlatform and centres the dialog on the screen.
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        dialog.dispose();
        return modificareEE2.isConfermato();
    }

    private boolean isConfermato() {
        return confermato;
    }
}
