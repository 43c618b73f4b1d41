/*
 * Swing panel, shown inside a modal JDialog, that creates or edits one emission of the coin type
 * whose id is idTM. creaInserireEDialog builds the dialog and the constructor, which fills the
 * mint combo through compila, loads the stored values when editing, and fills the upper scroll
 * area with the type's other emissions (insert) or the full card of the edited one (edit). Typing
 * in the year field turns the confirm button on or off through listenAnno, and losing focus paints
 * a non-numeric year yellow. Confirm writes the fields into the shared InfoEmissione and saves it
 * through gec. When an edited emission has coins, ModificareE2 runs first. confermato holds the
 * result, read after the dialog closes.
 */
package GUI;

import Gestione.GestireEasyCatalogo;

import Storage.Info;
import Storage.InfoEmissione;
import Storage.InfoMoneta;
import Storage.InfoTipoMoneta;
import Storage.InfoZecca;

import Visualizzazione.Contenitore;
import Visualizzazione.Frammenti.EAddizionali;
import Visualizzazione.Frammenti.EMinimali;
import Visualizzazione.Schede.ESchedaCompleto;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.SQLException;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Interfaccia per la creazione di un'emissione
 */
public class InserireE extends javax.swing.JPanel {

    private JTextField anno;
    private JButton annulla;
    private JButton conferma;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTextArea note;
    private JPanel panel;
    private JComboBox zecca;
    /**
     * Becomes true only after a save succeeds; annulla sets it false, and closing the window
     * leaves it at its default false.
     */
    private boolean confermato;
    private Info info;
    private Info infoPerm;
    /**
     * The caller's object, changed in place by confermaActionPerformed; the year is written into
     * it before the mint is checked, so an attempt that is refused can still leave it changed.
     */
    private InfoEmissione infoemissione;
    private boolean modifica;
    private int idTM;
    /**
     * The dialog that hosts this panel; hiding it ends the modal wait in creaInserireEDialog.
     */
    private JDialog dialog;
    private GestireEasyCatalogo gec;

    /**
     * Costruttore senza parametri
     */
    public InserireE() {
        // listenAnno is not attached here, so with this constructor the confirm button stays
        // disabled whatever is typed.
        initComponents();        
    }
    
    /**
     * Costruttore
     * @param info Info
     * @param infoPerm InfoPermanenti
     * @param idTM int
     * @param infoemissione InfoEmissione
     * @param modifica boolean
     * @param gec GestireEasyCatalogo
     * @param dialog JDialog
     */
    public InserireE(Info info,Info infoPerm, int idTM, InfoEmissione infoemissione, boolean modifica, 
            GestireEasyCatalogo gec, JDialog dialog) {
        // Must run first, because every line below uses components that initComponents creates.
        initComponents();
        this.dialog = dialog;
        if (modifica){
            dialog.setTitle("Modifica Emissione");
            conferma.setText("Modifica");
        }
        else
            dialog.setTitle("Inserimento Emissione");
        dialog.add(this);
        this.info = info;
        this.infoPerm = infoPerm;
        this.idTM = idTM;
        this.infoemissione = infoemissione;
        this.modifica = modifica;
        this.gec = gec;
        // Attached before the year is filled in edit mode, so the setText below fires insertUpdate
        // and enables the confirm button for a year that is already stored.
        anno.getDocument().addDocumentListener(listenAnno);
        // Runs after info and idTM are assigned, since compila reads both to load the coin type
        // and its mints.
        compila();
        
        // inizializzazione panel
        if (modifica){
            anno.setText(infoemissione.getAnno().toString());
            note.setText(infoemissione.getNote());
            Integer zeccaid = infoemissione.getZeccaId();
            InfoZecca zeccsel = null;
            try {
                // If this read fails, zeccsel stays null and the loop below selects nothing.
                zeccsel = info.getZecca(zeccaid);
            } catch (SQLException ex) {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(null, "Lettura dei dati non riuscita: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
            }
            // Items are matched by id, not by identity, because the combo holds objects from a
            // separate query. If no id matches, or the mint could not be read, the selection left
            // by compila stays.
            for (int i = 0; i<zecca.getItemCount();i++){
                InfoZecca app = (InfoZecca)zecca.getItemAt(i);
                if (zeccsel != null && app.getId().equals(zeccsel.getId()))
                    zecca.setSelectedIndex(i);
            }
        }
        // The preview shown above the form. In insert mode it lists the coin type's other
        // emissions as minimal and additional fragments. In edit mode it shows the full card of
        // the emission being edited.
        Contenitore c = new Contenitore();
        if (!modifica)
            try {
                for (InfoEmissione elem : info.getAllEfromTM(idTM, null, null)) {
                     // Skips the emission whose id equals the one being entered, so it is not
                     // listed as one of its own siblings.
                     if (!(elem.getId().equals(infoemissione.getId()))) {
                        c.add(new EMinimali(elem, null, null,info));
                        c.add(new EAddizionali(elem));
                     }
                }
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        else
            try {
                c.add(new ESchedaCompleto(infoemissione.getId(), info, null, null,null));
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        // panel uses BorderLayout, so this add, with no constraint, puts the container in the
        // centre and lets it fill the scroll viewport.
        panel.add(c);
        // Content was added after the dialog became the parent, so the layout has to be
        // recomputed.
        dialog.validate();
    }
    
    /** Metodo chiamato per il build dell'interfaccia */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel1 = new JLabel();
        anno = new JTextField();
        jLabel2 = new JLabel();
        conferma = new JButton();
        zecca = new JComboBox<>();
        jLabel3 = new JLabel();
        annulla = new JButton();
        jScrollPane1 = new JScrollPane();
        panel = new JPanel();
        jLabel4 = new JLabel();
        jScrollPane2 = new JScrollPane();
        note = new JTextArea();

        jLabel1.setText("Anno di Emissione(*) : ");

        anno.setHorizontalAlignment(SwingConstants.RIGHT);
        anno.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                annoFocusLost(evt);
            }
        });

