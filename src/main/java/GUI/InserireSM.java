/*
 * Swing panel that gathers a monetary system's name, original name and a list of units, each with
 * a name, original name and multiplicity factor, and hands them to an InserireEE form. Units typed
 * into the lower fields are parsed and appended to listaunita, which the inner table model reads
 * on every call, so each change to that list is followed by fireTableDataChanged. Document
 * listeners keep the add button enabled only while the unit name has text, and the confirm button
 * only while the system name has text and at least one unit exists. SetPadre must be called before
 * confirm or cancel is pressed, since both hide the SmForm it stores.
 */
package GUI;

import Storage.Info;
import Storage.InfoSistemaMonetario;
import Storage.InfoUnita;

import java.awt.Color;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.AbstractTableModel;

public class InserireSM extends javax.swing.JPanel {

    /** Creates new form InserireSM */
    public InserireSM() {
        initComponents();
        
    }

    /**
     * Working constructor: in edit mode (modifica true) the name fields and unit list are loaded
     * from smun and the confirm button is relabelled, otherwise the panel starts with an empty
     * list and fills in the object smun.getSM() returned when confirmed.
     */
    public InserireSM(Info info,SM_Unita smun,boolean modifica,InserireEE form)throws SQLException
    {
        this();
        
        this.modifica=modifica;
        this.info=info;
        this.sm=smun.getSM();
        this.form=form;
        // Replaces the placeholder DefaultTableModel from initComponents, which shows one empty
        // row, with a model backed by listaunita.
        this.model=new simpleTableModel();
        this.jTable1.setModel(model);
        // Single selection makes getMinSelectionIndex in removemulActionPerformed the one selected
        // row, or -1.
        this.jTable1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        this.fattmul.getDocument().addDocumentListener(listenfattmul);
        // Listeners are attached before the edit-mode setText calls below, so loading the system
        // name fires listenNome, which enables the confirm button when the loaded list is
        // non-empty.
        this.nomeu.getDocument().addDocumentListener(listenNome);
        this.multnomeu.getDocument().addDocumentListener(listennomemul);
        if (modifica){
            // listaunita becomes the list getUnita returns, and additions and removals go to that
            // list object.
            this.listaunita=smun.getUnita();
            
            // Needed because the list behind the model was just swapped.
            model.fireTableDataChanged();
            this.nomeu.setText(sm.getNome());
            // nomeO has no listener, so it never affects which buttons are enabled.
            this.nomeO.setText(sm.getNomeO());
            this.inserisci.setText("Modifica");

            
        }
        
    }
 
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        nomeu = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        nomeO = new javax.swing.JTextField();
        jPanel1 = new javax.swing.JPanel();
        multnomeu = new javax.swing.JTextField();
        multnomeO = new javax.swing.JTextField();
        fattmul = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        insermul = new javax.swing.JButton();
        removemul = new javax.swing.JButton();

        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        inserisci = new javax.swing.JButton();
        annulla = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();

        jLabel1.setText("Nome Unità (*)");

