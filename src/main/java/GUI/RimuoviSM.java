/*
 * Asks the user to confirm removing a Sistema Monetario and shows the coin types that the label
 * warns will be removed with it. The constructor takes the units from the SM_Unita argument and
 * reads every coin type from info. It keeps each type whose unit id equals the id of one of those
 * units and adds a minimal and an additional fragment for it into a Contenitore inside the
 * scrolling panel. CreaRimuoviSM shows the panel in a modal dialog and, once Si or No has hidden
 * it, returns true only for Si.
 */
package GUI;

import Storage.Info;
import Storage.InfoTipoMoneta;
import Storage.InfoUnita;

import Visualizzazione.Contenitore;
import Visualizzazione.Frammenti.TMAddizionali;
import Visualizzazione.Frammenti.TMMinimali;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Conferma la rimozione del Sistema Monetario ricordando le conseguenze (e
 * mostrando la lista dei Tipi collegati) in caso di cancellazione.
 */
public class RimuoviSM extends javax.swing.JPanel {

    private JButton si;
    private JButton no;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JScrollPane jScrollPane1;
    private JPanel panel;
    /**
     * Stays false unless Si is pressed, so closing the window from its frame is read as a refusal.
     */
    private boolean confermato;
    private Info info;
    private Info infoPerm;
    private JDialog dialog;
    private SM_Unita infosmu;

    /**
     * Lays out the widgets only, with no list and no dialog attached.
     */
    public RimuoviSM() {
        initComponents();
    }

    /**
     * Builds the list of types tied to the units of infosmu and attaches itself to the dialog.
     * Packing and showing the dialog are left to the caller.
     */
    public RimuoviSM(Info info, Info infoPerm, SM_Unita infosmu, JDialog dialog) {
        // Must run first, because the catch block disables the si button created here.
        initComponents();

        dialog.setTitle("Conferma Rimozione");

        List<InfoTipoMoneta> listaTM = null;
        List<InfoUnita> listau = null;
        InfoTipoMoneta elem;
        InfoUnita elemu;

        this.info = info;
        this.infoPerm = infoPerm;
        this.infosmu = infosmu;
        this.dialog = dialog;

        Contenitore c = new Contenitore();

        // The units come from the argument rather than from a query, so they are available even if
        // the read below fails.
        listau = infosmu.getUnita();

        try {
            // All types are read at once and then filtered in memory against the units.
            listaTM = info.getAllTM(null, null);
        } catch (SQLException ex) {
            ex.printStackTrace();
            // Without the list the removal cannot be confirmed.
            JOptionPane.showMessageDialog(null, "Lettura dei dati non riuscita: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
            // An empty list makes the loop below add nothing. Si is disabled, so No is the only
            // answer left.
            listaTM = new java.util.LinkedList<InfoTipoMoneta>();
            si.setEnabled(false);
        }

        // Every type is checked against every unit. For example, units with ids 1 and 3 and types
        // with unit ids 1, 2 and 3 list the first and third types, giving four entries.
        Iterator<InfoTipoMoneta> it = listaTM.iterator();
        while (it.hasNext()) {
            elem = it.next();
            Iterator<InfoUnita> itu = listau.iterator();
            while (itu.hasNext()) {
                elemu = itu.next();
                // The ids are compared with equals, so they match by value. A unit id that appears
                // twice in listau adds the same type twice.
                if (elem.getUnitaId().equals(elemu.getId())) {
                    c.add(new TMMinimali(elem, null, null));
                    c.add(new TMAddizionali(elem, info));
                }
            }
        }

        dialog.add(this);
        panel.add(c);
        dialog.validate();

    }

    private void initComponents() {
        si = new JButton();
        no = new JButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jScrollPane1 = new JScrollPane();
        panel = new JPanel();

        // Both button icons are loaded from the classpath under /Resource.
        si.setIcon(new ImageIcon(getClass().getResource("/Resource/conferma.png")));
        si.setText("Si");
        si.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                siActionPerformed(evt);
            }
        });

        no.setIcon(new ImageIcon(getClass().getResource("/Resource/annulla.png"))); // NOI18N
        no.setText("No");
        no.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                noActionPerformed(evt);
            }
        });

        jLabel1.setText("Confermi la rimozione ?");

        jLabel2.setText("I Seguenti Tipi Moneta sono collegati al Sistema Monetario e verranno rimossi :");

        panel.setLayout(new BorderLayout());
        jScrollPane1.setViewportView(panel);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // A fixed 526-pixel gap separates the question from the buttons. Si starts at 69 pixels
        // and may grow, while No stays at 69.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addGap(526, 526, 526)
                .addComponent(si, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(no, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE))
                .addComponent(jLabel2))
                .addContainerGap()));

        // Forces Si and No to the same width, that of the wider of the two.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{si, no});

        // Unlike the fixed height used in the other confirmation panels, the scroll pane here
        // starts at 227 pixels and can grow with the dialog.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 227, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(no)
                .addComponent(si))
                .addContainerGap()));
    }

    /**
     * Hiding the modal dialog releases the blocked setVisible call in CreaRimuoviSM.
     */
    private void noActionPerformed(ActionEvent evt) {
        confermato = false;
        dialog.setVisible(false);
    }

    private void siActionPerformed(ActionEvent evt) {
        confermato = true;
        dialog.setVisible(false);
    }

    /**
     * Returns true only when Si was pressed. setVisible(true) blocks until the modal dialog is
     * hidden, then dispose releases the window before the stored answer is read.
     */
    static boolean CreaRimuoviSM(Info info, Info infoPerm, SM_Unita infosm, JDialog frame) {

        JDialog dialog = new JDialog(frame, true);
        RimuoviSM rimuovism = new RimuoviSM(info, infoPerm, infosm, dialog);
        dialog.pack();
        dialog.setLocationByPlatform(true);
        // Runs after setLocationByPlatform and centres the dialog on the screen.
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        dialog.dispose();
        return rimuovism.isConfermato();
    }

    private boolean isConfermato() {
        return confermato;
    }
}