        jLabel2.setText("Zecca : ");

        conferma.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Resource/conferma.png"))); // NOI18N
        conferma.setText("Conferma");
        // Stays disabled until the year field holds text; listenAnno switches it on and off from
        // then on.
        conferma.setEnabled(false);
        conferma.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                confermaActionPerformed(evt);
            }
        });

        // compila clears this model with removeAllItems and refills it with InfoZecca items once
        // the coin type has been read.
        zecca.setModel(new DefaultComboBoxModel<>(new String[] { "4" }));

        jLabel3.setText("Note :");

        annulla.setIcon(new ImageIcon(getClass().getResource("/Resource/annulla.png"))); // NOI18N
        annulla.setText("Annulla");
        annulla.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                annullaActionPerformed(evt);
            }
        });

        panel.setLayout(new BorderLayout());
        jScrollPane1.setViewportView(panel);

        jLabel4.setText("(*) Campo Obbligatorio");

        note.setColumns(20);
        note.setRows(5);
        jScrollPane2.setViewportView(note);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 825, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(anno, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(zecca, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel3))
                            .addComponent(jLabel4))
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(267, 267, 267)
                                .addComponent(conferma)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(annulla))
                            .addGroup(layout.createSequentialGroup()
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jScrollPane2)))))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 365, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel1)
                        .addComponent(anno, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel2)
                        .addComponent(zecca, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel3))
                    .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(annulla)
                    .addComponent(conferma))
                .addContainerGap())
        );
    }

    /** Listener anno */
    private void annoFocusLost(FocusEvent evt) {
        // Checks the year only when the field loses focus, while the document listener reacts to
        // each keystroke.
        validazione();
    }

    /** Listener annulla */
    private void annullaActionPerformed(ActionEvent evt) {
        confermato = false;
        // Hiding the modal dialog lets dialog.setVisible(true) in creaInserireEDialog return,
        // which then reads the false flag.
        dialog.setVisible(false);
    }

    /** Metodo per la validazione dell'anno */
    private void validazione() {
        // Resets the colour first, so a value corrected since the last check no longer shows
        // yellow.
        sbianca();
        try {
            
            // intern() returns the pooled instance, so == against the literal works as an
            // emptiness test; an empty field skips parsing and stays white.
            if (anno.getText().intern() != "")
                Integer.valueOf(anno.getText().intern());
            
        } catch (Exception ex) {
            // Any parse failure lands here. For example "19a", or "99999999999" (beyond int
            // range), makes Integer.valueOf throw and the field turns yellow.
            anno.setBackground(Color.YELLOW);
        }
    }

    /** Metodo per sbiancare sfondo campo non valido */
    private void sbianca() {
        anno.setBackground(Color.WHITE);
    }

    /** Listener conferma */
    private void confermaActionPerformed(ActionEvent evt) {
        boolean valido = true;
        try {
            // The year is parsed again here, not taken from validazione. For example " 1999" with
            // a space throws, shows the error, and the dialog stays open.
            infoemissione.setAnno(Integer.valueOf(anno.getText()));
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Valore Anno non valido",
                    "Errore", JOptionPane.ERROR_MESSAGE);
            valido = false;
        }
        if (valido) {
            infoemissione.setNote(note.getText());
            InfoZecca zeccasel = (InfoZecca) zecca.getSelectedItem();
            // An ente with no mints leaves the combo empty.
            if (zeccasel == null) {
                JOptionPane.showMessageDialog(null, "Valore Zecca non valido",
                        "Errore", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // The mint and the coin type id are always written on confirm, so an edited emission
            // is saved with whatever mint is selected now.
            infoemissione.setZeccaId(zeccasel.getId());
            infoemissione.setTmId(idTM);
            boolean b = false;
            if (!modifica) {
                try {
                    // In insert mode, b becomes true only when this call returns without an
                    // SQLException.
                    gec.inserisciE(infoemissione);
                } catch (SQLException ex) {
                    ex.printStackTrace();
                    JOptionPane.showMessageDialog(null, "Salvataggio non riuscito: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                b = true;
            } else {
                List<InfoMoneta> listatemp = null;
                try {
                    // In edit mode, the coins linked to this emission decide how the change is
                    // confirmed.
                    listatemp = info.getAllMfromE(infoemissione.getId(), null, null);
                } catch (SQLException ex) {
                    ex.printStackTrace();
                    JOptionPane.showMessageDialog(null, "Lettura dei dati non riuscita: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // With no linked coins, the user confirms directly, and answering No leaves b
                // false, so the dialog stays open.
                if (listatemp.size() == 0){
                    b = true;
                    int a = JOptionPane.showConfirmDialog(null, "Nessuna Moneta collegata all'emissione\n"
                            + "Confermare le modifiche", "Conferma", JOptionPane.YES_NO_OPTION);
                    if (a != JOptionPane.YES_OPTION)
                        b = false;
                }
                else
                    b = ModificareE2.creaModificareE2(info,infoPerm,infoemissione,dialog);
                if (b){
                    try {
                        gec.modificaE(infoemissione);
                    } catch (SQLException ex) {
                        ex.printStackTrace();
                        JOptionPane.showMessageDialog(null, "Salvataggio non riuscito: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                }
            }
            // On any error or refusal the method returns with the dialog still visible, so the
            // user can correct the form and try again.
            if (b) {
                confermato = true;
                dialog.setVisible(false);
            }
        }
    }

    /** Metodo per la compilazione */
    private void compila() {
        InfoTipoMoneta tipomon = null;
        try {
            // If the coin type cannot be read, the method stops and the combo keeps its earlier
            // content.
            tipomon = info.getTM(idTM);
        } catch (SQLException ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, "Lettura dei dati non riuscita: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
            return;
        }
        try {
            // Clearing the combo first means each call shows only the mints of the current coin
            // type's getEeId value, with no leftovers from an earlier fill.
            zecca.removeAllItems();
            for (InfoZecca elem : info.getAllZfromEE(tipomon.getEeId(), null, null)) {
                zecca.addItem(elem);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Metodo per la creazione di un dialog per l'inserimento dell'emissione
     * @param info Info
     * @param infoPerm InfoPermanenti
     * @param infoEmissione InfoEmissione
     * @param idTM int
     * @param modifica boolean
     * @param gec GestireEasyCatalogo
     * @param frame JFrame
     * @return true se l'operazione e' stata confermata
     */
    static boolean creaInserireEDialog(Info info,Info infoPerm,InfoEmissione infoEmissione, int idTM, boolean modifica, 
            GestireEasyCatalogo gec,JFrame frame) {
        // Modal, so setVisible(true) below blocks until the panel hides the dialog.
        JDialog dialog = new JDialog(frame, true);
        // The constructor adds the panel to the dialog itself, so the return value is kept only to
        // read the result afterwards.
        InserireE inserireE1 = new InserireE(info,infoPerm,idTM,infoEmissione,modifica,gec,dialog);
        dialog.pack();
        dialog.setLocationByPlatform(true);
        // Runs after setLocationByPlatform, so the dialog ends up centred on the screen.
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        // True only when the user confirmed and the save went through.
        return inserireE1.isConfermato();
    }

    /** Getter conferma */
    public boolean isConfermato() {
        return confermato;
    }
    
    /** Listener */
    DocumentListener listenAnno = new DocumentListener() {
        @Override
        public void insertUpdate(DocumentEvent e) {
            if (anno.getText().intern() == "")
                conferma.setEnabled(false);
            else
                conferma.setEnabled(true);
            anno.setBackground(Color.WHITE);
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            if (anno.getText().intern() == "")
                conferma.setEnabled(false);
            else
                conferma.setEnabled(true);
            anno.setBackground(Color.WHITE);
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            if (anno.getText().intern() == "")
                conferma.setEnabled(false);
            else
                conferma.setEnabled(true);
            anno.setBackground(Color.WHITE);
        }
    };
}
