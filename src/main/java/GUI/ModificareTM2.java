/*
 * Shows the emissions of a Tipo Moneta and the coins of each emission before the type is changed,
 * and reports whether the user agreed that they follow the modified type. creaModificareTM2
 * creates a modal dialog and builds the panel, which fills a Contenitore in a two-level walk and
 * places it inside a scroll pane. Conferma and Annulla set confermato and hide the dialog, which
 * lets the static method return that answer.
 */
package GUI;

import Storage.Info;
import Storage.InfoEmissione;
import Storage.InfoMoneta;
import Storage.InfoTipoMoneta;

import Visualizzazione.Contenitore;
import Visualizzazione.Frammenti.EAddizionali;
import Visualizzazione.Frammenti.EMinimali;
import Visualizzazione.Frammenti.MAddizionali;
import Visualizzazione.Frammenti.MMinimali;

import java.awt.BorderLayout;
import java.awt.Frame;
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
 * Conferma della modifica di un elemento Tipo Moneta.
 */
public class ModificareTM2 extends javax.swing.JPanel {

    private JButton annulla;
    private JButton conferma;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JScrollPane jScrollPane1;
    private JPanel panel;
    private static Frame frame;
    /**
     * False until Conferma is pressed, so dismissing the window from its frame yields false.
     */
    private boolean confermato;
    /**
     * The only constructor argument kept after construction. info is used only while the list is
     * built.
     */
    private JDialog dialog;

    /**
     * Builds the list for infotm and attaches itself to the dialog. Packing and showing the dialog
     * are left to the caller.
     */
    public ModificareTM2(Info info, Info infoPerm, InfoTipoMoneta infotm, JDialog dialog) {
        // Must run before the query, because the catch block disables the conferma button created
        // here.
        initComponents();

        this.dialog = dialog;

        dialog.setTitle("Conferma Modifiche");

        Contenitore c = new Contenitore();

        try {
            // Each emission's pair is followed by the pairs of its coins. For example, two
            // emissions, the first with three coins and the second with none, give 2 + 6 + 2 = 10
            // entries.
            for (InfoEmissione elem : info.getAllEfromTM(infotm.getId(), null, null)) {
                c.add(new EMinimali(elem, null, null, info));
                c.add(new EAddizionali(elem));
                // One coin query runs per emission, so opening cost grows with the number of
                // emissions.
                for (InfoMoneta elemmon : info.getAllMfromE(elem.getId(), null, null)) {
                    c.add(new MMinimali(elemmon, null, null));
                    c.add(new MAddizionali(elemmon));
                }
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            // Without the full list the change cannot be confirmed.
            JOptionPane.showMessageDialog(null, "Lettura dei dati non riuscita: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
            conferma.setEnabled(false);
        }

        // The Contenitore is placed in the panel before the caller packs, so the dialog's size
        // accounts for it.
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

        jLabel1.setText("Accettare che le emissioni collegate a tale Tipo vengano collegate al Tipo modificato ??");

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

        // Content added without a constraint goes to the centre and fills the scroll pane's view.
        panel.setLayout(new BorderLayout());
        jScrollPane1.setViewportView(panel);

        jLabel2.setText("Informazioni collegate al Tipo :");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The scroll pane stretches from a 785-pixel default. A gap that prefers 221 pixels and
        // can grow keeps both buttons, at their natural widths, to the right of the question.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 785, Short.MAX_VALUE)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 221, Short.MAX_VALUE)
                .addComponent(conferma)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(annulla))
                .addComponent(jLabel2))
                .addContainerGap()));
        // The scroll pane is fixed at 229 pixels high. Any extra height goes into the flexible gap
        // between the heading label and the scroll pane.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 229, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(annulla)
                .addComponent(conferma))
                .addContainerGap()));
    }

    /**
     * Hiding the modal dialog lets creaModificareTM2 continue past setVisible.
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
     * Returns true only when Conferma was pressed. setVisible(true) blocks on the modal dialog
     * until it is hidden, then dispose releases the window before the stored answer is read.
     */
    static boolean creaModificareTM2(Info info, Info infoPerm, InfoTipoMoneta infotm, JDialog frame) {
        JDialog dialog = new JDialog(frame, true);
        ModificareTM2 modificareTM2 = new ModificareTM2(info, infoPerm, infotm, dialog);
        dialog.pack();
        dialog.setLocationByPlatform(true);
        // Overrides the platform placement requested just above by centring the dialog on the
        // screen.
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        dialog.dispose();

        return modificareTM2.isConfermato();
    }

    private boolean isConfermato() {
        return confermato;
    }
}
