/*
 * Modal dialog panel for entering or editing the sigla and description of an InfoZecca.
 * CreaInserisciZecca opens a modal JDialog owned by the given frame, the constructor puts the
 * panel into it, and setVisible(true) blocks until one of the two buttons hides the dialog; the
 * dialog is then disposed and the outcome read from confermato. Confirming writes the fields into
 * the passed InfoZecca in place and reports it to InserireEE through aggiungizecca or
 * modificazecca, chosen by modifica.
 */
package GUI;

import Storage.Info;
import Storage.InfoZecca;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.LayoutStyle;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class InserireZecca extends javax.swing.JPanel {

    /** Creates new form InserireZecca */
    public InserireZecca() {
        initComponents();
    }

    /**
     * Sets the dialog title for insert or edit mode, fills the fields in edit mode, then adds
     * itself to the dialog, so callers must not add the panel again.
     */
    public InserireZecca(Info info,Info infoPerm,InfoZecca infoz,boolean modifica,JDialog dialog,InserireEE inser)
    {
        this();
        this.info=info;
        this.infoPerm=infoPerm;
        this.infoz=infoz;
        this.dialog=dialog;
        this.modifica=modifica;
        this.inser=inser;
        if (modifica)
            this.dialog.setTitle("Modifica  Zecca");
        else
            this.dialog.setTitle("Inserimento Zecca");
        // The fields are filled before listensigla is attached below, so no document event enables
        // the button and it has to be enabled here.
        if (modifica){
            this.sigla.setText(infoz.getSigla());
            this.descr.setText(infoz.getDescrizione());
            this.conferma.setText("modifica");
            this.conferma.setEnabled(true);
        }
        this.sigla.getDocument().addDocumentListener(listensigla);
        // validate lays out the new child; CreaInserisciZecca then packs the dialog around it.
        dialog.add(this);
        dialog.validate();

    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        sigla = new javax.swing.JTextField();
        conferma = new javax.swing.JButton();
        annulla = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        descr = new javax.swing.JTextArea();

        jLabel1.setText("Sigla");

        jLabel2.setText("Descrizione");

        conferma.setText("Inserisci");
        // For a new entry the button waits for text in sigla.
        conferma.setEnabled(false);
        conferma.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                confermaActionPerformed(evt);
            }
        });

        annulla.setText("Annulla");
        annulla.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                annullaActionPerformed(evt);
            }
        });

        descr.setColumns(20);
        descr.setRows(5);
        jScrollPane1.setViewportView(descr);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 66, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(sigla, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(conferma)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(annulla))
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(sigla, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 67, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(annulla)
                    .addComponent(conferma))
                .addContainerGap())
        );
    }// </editor-fold>

    private void annullaActionPerformed(java.awt.event.ActionEvent evt) {                                        
        // Closing the dialog from its title bar also hides it under the JDialog default close
        // action, leaving confermato at its default false.
        this.confermato=false;
        this.dialog.setVisible(false);
    }                                       

    /**
     * Only sigla is required; an empty description is stored as given.
     */
    private void confermaActionPerformed(java.awt.event.ActionEvent evt) {                                         
        this.infoz.setSigla(sigla.getText());
        this.infoz.setDescrizione(descr.getText() );
        //Aggiorno la lista in edit 
        if (modifica==false)
            this.inser.aggiungizecca(infoz);
        else
            this.inser.modificazecca(infoz);
        this.confermato=true;
        this.dialog.setVisible(false);
    }                                        

    /**
     * Returns true only when the confirm button closed the dialog.
     */
    static boolean CreaInserisciZecca(Info info,Info infoPerm,InfoZecca infoz,boolean modifica,JDialog frame,InserireEE inser){
        
        //Apro la finestra modale
        JDialog dialog = new JDialog(frame, true);
        InserireZecca inszecca=new InserireZecca(info,infoPerm,infoz,modifica,dialog,inser);
        dialog.pack();
        // A null reference component centres the dialog on the screen.
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        // The panel object stays readable after dispose, so confermato can still be read.
        dialog.dispose();
        return inszecca.isConfermato();
    }

    private boolean isConfermato(){
        return this.confermato;
    }

    /**
     * Confirm is enabled exactly when sigla has text; the interned reference compared with the
     * literal "" is equal only for empty text.
     */
    DocumentListener listensigla=new DocumentListener(){

        public void insertUpdate(DocumentEvent e) {
            if (sigla.getText().intern()=="" )
                conferma.setEnabled(false);
            else
                conferma.setEnabled(true);
        }

        public void removeUpdate(DocumentEvent e) {
            if (sigla.getText().intern()=="" )
                conferma.setEnabled(false);
            else
                conferma.setEnabled(true);
        }

        public void changedUpdate(DocumentEvent e) {
            if (sigla.getText().intern()=="" )
                conferma.setEnabled(false);
            else
                conferma.setEnabled(true);
        }

    };


    // Variables declaration - do not modify
    private javax.swing.JButton annulla;
    private javax.swing.JButton conferma;
    private javax.swing.JTextArea descr;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextField sigla;
    // End of variables declaration

    private boolean confermato;

    private Info info;
    private Info infoPerm;
    /**
     * Edited in place by confermaActionPerformed, so the caller's object holds the new values
     * after a confirm.
     */
    private InfoZecca infoz;
    private JDialog dialog;
    /**
     * Chooses the title, the prefilling and whether confirm calls aggiungizecca or modificazecca.
     */
    private boolean modifica;
    private InserireEE inser;

}