        nomeu.setHorizontalAlignment(javax.swing.JTextField.LEFT);
        nomeu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nomeuActionPerformed(evt);
            }
        });

        jLabel2.setText("Nome Originale");

        nomeO.setHorizontalAlignment(javax.swing.JTextField.LEFT);

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Multipli"));

        multnomeu.setHorizontalAlignment(javax.swing.JTextField.LEFT);

        multnomeO.setHorizontalAlignment(javax.swing.JTextField.LEFT);

        fattmul.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        // Default factor; insermulActionPerformed puts "1" back after each unit is added.
        fattmul.setText("1");
        fattmul.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                fattmulFocusLost(evt);
            }
        });

        jLabel3.setText("Nome unità (*)");

        jLabel4.setText("Nome Originale");

        jLabel5.setText("Fattore Molteplicità");

        insermul.setText("Aggiungi");
        // Stays disabled until listennomemul sees text in multnomeu.
        insermul.setEnabled(false);
        insermul.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                insermulActionPerformed(evt);
            }
        });

        removemul.setText("Rimuovi");
        removemul.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removemulActionPerformed(evt);
            }
        });

        jTable1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jTable1.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null}
            },
            new String [] {
                "Nome unità", "Nome Originale", "Molteplicità"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.String.class, java.lang.Float.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane1.setViewportView(jTable1);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addComponent(jLabel5)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fattmul, GroupLayout.DEFAULT_SIZE, 174, Short.MAX_VALUE)
                    .addComponent(multnomeO, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 174, Short.MAX_VALUE)
                    .addComponent(multnomeu, GroupLayout.DEFAULT_SIZE, 174, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(removemul, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(insermul, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 295, GroupLayout.PREFERRED_SIZE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel3)
                            .addComponent(insermul)
                            .addComponent(multnomeu, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(6, 6, 6)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(multnomeO, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel4)
                            .addComponent(removemul))
                        .addGap(8, 8, 8)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel5)
                            .addComponent(fattmul, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        inserisci.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Resource/conferma.png")));
        inserisci.setText("Inserisci");
        // Enabled later by listenNome or insermulActionPerformed, and disabled again by
        // removemulActionPerformed when the list empties.
        inserisci.setEnabled(false);
        inserisci.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                inserisciActionPerformed(evt);
            }
        });

        annulla.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Resource/annulla.png")));
        annulla.setText("Annulla");
        annulla.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                annullaActionPerformed(evt);
            }
        });

        jLabel6.setText("(*) Campo Obbligatorio");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(nomeu, GroupLayout.DEFAULT_SIZE, 228, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(nomeO, GroupLayout.PREFERRED_SIZE, 248, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel6)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 387, Short.MAX_VALUE)
                        .addComponent(inserisci)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(annulla)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(nomeu, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addComponent(nomeO, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel6)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(annulla)
                        .addComponent(inserisci)))
                 .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))

        );
    }

    /**
     * The factor is checked only when the field loses focus, not on each keystroke.
     */
    private void fattmulFocusLost(java.awt.event.FocusEvent evt) {                                  
        this.validazione();
    }                                 

    /**
     * Replaces the field that validazione, sbianca and insermulActionPerformed read; the focus and
     * document listeners stay on the component they were attached to in the constructors.
     */
    public void setFattmul(JTextField fattmul) {
        this.fattmul = fattmul;
    }
    
    /**
     * Only hides the window: units already added or removed stay in listaunita, and sm is not
     * touched.
     */
    private void annullaActionPerformed(java.awt.event.ActionEvent evt) {                                         
        finestra.setVisible(false);
    }                                        

    private void removemulActionPerformed(java.awt.event.ActionEvent evt) {
        // Row r of the table is listaunita.get(r) in simpleTableModel, so the selection index is
        // also the list index.
        int indice =this.jTable1.getSelectionModel().getMinSelectionIndex();
        // no row selected
        if (indice<0)
            return;
        this.listaunita.remove(indice);
        model.fireTableDataChanged();
        // Removing the last unit disables confirm; removal never enables it.
        if (model.getRowCount()==0)
            this.inserisci.setEnabled(false);

    }                                         

    /**
     * Non-static inner model that reads the panel's listaunita field at each call, so it follows
     * the list even after the constructor replaces it, but the table repaints only after
     * fireTableDataChanged.
     */
    public class simpleTableModel extends AbstractTableModel {
        private String[] columnNames={"Nome Unità","Nome Originale","Molteplicità"};
 
        simpleTableModel(){}
 
         public int getRowCount() {
            return listaunita.size();
        }
 
         public int getColumnCount() {
            return 3;
        }
 
        /**
         * Column 0 gives the unit name, 1 the original name, 2 the factor as text from
         * Formattatore.fDouble; any other column index gives null.
         */
        public String getValueAt(int r,int c){
           InfoUnita app=listaunita.get(r);
     
           
           if (c==0)
               return app.getNome();
           if (c==1)
               return app.getNomeO();
           if (c==2)
               return Formattatore.fDouble(app.getFattoreMolt());
           return null;
        }
        /**
         * Header texts shown by the JTable; column 0 reads "Nome", not the "Nome unità" of the
         * placeholder model.
         */
        public String getColumnName(int i){
            switch(i){
                case 0:
                    return "Nome";
                case 1:
                    return "Nome Originale";
                case 2:
                    return "Molteplicità";
                default:
                    return "";
            }
        }
   }
    
    /*
     * Funzioni per interagire con il form precedente
     */
    public void SetPadre(SmForm finestraprin)
    {
        // Stores the window that annullaActionPerformed and inserisciActionPerformed hide.
        this.finestra=finestraprin;
    }

    private void inserisciActionPerformed(java.awt.event.ActionEvent evt) {                                         
            // Writes the names into the object taken from smun.getSM(), changing it in place.
            sm.setNome(nomeu.getText());sm.setNomeO(nomeO.getText());
            // modifica tells the parent form whether this is a new system or an edited one; the
            // list passed is listaunita itself.
            this.form.aggiungiSM(new SM_Unita(sm,listaunita),modifica);
            finestra.setVisible(false);
    }                                        

    private void nomeuActionPerformed(java.awt.event.ActionEvent evt) {                                      
    }                                     

    /**
     * Resets the background first so text that now parses loses an earlier yellow mark; if
     * Formattatore.parseDouble throws any exception the field is painted yellow.
     */
    private void validazione() {                                      
        sbianca();
        try{
            Formattatore.parseDouble(this.fattmul.getText());
        }catch(Exception e){
            fattmul.setBackground(Color.YELLOW);
        }
    }                                     

    private void sbianca(){
        this.fattmul.setBackground(Color.WHITE);
    }

    /**
     * Builds a unit from the three lower fields; if the factor fails to parse, an error dialog is
     * shown, the unit is dropped and the fields keep their text for correction.
     */
    private void insermulActionPerformed(java.awt.event.ActionEvent evt) {                                         
            InfoUnita app=new InfoUnita();
            
            app.setNome(multnomeu.getText());
            app.setNomeO(multnomeO.getText());
            try{
            app.setFattoreMolt(Formattatore.parseDouble(fattmul.getText()));
            
            // Added only after the factor parsed, so every unit in the list has a factor set.
            this.listaunita.add(app);
            this.multnomeO.setText("");
            // Clearing multnomeu fires listennomemul, which disables the add button until a new
            // name is typed.
            this.multnomeu.setText("");
            this.fattmul.setText("1");
            }catch(Exception e){
                JOptionPane.showMessageDialog(null, "Fattore di molteplicità non valido","Errore",JOptionPane.ERROR_MESSAGE);
            }
            // Runs on both the success and the error path.
            model.fireTableDataChanged();
            // intern() returns the canonical instance and the literal "" is interned, so this
            // reference test is true exactly when the text is non-empty.
            if (model.getRowCount()!=0 && nomeu.getText().intern()!="")
                inserisci.setEnabled(true);
            else
                inserisci.setEnabled(false);

    }                                        

    /**
     * All three callbacks apply one rule: confirm is enabled only when nomeu has text and the
     * table has at least one row.
     */
    private DocumentListener listenNome=new DocumentListener(){

        public void insertUpdate(DocumentEvent e) {
            if (nomeu.getText().intern()=="" || model.getRowCount()==0 )
                inserisci.setEnabled(false);
            else
                inserisci.setEnabled(true);
        }

        public void removeUpdate(DocumentEvent e) {
            if (nomeu.getText().intern()=="" || model.getRowCount()==0 )
                inserisci.setEnabled(false);
            else
                inserisci.setEnabled(true);
        }

        public void changedUpdate(DocumentEvent e) {
            if (nomeu.getText().intern()=="" || model.getRowCount()==0 )
                inserisci.setEnabled(false);
            else
                inserisci.setEnabled(true);
        }

    };

    /**
     * The add button depends only on multnomeu having text; the factor is checked when the button
     * is clicked.
     */
    DocumentListener listennomemul=new DocumentListener(){

        public void insertUpdate(DocumentEvent e) {
            if (multnomeu.getText().intern()=="" )
                insermul.setEnabled(false);
            else
                insermul.setEnabled(true);
        }

        public void removeUpdate(DocumentEvent e) {
            if (multnomeu.getText().intern()=="" )
                insermul.setEnabled(false);
            else
                insermul.setEnabled(true);
        }

        public void changedUpdate(DocumentEvent e) {
            if (multnomeu.getText().intern()=="" )
                insermul.setEnabled(false);
            else
                insermul.setEnabled(true);
        }

    };

    /**
     * Any edit of the factor clears the yellow mark that validazione set; the check reruns only on
     * the next focus loss.
     */
    DocumentListener listenfattmul=new DocumentListener(){

        public void insertUpdate(DocumentEvent e) {
            fattmul.setBackground(Color.WHITE);
        }

        public void removeUpdate(DocumentEvent e) {
            fattmul.setBackground(Color.WHITE);
        }

        public void changedUpdate(DocumentEvent e) {
            fattmul.setBackground(Color.WHITE);
        }

    };

    // Variables declaration - do not modify                     
    private javax.swing.JTextField fattmul;
    private javax.swing.JButton inserisci;
    private javax.swing.JButton insermul;
    private javax.swing.JButton annulla;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;
    private javax.swing.JTextField multnomeO;
    private javax.swing.JTextField multnomeu;
    private javax.swing.JTextField nomeO;
    private javax.swing.JTextField nomeu;
    private javax.swing.JButton removemul;
    // End of variables declaration                   

    private Info info;
    /**
     * True when editing an existing system; passed on to aggiungiSM and used to relabel the
     * confirm button.
     */
    private boolean modifica;
    /**
     * Starts as an empty list for a new system; edit mode replaces it with smun's units.
     */
    private List<InfoUnita> listaunita=new LinkedList<InfoUnita>();
    /**
     * The object that receives the typed names on confirm.
     */
    private InfoSistemaMonetario sm;
    /**
     * Built in the working constructor; the no-argument constructor leaves it null.
     */
    private simpleTableModel model;
    /**
     * Parent form that receives the finished system through aggiungiSM.
     */
    private InserireEE form;
    /**
     * Set through SetPadre; hidden by both the confirm and the cancel button.
     */
    private SmForm finestra;
}
