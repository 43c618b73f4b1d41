package Ricerca.GUIRicerca;

import GUI.Modalita;

import Ricerca.CriterioRicerca;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

/**
 * Dialog che mostra un RicercaJPanel
 */
public class RicercaDialog extends JDialog {
    
    private JButton annulla;
    private JButton conferma;
    private RicercaJPanel modRic;
    /**
     * Stays false unless conferma's update succeeds; annulla or closing the window leaves it
     * false, so creaDialog returns null.
     */
    private boolean confermato;

    /**
     * Costruisce un dialog per mostrare un RicercaJPanel a partire da un CriterioRicerca
     * @param parent finestra madre
     * @param modal true se il dialog è modale
     * @param cr criterio di ricerca
     * @param mod modalita applicazione
     */
    public RicercaDialog(Frame parent, boolean modal, CriterioRicerca cr, Modalita mod) {
        // With modal true, setVisible(true) blocks the caller until the dialog is hidden.
        super(parent, modal);
        this.initComponents();
        // Called after initComponents, this centres the dialog on screen and replaces the platform
        // placement set there.
        this.setLocationRelativeTo(null);
        // modRic exists only after initComponents, so the panel setup must follow it.
        this.modRic.setModalita(mod);
        this.modRic.carica(cr);
    }

    /**
     * Initializes components
     */
    private void initComponents() {
        conferma = new JButton();
        annulla = new JButton();
        modRic = new RicercaJPanel();

        // Closing by the window button disposes the dialog without touching confermato, which the
        // caller reads as cancelled.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Criterio di ricerca");
        setLocationByPlatform(true);
        // Both icons are loaded while the dialog is built, so they must exist on the classpath
        // under /Resource.
        conferma.setIcon(new ImageIcon(getClass().getResource("/Resource/conferma.png")));
        conferma.setText("Conferma");
        conferma.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                confermaActionPerformed(evt);
            }
        });

        annulla.setIcon(new ImageIcon(getClass().getResource("/Resource/annulla.png")));
        annulla.setText("Annulla");
        annulla.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                annullaActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The two buttons share the row below the panel in roughly equal halves of its 481-pixel
        // preferred width; all three grow with the dialog.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(modRic, GroupLayout.DEFAULT_SIZE, 481, Short.MAX_VALUE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(conferma, GroupLayout.DEFAULT_SIZE, 238, Short.MAX_VALUE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(annulla, GroupLayout.DEFAULT_SIZE, 237, Short.MAX_VALUE)))
                                .addContainerGap())
        );
        // The panel keeps its preferred height; spare vertical space goes to the gap under the
        // buttons.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(modRic, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(conferma)
                                        .addComponent(annulla))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

    /**
     * Listener del pulsante annulla
     *
     * @param evt evento che ha causato la chiamata
     */
    private void annullaActionPerformed(ActionEvent evt) {
        confermato = false;
        this.setVisible(false);
    }

    /**
     * Listener del pulsante conferma, se l'update di RicercaJPanel va a buon fine il dialog
     * viene confermato e nascosto
     *
     * @param evt evento che ha causato la chiamata
     */
    private void confermaActionPerformed(ActionEvent evt) {
        // If update refuses the input, the dialog stays open so the user can correct it.
        if (modRic.update()) {
            confermato = true;
            this.setVisible(false);
        }
    }

    /**
     * Crea un dialog, lo rende visibile e in base a cosa viene premuto aspetta oppure
     * ritorna subito
     * Se viene premuto conferma ritorna il criterio di ricerca inizialmente passato come argomento modificato
     * in base al comportamento dell'utente, se viene premuto il pulsante annulla si ritorna null
     * @param parent finestra madre
     * @param cr criterio di ricerca
     * @param mod modalita applicazione
     * @return criterio di ricerca modificato se si è premuto il pulsante conferma, null altrimenti
     */
    public static CriterioRicerca creaDialog(java.awt.Frame parent, CriterioRicerca cr, Modalita mod) {

        RicercaDialog dialog = new RicercaDialog(parent, true, cr, mod);
        dialog.pack();
        // Returns only after a button hides the dialog or the window is closed, because the dialog
        // is modal.
        dialog.setVisible(true);
        dialog.dispose();

        if (dialog.isConfermato()) {
            // The criterion is read from the panel after update has applied the user's input.
            return dialog.getCriterioRicerca();
        }

        return null;

    }
    
    /**
     * Main demo con criterio vuoto e in modalita monete
     * @param args argomenti runtime
     */
    public static void main(String[] args) {
        // Swing components are created on the event dispatch thread; the modal dialog keeps
        // dispatching events while run waits.
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                CriterioRicerca criterio = RicercaDialog.creaDialog(null, new CriterioRicerca(), Modalita.MONETE);
                // Prints true when confirmed, false when cancelled or closed.
                System.out.println(criterio != null);
            }
        });
    }

    /**
     * @return true solo se è stato premuto il pulsante conferma
     */
    public boolean isConfermato() {
        return confermato;
    }

    /**
     * Restituisce il criterio di ricerca modificato dall'utente
     * @return criterio di ricerca modificato
     */
    public CriterioRicerca getCriterioRicerca() {
        return modRic.getCriterioRicerca();
    }

}
