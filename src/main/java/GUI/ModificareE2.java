/*
 * Builds a modal confirmation panel that lists the coins linked to an emission before that
 * emission is changed, and reports whether the user accepted. creaModificareE2 opens a modal
 * dialog owned by the given dialog. The constructor fills a Contenitore with a minimal and an
 * additional fragment for each coin and places it inside the scrolling panel. The two buttons
 * store the answer in confermato and hide the dialog, and the static method reads that answer only
 * after the modal dialog has been hidden.
 */
package GUI;

import Storage.Info;
import Storage.InfoEmissione;
import Storage.InfoMoneta;

import Visualizzazione.Contenitore;
import Visualizzazione.Frammenti.MAddizionali;
import Visualizzazione.Frammenti.MMinimali;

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
 * Conferma della modifica di un elemento Emissione
 */
public class ModificareE2 extends javax.swing.JPanel {

    private JButton annulla;
    private JButton conferma;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JScrollPane jScrollPane1;
    private JPanel panel;
    /**
     * Answer read by creaModificareE2. It keeps its default false unless Conferma is pressed, so
     * closing the window from its frame counts as a refusal.
     */
    private boolean confermato;
    private Info info;
    private Info infoPerm;
    private JDialog dialog;
    private InfoEmissione infoe;

    /**
     * Lays out the widgets only, with no data loaded and no dialog attached.
     */
    public ModificareE2() {
        initComponents();
    }

    /**
     * Fills the panel with the coins of infoe and attaches itself to the given dialog. Sizing and
     * showing the dialog are left to the caller.
     */
    public ModificareE2(Info info, Info infoPerm, InfoEmissione infoe, JDialog dialog) {
        // Must run first, because the error path below disables the conferma button that it
        // creates.
        initComponents();
        this.info = info;
        this.infoPerm = infoPerm;
        this.infoe = infoe;
        this.dialog = dialog;

        dialog.setTitle("Conferma Modifiche");

        Contenitore c = new Contenitore();

        try {
            // Each coin adds two entries in turn, minimal then additional, so three coins give six
            // entries in the order the query returns them.
            for (InfoMoneta elemmon : info.getAllMfromE(infoe.getId(), null, null)) {
                c.add(new MMinimali(elemmon, null, null));
                c.add(new MAddizionali(elemmon));
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            // Without the full list the change cannot be confirmed.
            JOptionPane.showMessageDialog(null, "Lettura dei dati non riuscita: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
            // Only Conferma is disabled, so the user can still leave with Annulla and the method
            // reports false.
            conferma.setEnabled(false);
        }

        // Attaches the panel to the dialog and the filled Contenitore to the inner panel before
        // the caller packs, so the packed size accounts for the list.
        dialog.add(this);
        panel.add(c);

        dialog.validate();
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        conferma = new JButton();
        annulla = new JButton();
        jScrollPane1 = new JScrollPane();
        panel = new JPanel();
        jLabel2 = new JLabel();

        jLabel1.setText("Accettare che le Monete collegate a tale Emissione vengano collegate all'emissione modificata ??");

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

        // The Contenitore is later added without a constraint, which puts it in the centre of this
        // BorderLayout, so it fills the scroll pane's view.
        panel.setLayout(new BorderLayout());
        jScrollPane1.setViewportView(panel);

        jLabel2.setText("Informazioni collegate all'Emissione :");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the scroll pane stretches from a 785-pixel default. A gap that prefers 163
        // pixels and can grow pushes the two buttons to the right of the question label.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 785, Short.MAX_VALUE)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 163, Short.MAX_VALUE)
                .addComponent(conferma)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(annulla, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE))
                .addComponent(jLabel2))
                .addContainerGap()));
        // Vertically the scroll pane is fixed at 220 pixels, so a long list scrolls instead of
        // enlarging the dialog. The question and the buttons share a baseline row below it.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 14, Short.MAX_VALUE)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                .addComponent(annulla)
                .addComponent(conferma))
                .addContainerGap()));
    }

    /**
     * Hiding the modal dialog is what lets setVisible return inside creaModificareE2.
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
     * Returns true only if Conferma was pressed. setVisible(true) blocks because the dialog is
     * modal, and dispose releases the window before the answer is read from the panel object.
     */
    static boolean creaModificareE2(Info info, Info infoPerm, InfoEmissione infoe, JDialog frame) {

        JDialog dialog = new JDialog(frame, true);
        ModificareE2 modificareE2 = new ModificareE2(info, infoPerm, infoe, dialog);

        dialog.pack();
        dialog.setLocationByPlatform(true);
        // Called after setLocationByPlatform, this centres the dialog on the screen.
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        dialog.dispose();
        return modificareE2.isConfermato();
    }

    private boolean isConfermato() {
        return confermato;
    }
}
