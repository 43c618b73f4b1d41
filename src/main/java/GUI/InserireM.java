/*
 * Provides a Swing form, shown in a modal dialog, for entering a new coin or editing an existing
 * one, including its condition grade, commercial value and collection state with an optional state
 * text. The full constructor fills the form, pre-selects the stored values when editing and embeds
 * a detail card of the emission or coin above the fields. The creaInserireMDialog method builds
 * the dialog, blocks until it is hidden, and returns whether the user confirmed. On confirm, the
 * grade index, value text and selected radio button are written into the shared InfoMoneta, which
 * is then saved through GestireCollezione. A failed save leaves the dialog open.
 */
package GUI;

import Gestione.GestireCollezione;

import Storage.Grado;
import Storage.Info;
import Storage.InfoMoneta;
import Storage.StatoM;

import Visualizzazione.Contenitore;
import Visualizzazione.Schede.ESchedaCompleto;
import Visualizzazione.Schede.MSchedaCompleto;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class InserireM extends javax.swing.JPanel {

    /**
     * When true, the form edits an existing coin: it changes the title and button text, pre-fills
     * fields, loads the coin card instead of the emission card, and saves with modificaM instead
     * of inserisciM.
     */
    private boolean modifica ;
    private Info info ;
    private Info infoPerm ;
    /**
     * Emission id, written into infoMoneta on every confirm and used to load the emission card
     * when inserting.
     */
    private int idE ;
    /**
     * The object the form reads its starting values from and writes the user's choices into; the
     * caller keeps the same reference and sees the changes.
     */
    private InfoMoneta infoMoneta ;
    private GestireCollezione gec ;
    private JDialog dialog ;
    /**
     * Defaults to false, so closing the dialog without a successful save makes creaInserireMDialog
     * return false.
     */
    private boolean confermato ;
    
    /**
     * Builds only the widgets; info, gec, dialog and infoMoneta stay null, so the button handlers
     * need the full constructor.
     */
    public InserireM() {
        initComponents();
    }
    
    /**
     * The dialog must already exist because the constructor sets its title, adds this panel to it
     * and validates it; the caller packs and shows it afterwards.
     */
    public InserireM (Info info , Info infoPerm , int idE , InfoMoneta infoM , boolean modifica , GestireCollezione gec , javax.swing.JDialog dialog){
        
        initComponents();
        this.info = info ;
        this.infoPerm = infoPerm ;
        this.idE = idE ;
        this.infoMoneta = infoM;
        this.modifica = modifica ;
        this.gec = gec ;
        this.dialog = dialog ;
        
        //modifica
        if(modifica)
            {
                dialog.setTitle("Modifica Moneta");
                conferma.setText("Modifica");
            }
        else
            {
                dialog.setTitle("Inserisci Moneta");
            }
        // The panel is added before the detail card is loaded, so dialog.validate() at the end
        // lays out the card inside an already attached panel.
        dialog.add(this);
        // The listener is a field initializer, so it already exists here: instance initializers
        // run before the constructor body.
        vcomm.getDocument().addDocumentListener(listenvalcom);
        
        //inserimento dati in combo grado
        combogrado.removeAllItems();
        combogrado.addItem("ALMOST GOOD");
        combogrado.addItem("EXTREMELY FINE");
        combogrado.addItem("FINE");
        combogrado.addItem("GOOD");
        combogrado.addItem("PROOF");
        combogrado.addItem("UNCIRCULATED");
        combogrado.addItem("VERY FINE");
        combogrado.addItem("VERY GOOD");
        
        // This hide is undone at once by incoll.doClick(), whose handler shows the field again
        // with the label "Locazione".
        jLabel4.setVisible(false);
        testo.setVisible(false);
        
        // doClick selects the radio and fires its action listener, so "In Collezione" is the
        // default state for a new coin and the state text field is set up through the same handler
        // the user would trigger.
        incoll.doClick();
        
        if(modifica)
            {
                // When editing, the stored value is shown as formatted text; the value is parsed
                // back from this text only on confirm.
                vcomm.setText(Formattatore.fBigDecimal(infoM.getValoreCommerciale()));
                // Clicking the stored state's button runs its handler, which sees modifica true
                // and a matching stored state and so restores the stored state text; for example,
                // a coin stored as VIRTUALE gets label "Nota" and its saved note.
                switch (infoM.getStato()) {
                    case INCOLLEZIONE:
                        incoll.doClick();
                        break;
                    case VIRTUALE:
                        virtuale.doClick();
                        break;
                    case CEDIBILE:
                        cedibile.doClick();
                        break;
                    case DESTINATAA:
                        destinata.doClick();
                        break;
                    default:
                        break;
                }
                // A coin with no stored grade keeps the combo's current selection, which is index
                // 0 after the items are added.
                if(infoM.getGrado() != null)
                    {
                        switch (infoM.getGrado()) {
                            case ALMOSTGOOD:
                                combogrado.setSelectedIndex(0);
                                break;
                            case EXTREMELYFINE:
                                combogrado.setSelectedIndex(1);
                                break;
                            case FINE:
                                combogrado.setSelectedIndex(2);
                                break;
                            case GOOD:
                                combogrado.setSelectedIndex(3);
                                break;
                            case PROOF:
                                combogrado.setSelectedIndex(4);
                                break;
                            case UNCIRCULATED:
                                combogrado.setSelectedIndex(5);
                                break;
                            case VERYFINE:
                                combogrado.setSelectedIndex(6);
                                break;
                            case VERYGOOD:
                                combogrado.setSelectedIndex(7);
                                break;
                            default:
                                combogrado.setSelectedIndex(0);
                                break;
                        }
                    }
            }
        //carico nella parte informative la descrizione dell'emissione selezionata
        Contenitore c = new Contenitore();
        try {
            if(!modifica)
                c.add(new ESchedaCompleto(idE ,info  ,null,null,null));
            else
                c.add(new MSchedaCompleto(infoM.getId() ,info ,null,null,null) );
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        
        panel.add(c);
        dialog.validate();
        
    }
    
    /**
     * Sets a custom traversal order for this panel: Tab moves grade, value, the four state
     * buttons, state text, Conferma, Annulla, then back to grade, and any component not listed
     * also leads to the grade combo.
     */
    public void setFocusPolicy(){
        
        setFocusTraversalPolicy(new java.awt.FocusTraversalPolicy() {
            public Component getComponentAfter(Container aContainer, Component aComponent) {
                
                if (aComponent.equals(combogrado)) 	 		return vcomm;
                if (aComponent.equals(vcomm)) 			return incoll;
                if (aComponent.equals(incoll)) 			return cedibile;
                if (aComponent.equals(cedibile)) 		return virtuale;
                if (aComponent.equals(virtuale)) 		return destinata;
                if (aComponent.equals(destinata)) 		return testo;
                if (aComponent.equals(testo)) 			return conferma;
                if (aComponent.equals(conferma)) 		return annulla;
                if (aComponent.equals(annulla)) 		return combogrado;		
                
                return combogrado;

                
            }
            
            // Backward traversal returns the grade combo for every component.
            public Component getComponentBefore(Container aContainer, Component aComponent) {
                return combogrado;
            }
            

            // Conferma is the default component that receives focus when the traversal policy is
            // asked for one.
            public Component getDefaultComponent(Container aContainer) {
                return conferma;
            }
            
            public Component getFirstComponent(Container aContainer) {
                return combogrado;
            }
            
            public Component getLastComponent(Container aContainer) {
                return annulla;
            }

        });
    }
    /**
     * Creates the widgets, puts the four state buttons in one ButtonGroup so at most one is
     * selected, wires each event to a handler method, and arranges everything with GroupLayout,
     * with the detail card area on top, grade and value on one row, states on the next, and the
     * state text and buttons at the bottom.
     */
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jLabel1 = new javax.swing.JLabel();
        combogrado = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        vcomm = new javax.swing.JTextField();
        virtuale = new javax.swing.JRadioButton();
        incoll = new javax.swing.JRadioButton();
        cedibile = new javax.swing.JRadioButton();
        destinata = new javax.swing.JRadioButton();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        testo = new javax.swing.JTextField();
        conferma = new javax.swing.JButton();
        annulla = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        panel = new javax.swing.JPanel();

        jLabel1.setText("Grado Di Bellezza");

        jLabel2.setText("Valore Commerciale");

        vcomm.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        // Validation runs when focus leaves the value field, not on each keystroke; typing only
        // clears the highlight through listenvalcom.
        vcomm.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                vcommFocusLost(evt);
            }
        });

        buttonGroup1.add(virtuale);
        virtuale.setText("Virtuale");
        virtuale.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        virtuale.setMargin(new java.awt.Insets(0, 0, 0, 0));
        virtuale.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                virtualeActionPerformed(evt);
            }
        });

        buttonGroup1.add(incoll);
        incoll.setText("In Collezione");
        incoll.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        incoll.setMargin(new java.awt.Insets(0, 0, 0, 0));
        incoll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                incollActionPerformed(evt);
            }
        });

        buttonGroup1.add(cedibile);
        cedibile.setText("Cedibile");
        cedibile.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        cedibile.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cedibile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cedibileActionPerformed(evt);
            }
        });

        buttonGroup1.add(destinata);
        destinata.setText("Destinata A");
        destinata.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        destinata.setMargin(new java.awt.Insets(0, 0, 0, 0));
        destinata.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                destinataActionPerformed(evt);
            }
        });

        jLabel3.setText("Stato :");

        jLabel4.setText("jLabel4");

        testo.setHorizontalAlignment(javax.swing.JTextField.LEFT);

        // Icons are loaded from the classpath; getResource returns null if the image is missing,
        // and ImageIcon then fails when it is constructed.
        conferma.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Resource/conferma.png"))); // NOI18N
        conferma.setText("Conferma");
        conferma.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                confermaActionPerformed(evt);
            }
        });

        annulla.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Resource/annulla.png"))); // NOI18N
        annulla.setText("Annulla");
        annulla.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                annullaActionPerformed(evt);
            }
        });

        // The panel holds the detail card added by the constructor; BorderLayout lets the card
        // fill the scroll pane's viewport.
        panel.setLayout(new java.awt.BorderLayout());
        jScrollPane1.setViewportView(panel);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 793, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(combogrado, javax.swing.GroupLayout.PREFERRED_SIZE, 138, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(46, 46, 46)
                        .addComponent(jLabel2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(vcomm, javax.swing.GroupLayout.PREFERRED_SIZE, 137, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addGap(6, 6, 6)
                        .addComponent(incoll)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cedibile)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(virtuale)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(destinata)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 420, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel4, javax.swing.GroupLayout.PREFERRED_SIZE, 81, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(testo, javax.swing.GroupLayout.PREFERRED_SIZE, 251, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 263, Short.MAX_VALUE)
                        .addComponent(conferma)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(annulla)))
                .addContainerGap())
        );

        // Gives the four state radio buttons the same width so they line up evenly.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {cedibile, destinata, incoll, virtuale});

        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(combogrado, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(vcomm, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(13, 13, 13)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(incoll)
                        .addComponent(cedibile)
                        .addComponent(virtuale)
                        .addComponent(destinata)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(testo, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel4))
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(annulla)
                        .addComponent(conferma)))
                .addContainerGap())
        );
    }

    private void vcommFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_vcommFocusLost
        validazione();
    }//GEN-LAST:event_vcommFocusLost

    /**
     * Only hides the modal dialog; infoMoneta is left untouched, and creaInserireMDialog returns
     * false.
     */
    private void annullaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_annullaActionPerformed
        confermato = false ;
        dialog.setVisible(false);
    }//GEN-LAST:event_annullaActionPerformed

    /**
     * Fields are written into infoMoneta in order (emission id, grade, state text, value, state)
     * before validity is checked, so an invalid value or a failed save still leaves infoMoneta
     * changed. The dialog closes only after a successful save.
     */
    private void confermaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_confermaActionPerformed
            //inserisco i dati nell'oggetto moneta
        infoMoneta.setEmissioneId(idE);
        boolean valido = true ;
        // Maps the combo index back to the enum using the order fixed in the constructor; for
        // example, index 5 gives UNCIRCULATED.
        switch (combogrado.getSelectedIndex()) {
            case 0:
                infoMoneta.setGrado(Grado.ALMOSTGOOD);
                break;
            case 1:
                infoMoneta.setGrado(Grado.EXTREMELYFINE);
                break;
            case 2:
                infoMoneta.setGrado(Grado.FINE);
                break;
            case 3:
                infoMoneta.setGrado(Grado.GOOD);
                break;
            case 4:
                infoMoneta.setGrado(Grado.PROOF);
                break;
            case 5:
                infoMoneta.setGrado(Grado.UNCIRCULATED);
                break;
            case 6:
                infoMoneta.setGrado(Grado.VERYFINE);
                break;
            case 7:
                infoMoneta.setGrado(Grado.VERYGOOD);
                break;
            // An index outside 0-7 (such as -1 with no selection) selects the first item but
            // leaves the grade already in infoMoneta unchanged.
            default:
                combogrado.setSelectedIndex(0);
                break;
        }
        
        //setto la stringa dello stato
        infoMoneta.setStatoStr(testo.getText());
        
        // An empty field stores a null value, so leaving the value blank is allowed; text that
        // Formattatore cannot parse marks the form invalid and shows an error, while the state is
        // still set below.
        try{

            //setto il valore commerciale...
            if (vcomm.getText().equals(""))
                infoMoneta.setValoreCommerciale(null);
            else
                infoMoneta.setValoreCommerciale(Formattatore.parseBigDecimal(vcomm.getText()));
        } catch (Exception e){
            valido = false ;
            JOptionPane.showMessageDialog(null, "Valore Commerciale non valido", "Errore", JOptionPane.ERROR_MESSAGE);
        }
        //setto lo stato
        if (cedibile.isSelected())
                infoMoneta.setStato(StatoM.CEDIBILE);
        if (destinata.isSelected())
                infoMoneta.setStato(StatoM.DESTINATAA);
        if (virtuale.isSelected())
                infoMoneta.setStato(StatoM.VIRTUALE);
        if (incoll.isSelected())
                infoMoneta.setStato(StatoM.INCOLLEZIONE);
        // When inserisciM or modificaM throws SQLException, the user is told and the dialog stays
        // open, unconfirmed.
        if(valido){
            // Choosing between insert and update depends only on modifica; on SQLException the
            // early return skips setting confermato, so the modal dialog stays open for another
            // attempt or cancellation.
            if (!modifica){
                try {
                    gec.inserisciM(infoMoneta);
                } catch (SQLException ex) {
                    ex.printStackTrace();
                    JOptionPane.showMessageDialog(null, "Salvataggio non riuscito: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            else {
                try {
                    gec.modificaM(infoMoneta);
                } catch (SQLException ex) {
                    ex.printStackTrace();
                    JOptionPane.showMessageDialog(null, "Salvataggio non riuscito: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            confermato = true;
            // Hiding the modal dialog unblocks setVisible(true) in creaInserireMDialog, which then
            // reads confermato.
            dialog.setVisible(false);
            
        }
        
    }//GEN-LAST:event_confermaActionPerformed

    /**
     * Selling needs no extra text, so the field and its label are hidden; the field keeps whatever
     * text it already had.
     */
    private void cedibileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cedibileActionPerformed
        testo.setVisible(false);
        jLabel4.setVisible(false);
    }//GEN-LAST:event_cedibileActionPerformed

    /**
     * The stored text is restored only if the coin was already saved in this state; otherwise the
     * field is cleared. Because infoMoneta is changed only on confirm, switching away and back
     * restores the saved recipient.
     */
    private void destinataActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_destinataActionPerformed
        testo.setVisible(true);
        jLabel4.setVisible(true);
        jLabel4.setText("Destinata A : ");        

        if (modifica && infoMoneta.getStato() == StatoM.DESTINATAA)
            testo.setText(infoMoneta.getStatoStr());
        else
            testo.setText("");
            
    }//GEN-LAST:event_destinataActionPerformed

    /**
     * Same pattern as the other states, with the label "Nota"; the saved note comes back only when
     * editing a coin stored as VIRTUALE.
     */
    private void virtualeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_virtualeActionPerformed
        testo.setVisible(true);
        jLabel4.setVisible(true);
        jLabel4.setText("Nota");  
        if (this.modifica && infoMoneta.getStato() == StatoM.VIRTUALE)
            testo.setText(infoMoneta.getStatoStr());
        else
            testo.setText("");
            
    }//GEN-LAST:event_virtualeActionPerformed

    /**
     * Also runs from the constructor's doClick, which is how a new coin starts with an empty
     * "Locazione" field.
     */
    private void incollActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_incollActionPerformed
        testo.setVisible(true);
        jLabel4.setVisible(true);
        jLabel4.setText("Locazione");

        if (this.modifica && infoMoneta.getStato() == StatoM.INCOLLEZIONE)
            testo.setText(infoMoneta.getStatoStr());
        else
            testo.setText("");
            
    }//GEN-LAST:event_incollActionPerformed

    /**
     * Package-level entry point: it creates a modal dialog owned by frame, lets the constructor
     * fill it, and returns the form's confirmed flag once the dialog is hidden by Conferma,
     * Annulla or the window close button.
     */
    static boolean creaInserireMDialog(Info info , Info infoPerm , InfoMoneta infoMoneta , int idE , boolean modifica , GestireCollezione gec, JFrame frame)
    {
        final JDialog dialog = new JDialog(frame , true);
        InserireM inserireM1 = new InserireM(info, infoPerm , idE , infoMoneta , modifica , gec , dialog);
        // pack sizes the dialog from the panel's preferred layout, which requires the constructor
        // to have added the panel first.
        dialog.pack();
        dialog.setLocationByPlatform(true);
        // A null argument centres the dialog on the screen; since this call comes after
        // setLocationByPlatform, it sets the final position.
        dialog.setLocationRelativeTo(null);
        // Because the dialog is modal, this call blocks until the dialog is hidden, so the next
        // line reads the final result.
        dialog.setVisible(true);
        return inserireM1.isConfermato() ;
    }

    public boolean isConfermato() {
        return confermato;
    }
    

    //metodi per la validazione delle informazioni inserite
    
    //metodo validazione()
        //evidenzia in giallo il valore commerciale se non valido
    private void validazione(){
        // The white reset comes first so that a value corrected since the last check loses its
        // earlier yellow highlight.
        sbianca();
        try{
            if (!vcomm.getText().equals("") )
                Formattatore.parseBigDecimal(vcomm.getText());
        } catch(Exception e){
            vcomm.setBackground(Color.YELLOW);
        }
    }
    //metodo sbianca
    //ripristina il colore di base dei campi evidenziati in giallo
    private void sbianca(){
        // Assumes white is the field's normal background; any other starting colour would be
        // replaced.
        vcomm.setBackground(Color.WHITE);
    }

    //variabili di listen relative ai campi da validare
    
    
    DocumentListener listenvalcom = new DocumentListener(){
        public void insertUpdate(DocumentEvent e){
            vcomm.setBackground(Color.WHITE);
        }
        public void removeUpdate(DocumentEvent e){
            vcomm.setBackground(Color.WHITE);
        }
        public void changedUpdate(DocumentEvent e){
            vcomm.setBackground(Color.WHITE);
        }					
    };
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton annulla;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JRadioButton cedibile;
    /**
     * The index of the selected item encodes the grade; see the item order in the constructor.
     */
    private javax.swing.JComboBox combogrado;
    private javax.swing.JButton conferma;
    private javax.swing.JRadioButton destinata;
    private javax.swing.JRadioButton incoll;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel panel;
    /**
     * Free text whose meaning depends on the selected state; it is saved as the coin's state
     * string on confirm.
     */
    private javax.swing.JTextField testo;
    /**
     * Commercial value as text, parsed with Formattatore on focus loss and on confirm.
     */
    private javax.swing.JTextField vcomm;
    private javax.swing.JRadioButton virtuale;
    // End of variables declaration//GEN-END:variables
    
}
