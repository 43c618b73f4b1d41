/*
 * Builds a modal confirmation dialog around a Contenitore of view panels and reports whether the
 * user accepted. conferma creates the modal JDialog. The private constructor adds this panel to it
 * and puts the panel list in a scrolling area. setVisible then blocks until a button hides the
 * dialog or the user closes it. The button handlers set confermato, which conferma reads after
 * disposing the dialog. modalitaElenco gives callers a display mode that lists everything down to
 * the coins.
 */
package GUI;

import Ordinamento.Ordinamento_2;

import Visualizzazione.Contenitore;
import Visualizzazione.ModalitaVisualizzazione;
import Visualizzazione.OggettoDaMostrare;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.LayoutStyle;

/**
 * Pannello di conferma comune a EliminaEE, EliminaTM, EliminaE ed EliminaM: mostra l'elemento
 * e tutto quello che la sua eliminazione porta via, e registra se l'utente ha premuto "Si".
 */
public class Elimina extends javax.swing.JPanel {

    /**
     * Takes an existing dialog, sets its title and adds itself to it; the caller packs and shows
     * the dialog afterwards.
     */
    private Elimina(String messaggio, Contenitore c, JDialog dialog) {
        initComponents();
        this.dialog = dialog;
        jLabel2.setText(messaggio);
        dialog.setTitle("Conferma Eliminazione");
        dialog.add(this);
        // c goes in the center of a BorderLayout inside the scroll pane, so a long list scrolls
        // instead of stretching the dialog.
        panel.add(c);
        dialog.validate();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        si = new javax.swing.JButton();
        no = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        panel = new javax.swing.JPanel();

        si.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Resource/conferma.png")));
        si.setText("Si");
        si.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Hiding the modal dialog makes setVisible return in conferma, which then reads
                // this flag.
                confermato = true;
                dialog.setVisible(false);
            }
        });

        no.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Resource/annulla.png")));
        no.setText("No");
        no.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Has the same effect as closing the window: the flag is false and conferma
                // returns false.
                confermato = false;
                dialog.setVisible(false);
            }
        });

        jLabel1.setText("Confermi l'eliminazione ?");

        panel.setLayout(new java.awt.BorderLayout());
        jScrollPane1.setViewportView(panel);
        jScrollPane1.getVerticalScrollBar().setUnitIncrement(10);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 526, Short.MAX_VALUE)
                        .addComponent(si, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(no, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLabel2))
                .addContainerGap())
        );

        // Both buttons get the same width.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new Component[] {si, no});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(no)
                    .addComponent(si))
                .addContainerGap())
        );
    }

    /**
     * Modalita' con cui si mostra quanto viene eliminato: tutto, fino alle monete, nell'ordinamento dato.
     */
    static ModalitaVisualizzazione modalitaElenco(Ordinamento_2 ordinamento) {
        ModalitaVisualizzazione mv = new ModalitaVisualizzazione();
        mv.setMostra(OggettoDaMostrare.MONETE);
        // Without an ordering, the one set by ModalitaVisualizzazione's constructor stays.
        if (ordinamento != null)
            mv.setOrdinamento(ordinamento);
        return mv;
    }

    /**
     * Mostra il dialog modale e attende la risposta.
     * @return true solo se e' stato premuto "Si"; chiudere la finestra vale "No"
     */
    static boolean conferma(Frame frame, String messaggio, Contenitore c) {
        // true makes the dialog modal, so setVisible below blocks until a button hides it or the
        // window is closed.
        JDialog dialog = new JDialog(frame, true);
        Elimina elimina = new Elimina(messaggio, c, dialog);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        // The dialog is disposed before the result is read. The flag lives in the Elimina object,
        // so it is still readable.
        dialog.dispose();
        return elimina.confermato;
    }

    private javax.swing.JButton si;
    private javax.swing.JButton no;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel panel;

    /**
     * Stays false until Si is pressed; conferma reads it only after the dialog closes.
     */
    private boolean confermato;
    private JDialog dialog;
}
