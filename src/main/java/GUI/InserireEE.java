/*
 * Shows a form, hosted in a caller-supplied JDialog, for creating or editing one
 * InfoEnteEmettitore together with two child lists: InfoZecca entries and SM_Unita entries, each
 * pairing an InfoSistemaMonetario with its InfoUnita list. In edit mode the constructor fills the
 * form from the entity and from lookups on info; in both modes the user then changes the two lists
 * through helper dialogs that call back into the public aggiungi/modifica methods. Confirming
 * copies the fields into the entity, rejects a duplicate name or an inverted date range, and hands
 * the entity and both lists to GestireEasyCatalogo. The static creaInserireEEDialog shows the form
 * modally and reports through confermato whether a save completed.
 */
package GUI;

import EasyCoin07.Main;

import Gestione.GestireEasyCatalogo;

import Storage.Info;
import Storage.InfoEmissione;
import Storage.InfoEnteEmettitore;
import Storage.InfoSistemaMonetario;
import Storage.InfoTipoMoneta;
import Storage.InfoUnita;
import Storage.InfoZecca;

import com.toedter.calendar.JDateChooser;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class InserireEE extends javax.swing.JPanel {

    /**
     * Data source for the duplicate-name check and for every lookup of emissions, coin types,
     * mints, systems and units in this form.
     */
    private Info info;
    /**
     * Chosen once in the constructor: true edits the passed entity and routes confirm to
     * gec.modificaEE, false starts from a new entity and routes to gec.inserisciEE.
     */
    private boolean modifica;
    /**
     * The entity being built or edited; the constructor replaces this initial instance, and
     * confermaActionPerformed writes the form fields into it before saving.
     */
    private InfoEnteEmettitore infoEnteEmettitore = new InfoEnteEmettitore();
    /**
     * Display model for jList1; holds the same InfoZecca objects as zecche.
     */
    private DefaultListModel listmodel = new DefaultListModel();
    /**
     * Display model for jList2; compilaListaSM rebuilds it from listsmunita so each row index
     * matches the same index in that list, which the removal code depends on.
     */
    private DefaultListModel listmodelsm = new DefaultListModel();
    /**
     * Mints passed to gec on save; compila replaces the whole list with the result of
     * info.getAllZfromEE.
     */
    private List<InfoZecca> zecche = new LinkedList<>();
    /**
     * Systems with their units, in display order, passed to gec on save.
     */
    private List<SM_Unita> listsmunita = new LinkedList<>();
    private GestireEasyCatalogo gec;
    /**
     * Row of jList2 being edited, set by modificasmActionPerformed and read by aggiungiSM in edit
     * mode to choose which entry to overwrite.
     */
    private int indicemod;
    /**
     * Host dialog; this panel is added to it, its title is set here, and it is hidden on cancel or
     * on a completed save.
     */
    private JDialog dialog;
    private boolean confermato = false; //false se annullato
    /**
     * Second data source, also checked for duplicate names and passed on to the child dialogs.
     */
    private Info infoPerm;

    /** Creates new form InserireEE */
    public InserireEE() {
        // Only builds the widgets: no dialog, data or enabling listeners are attached, so the
        // confirm button stays disabled.
        initComponents();
    }

    /**
     * Wires the panel into dialog, binds the list models, stores the collaborators and, in edit
     * mode, loads the entity's data; an SQLException from that loading reaches the caller.
     */
    public InserireEE(Info info, InfoEnteEmettitore infoEnteEmettitore, Info infoPerm, boolean modifica, GestireEasyCatalogo gec, JDialog dialog) throws SQLException {

        initComponents();
        this.dialog = dialog;
        if (modifica) {
            // In edit mode the confirm button is relabelled as well, so the same form serves both
            // flows.
            dialog.setTitle("Modifica Ente Emettitore");
            conferma.setText("Modifica");
        } else {
            dialog.setTitle("Inserimento Ente Emettitore");
        }
        // Adding the panel here lets the caller just pack and show the dialog.
        dialog.add(this);
        // The models must be bound before compila fills them, or the loaded rows would not appear
        // in the lists.
        jList1.setModel(listmodel);
        jList2.setModel(listmodelsm);

        this.info = info;
        this.infoPerm = infoPerm;
        // In insert mode the passed entity is ignored and a fresh one is used.
        if (modifica) {
            this.infoEnteEmettitore = infoEnteEmettitore;
        } else {
            this.infoEnteEmettitore = new InfoEnteEmettitore();
        }
        this.modifica = modifica;
        this.gec = gec;
        // Recomputes whether confirm is allowed after each edit of nome or area; all three
        // callbacks apply the same rule.
        DocumentListener listenNome = new DocumentListener() {

            public void insertUpdate(DocumentEvent e) {
                // intern() gives the canonical instance, and the literal "" is canonical, so !=
                // here is true exactly when the text is non-empty. Confirm needs nome, area and at
                // least one monetary system; zecche, the optional fields and the dates are not
                // part of the rule.
                if (nome.getText().intern() != "" && area.getText().intern() != "" && listmodelsm.size() != 0) {
                    conferma.setEnabled(true);
                } else {
                    conferma.setEnabled(false);
                }
            }

            public void removeUpdate(DocumentEvent e) {
                if (nome.getText().intern() != "" && area.getText().intern() != "" && listmodelsm.size() != 0) {
                    conferma.setEnabled(true);
                } else {
                    conferma.setEnabled(false);
                }
            }

            public void changedUpdate(DocumentEvent e) {
                if (nome.getText().intern() != "" && area.getText().intern() != "" && listmodelsm.size() != 0) {
                    conferma.setEnabled(true);
                } else {
                    conferma.setEnabled(false);
                }
            }
        };

        // Applies the same rule when the monetary-system model changes, so adding the first system
        // or removing the last one toggles the button even if no text changes.
        ListDataListener listenlista = new ListDataListener() {

            public void intervalAdded(ListDataEvent e) {
                if (nome.getText().intern() != "" && area.getText().intern() != "" && listmodelsm.size() != 0) {
                    conferma.setEnabled(true);
                } else {
                    conferma.setEnabled(false);
                }
            }

            public void intervalRemoved(ListDataEvent e) {
                if (nome.getText().intern() != "" && area.getText().intern() != "" && listmodelsm.size() != 0) {
                    conferma.setEnabled(true);
                } else {
                    conferma.setEnabled(false);
                }
            }

            public void contentsChanged(ListDataEvent e) {
                if (nome.getText().intern() != "" && area.getText().intern() != "" && listmodelsm.size() != 0) {
                    conferma.setEnabled(true);
                } else {
                    conferma.setEnabled(false);
                }
            }
        };
        // The listeners are attached before compila runs, so the setText and addElement calls it
        // makes fire them and enable confirm for a complete record; reversing the order would
        // leave the button disabled until the user typed.
        nome.getDocument().addDocumentListener(listenNome);
        area.getDocument().addDocumentListener(listenNome);
        listmodelsm.addListDataListener(listenlista);
        if (modifica) {
            compila();
        }
    }

    /** This method is called from within the constructors to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        nome = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        nomeO = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        area = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        // Each date chooser is constructed between Main.changeUIStandard and
        // Main.changeUISubstance, so only those two components are created while the first call's
        // UI setting is active.
        Main.changeUIStandard();
        dataI = new com.toedter.calendar.JDateChooser();
        Main.changeUISubstance();
        jLabel5 = new javax.swing.JLabel();
        Main.changeUIStandard();
        dataF = new com.toedter.calendar.JDateChooser();
        Main.changeUISubstance();
        jLabel6 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        note = new javax.swing.JTextArea();
        jPanel1 = new javax.swing.JPanel();
        inserisci = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        jList1 = new javax.swing.JList();
        rimuovi = new javax.swing.JButton();
        modificaz = new javax.swing.JButton();
        conferma = new javax.swing.JButton();
        annulla = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        inserireSM = new javax.swing.JButton();
        modificasm = new javax.swing.JButton();
        rimuovism = new javax.swing.JButton();
        jScrollPane3 = new javax.swing.JScrollPane();
        jList2 = new javax.swing.JList();
        jLabel9 = new javax.swing.JLabel();

        jLabel1.setText("Nome(*):");

        nome.setHorizontalAlignment(javax.swing.JTextField.LEFT);

        jLabel2.setText("Nome Originale");

        nomeO.setHorizontalAlignment(javax.swing.JTextField.LEFT);

        jLabel3.setText("Area Geografica (*)");

        area.setHorizontalAlignment(javax.swing.JTextField.LEFT);

        jLabel4.setText("Data Inizio");

        jLabel5.setText("Data Fine");

        jLabel6.setText("Note");

        note.setColumns(20);
        note.setRows(5);
        jScrollPane1.setViewportView(note);

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Zecche"));

        inserisci.setText("Inserisci");
        inserisci.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                inserisciActionPerformed(evt);
            }
        });

        // Single selection keeps getSelectedValue, getSelectedIndex and getMinSelectionIndex
        // pointing at the same row, which the edit and remove handlers use interchangeably.
        jList1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jList1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jList1MouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(jList1);

        rimuovi.setText("Rimuovi");
        rimuovi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rimuoviActionPerformed(evt);
            }
        });

        modificaz.setText("Modifica");
        modificaz.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                modificazActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 661, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(rimuovi, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(modificaz, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(inserisci, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                        .addComponent(inserisci)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(modificaz)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(rimuovi)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        conferma.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Resource/conferma.png"))); // NOI18N
        conferma.setText("Conferma");
        // Starts disabled; only the listeners set up in the full constructor can enable it.
        conferma.setEnabled(false);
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

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Sistemi Monetari (*)"));

        inserireSM.setText("Inserisci");
        inserireSM.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                inserireSMActionPerformed(evt);
            }
        });

        modificasm.setText("Modifica");
        modificasm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                modificasmActionPerformed(evt);
            }
        });

        rimuovism.setText("Rimuovi");
        rimuovism.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rimuovismActionPerformed(evt);
            }
        });

        jList2.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jList2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jList2MouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(jList2);

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 661, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(rimuovism, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(modificasm, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(inserireSM))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane3, javax.swing.GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                        .addComponent(inserireSM)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(modificasm)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(rimuovism)))
                .addContainerGap())
        );

        jLabel9.setText("(*) Campo Obbligatorio");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(nome, javax.swing.GroupLayout.PREFERRED_SIZE, 148, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel4)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(dataI, javax.swing.GroupLayout.PREFERRED_SIZE, 149, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addGap(21, 21, 21)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(jLabel5, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel2))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(dataF, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 136, Short.MAX_VALUE)
                            .addComponent(nomeO, javax.swing.GroupLayout.Alignment.TRAILING))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel3)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(area, javax.swing.GroupLayout.DEFAULT_SIZE, 221, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel6)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 747, Short.MAX_VALUE))
                    .addComponent(jPanel2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jLabel9)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 471, Short.MAX_VALUE)
                        .addComponent(conferma)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(annulla)))
                .addContainerGap())
        );

        // Forces both date choosers to the same width.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {dataF, dataI});

        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(nome, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(nomeO, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(area, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel4)
                    .addComponent(jLabel5)
                    .addComponent(dataF, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(dataI, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel6)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(conferma)
                    .addComponent(jLabel9)
                    .addComponent(annulla))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>

    /**
     * A double click acts as a click on the mint edit button, so it follows the same selection
     * check.
     */
    private void jList1MouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            modificaz.doClick();
        }
    }

    private void inserisciActionPerformed(java.awt.event.ActionEvent evt) {
        // Opens the mint editor in insert mode (false) on a blank InfoZecca, passing this panel
        // and the host dialog.
        InserireZecca.CreaInserisciZecca(info, infoPerm, new InfoZecca(), false, dialog, this);
    }

    private void rimuoviActionPerformed(java.awt.event.ActionEvent evt) {
        // Shows an error and stops if no row is selected.
        if (jList1.isSelectionEmpty()) {
            JOptionPane.showMessageDialog(null, "Selezionare un elemento da rimuovere", "Errore", JOptionPane.ERROR_MESSAGE);
        } else {
            InfoZecca app = (InfoZecca) jList1.getSelectedValue();
            boolean zecpres = false;
            List<InfoEmissione> listaem = null;
            try {
                // Reads every emission from info to see whether the selected mint is still
                // referenced; if the read fails, an error is shown and the list stays unchanged.
                listaem = info.getAllE(null, null);
            } catch (SQLException ex) {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(null, "Lettura dei dati non riuscita: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // The loop does not stop at the first match; one emission whose zecca id equals the
            // selected id is enough to set zecpres.
            for (Iterator<InfoEmissione> it = listaem.iterator(); it.hasNext();) {
                InfoEmissione elem = it.next();
                if (elem.getZeccaId().equals(app.getId())) {
                    zecpres = true;
                }
            }
            boolean b;
            // An unreferenced mint only needs a yes/no confirmation.
            if (!zecpres) {
                b = true;
                int scelta = JOptionPane.showConfirmDialog(null, "Nessuna Emissione collegata\nConfermare la Rimozione?", "Conferma", JOptionPane.YES_NO_OPTION);
                // Only YES_OPTION removes the mint; No or closing the box keeps it.
                if (scelta != JOptionPane.YES_OPTION) {
                    b = false;
                }
            } else {
                // A referenced mint goes through RimuoviZecca, and its boolean result alone
                // decides the removal.
                b = RimuoviZecca.CreaRimuoviZecca(info, infoPerm, app, dialog);
            }
            // Removal is by object, from both the display model and zecche, so the two stay
            // aligned.
            if (b) {
                listmodel.removeElement(app);
                zecche.remove(app);
            }
        }
    }

    private void modificazActionPerformed(java.awt.event.ActionEvent evt) {
        // Opens the mint editor in edit mode on the selected object; modificazecca later writes
        // the result back into the currently selected row.
        if (jList1.isSelectionEmpty()) {
            JOptionPane.showMessageDialog(null, "Selezionare un elemento da modificare", "Errore", JOptionPane.ERROR_MESSAGE);
        } else {
            InserireZecca.CreaInserisciZecca(info, infoPerm, (InfoZecca) jList1.getSelectedValue(), true, dialog, this);
        }
    }

    private void jList2MouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            // Double click forwards to the system edit button.
            modificasm.doClick();
        }
    }

    private void annullaActionPerformed(java.awt.event.ActionEvent evt) {
        // Cleared explicitly so a cancel after an earlier failed attempt still reports false to
        // creaInserireEEDialog.
        confermato = false;
        dialog.setVisible(false);
    }

    private void rimuovismActionPerformed(java.awt.event.ActionEvent evt) {
        if (jList2.isSelectionEmpty()) {
            JOptionPane.showMessageDialog(null, "Selezionare un elemento da rimuovere", "Errore", JOptionPane.ERROR_MESSAGE);
        } else {
            // The selected row is cast to SM_Unita because compilaListaSM fills jList2 only from
            // listsmunita.
            SM_Unita app = (SM_Unita) jList2.getSelectedValue();
            boolean smpres = false;
            // A system counts as in use if any coin type, across all of info, references any of
            // its units; the nested loop compares every coin type with every unit, for example 40
            // coin types and 3 units give 120 comparisons.
            List<InfoUnita> listaU = app.getUnita();
            List<InfoTipoMoneta> listaTM = null;
            try {
                // If reading coin types fails, the handler shows an error and returns without
                // removing anything.
                listaTM = info.getAllTM(null, null);
            } catch (SQLException ex) {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(null, "Lettura dei dati non riuscita: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
                return;
            }
            for (Iterator<InfoTipoMoneta> it = listaTM.iterator(); it.hasNext();) {
                InfoTipoMoneta elem = it.next();
                for (Iterator<InfoUnita> itu = listaU.iterator(); itu.hasNext();) {
                    InfoUnita elemu = itu.next();
                    if (elem.getUnitaId().equals(elemu.getId())) {
                        smpres = true;
                    }
                }
            }
            // An unused system needs only OK/Cancel; a used one goes through RimuoviSM, whose
            // result decides.
            if (!smpres) {
                int a = JOptionPane.showConfirmDialog(null, "Rimuovere l'elemento selezionato ?", "Conferma", JOptionPane.OK_CANCEL_OPTION);
                // Any answer other than OK, including closing the dialog, keeps the entry.
                if (a == JOptionPane.OK_OPTION) {
                    // Removing the same index from the model and from listsmunita keeps both lists
                    // in step; for example deleting row 1 of three leaves rows 0 and 2 renumbered
                    // to 0 and 1 in both.
                    int i = jList2.getSelectedIndex();
                    listmodelsm.removeElementAt(i);
                    listsmunita.remove(i);
                }
            } else {
                boolean b = RimuoviSM.CreaRimuoviSM(info, infoPerm, app, dialog);
                if (b) {
                    int i = jList2.getSelectedIndex();
                    listmodelsm.removeElementAt(i);
                    listsmunita.remove(i);
                }
            }
        }
    }

    private void modificasmActionPerformed(java.awt.event.ActionEvent evt) {
        if (!jList2.isSelectionEmpty()) {
            InserireSM pannellosm = null;
            SM_Unita app = (SM_Unita) jList2.getSelectedValue();
            // Saved before the editor opens because aggiungiSM in edit mode overwrites this
            // position; with single selection it equals the selected row.
            indicemod = jList2.getMinSelectionIndex();
            try {
                // The editor gets this panel so it can report back; an SQLException while building
                // it shows an error and no window opens.
                pannellosm = new InserireSM(info, app, true, this);
            } catch (SQLException ex) {
                JOptionPane.showMessageDialog(null, "Lettura dei dati non riuscita: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // The editor is shown in its own SmForm window, centred on screen.
            SmForm smform = new SmForm(pannellosm);
            smform.setTitle("Modifica  Sistema Monetario");
            smform.setLocationRelativeTo(null);
            smform.setVisible(true);
        } else {
            JOptionPane.showMessageDialog(null, "Selezionare un elemento da modificare", "Errore", JOptionPane.ERROR_MESSAGE);
        }

    }

    private void inserireSMActionPerformed(java.awt.event.ActionEvent evt) {
        InserireSM pannellosm = null;
        try {
            // Insert mode starts the editor on an empty SM_Unita.
            pannellosm = new InserireSM(info, new SM_Unita(), false, this);
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Lettura dei dati non riuscita: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
            return;
        }
        SmForm smform = new SmForm(pannellosm);
        smform.setTitle("Inserimento Sistema Monetario");
        smform.setLocationRelativeTo(null);
        smform.setVisible(true);
    }

    /**
     * Appends to both zecche and the display model, keeping them in the same order.
     */
    public void aggiungizecca(InfoZecca app) {
        zecche.add(app);
        listmodel.addElement(app);
    }

    public void modificazecca(InfoZecca app) {
        // Replaces the row at jList1's current selection, so the selection must not change between
        // opening the mint editor and this call.
        listmodel.setElementAt(app, jList1.getMinSelectionIndex());
    }

    /**
     * Validates and saves. The steps run in order: copy the fields into the entity, check
     * duplicate names in infoPerm and then in info, check the dates, then insert or update; any
     * failed read or save shows an error and leaves the dialog open.
     */
    private void confermaActionPerformed(java.awt.event.ActionEvent evt) {
        int checkdata = 0;
        List<InfoEnteEmettitore> listaenti = null;
        // The fields are copied before the duplicate check because that check reads the name back
        // from the entity.
        infoEnteEmettitore.setAreaGeografica(area.getText());
        infoEnteEmettitore.setDataFine(dataF.getDate());
        infoEnteEmettitore.setDataInizio(dataI.getDate());
        infoEnteEmettitore.setNome(nome.getText());
        infoEnteEmettitore.setNomeOriginale(nomeO.getText());
        infoEnteEmettitore.setNote(note.getText());
        boolean duplic = false;
        try {
            listaenti = infoPerm.getAllEE(null, null);
        } catch (SQLException ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, "Lettura dei dati non riuscita: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Names match case-insensitively, and a record with the same id is skipped so an edited
        // entity does not clash with itself; for example an existing "Italia" with id 3 blocks a
        // new "ITALIA" whose id differs from 3.
        for (Iterator<InfoEnteEmettitore> it = listaenti.iterator(); it.hasNext();) {
            InfoEnteEmettitore elem = it.next();
            if (elem.getNome().toUpperCase().equals(infoEnteEmettitore.getNome().toUpperCase()) && !elem.getId().equals(infoEnteEmettitore.getId())) {
                duplic = true;
            }
        }
        try {
            // The same scan is repeated on info, so a name clash in either source blocks the save.
            listaenti = info.getAllEE(null, null);
        } catch (SQLException ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, "Lettura dei dati non riuscita: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
            return;
        }
        for (Iterator<InfoEnteEmettitore> it = listaenti.iterator(); it.hasNext();) {
            InfoEnteEmettitore elem = it.next();
            if (elem.getNome().toUpperCase().equals(infoEnteEmettitore.getNome().toUpperCase()) && !elem.getId().equals(infoEnteEmettitore.getId())) {
                duplic = true;
            }
        }
        boolean b = false;
        String str = "";
        try {
            // Date.compareTo returns 1 only when the start is after the end. If either date is
            // empty, a NullPointerException ends the check with checkdata still 0, so a missing
            // date never blocks the save.
            checkdata = dataI.getDate().compareTo(dataF.getDate());
            if (checkdata == 1) {
                str = str + "La data di Inizio deve essere antecedente alla data di Fine";
            }
        } catch (java.lang.NullPointerException e) {
        }
        // An inverted date range shows its message and skips everything below.
        if (checkdata == 1) {
            JOptionPane.showMessageDialog(null, str, "Errore", JOptionPane.ERROR_MESSAGE);
        }

        if (checkdata != 1) {
            // The duplicate check is reported only when the dates are valid, so at most one error
            // box appears per click.
            if (duplic) {
                JOptionPane.showMessageDialog(null, "Il nome dell'ente è già presente", "Errore", JOptionPane.ERROR_MESSAGE);
            } else {

                // Insert mode saves the entity with the current zecche and listsmunita in one call
                // to gec.
                if (!modifica) {
                    try {
                        // b is set before the insert call; a failed insert returns before the
                        // dialog closes, so the user can correct or cancel.
                        b = true;
                        gec.inserisciEE(infoEnteEmettitore, zecche, listsmunita);
                    } catch (SQLException ex) {
                        ex.printStackTrace();
                        JOptionPane.showMessageDialog(null, "Salvataggio non riuscito: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else {
                    try {
                        // If no coin type is linked to this entity, a plain yes/no confirmation is
                        // enough; otherwise ModificareEE2 decides whether the update goes ahead.
                        if (info.getAllTMfromEE(infoEnteEmettitore.getId(), null, null).size() == 0) {
                            b = true;
                            int a = JOptionPane.showConfirmDialog(null, "Nessun Tipo di moneta collegato\nConfermare le modifiche", "Conferma", JOptionPane.YES_NO_OPTION);
                            // Only YES_OPTION goes ahead; No or closing the box cancels the edit
                            // and leaves the dialog open.
                            if (a != JOptionPane.YES_OPTION) {
                                b = false;
                            }
                        } else {
                            b = ModificareEE2.creaModificareEE2(info, infoPerm, infoEnteEmettitore, dialog);
                        }
                    } catch (SQLException ex) {
                        // An SQLException from the lookup or from ModificareEE2 is only printed; b
                        // keeps the value it had when the exception was thrown, and that value
                        // alone decides whether modificaEE runs.
                        ex.printStackTrace();
                    }
                    if (b) {
                        try {
                            // A failed update shows an error and returns before confermato is set,
                            // leaving the dialog open.
                            gec.modificaEE(infoEnteEmettitore, zecche, listsmunita);
                        } catch (SQLException ex) {
                            ex.printStackTrace();
                            JOptionPane.showMessageDialog(null, "Salvataggio non riuscito: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                }
                // The dialog is hidden and success is reported only when b is still true at this
                // point.
                if (b) {
                    confermato = true;
                    dialog.setVisible(false);
                }
            }
        }
    }

    /**
     * Fills the form from the entity, then loads its mints and its monetary systems from info; for
     * each system it also fetches that system's units to build one SM_Unita, so n systems cost n+1
     * reads.
     */
    private void compila() throws SQLException {
        nome.setText(infoEnteEmettitore.getNome());
        nomeO.setText(infoEnteEmettitore.getNomeOriginale());
        area.setText(infoEnteEmettitore.getAreaGeografica());
        dataI.setDate(infoEnteEmettitore.getDataInizio());
        dataF.setDate(infoEnteEmettitore.getDataFine());
        note.setText(infoEnteEmettitore.getNote());

        // Replaces zecche with the loaded list rather than adding to it, so the model built from
        // it holds the same objects.
        zecche = info.getAllZfromEE(infoEnteEmettitore.getId(), null, null);
        List<InfoSistemaMonetario> appsm = info.getAllSMfromEE(infoEnteEmettitore.getId(), null, null);
        for (int i = 0; i < appsm.size(); i++) {
            InfoSistemaMonetario sm2 = appsm.get(i);
            List<InfoUnita> applisu = info.getAllUnitafromSM(sm2.getId(), null, null);
            SM_Unita appsmu = new SM_Unita(sm2, applisu);
            listsmunita.add(appsmu);
        }
        // Rebuilding the models last fires the list listener, which enables confirm once the first
        // system is added and the text fields are filled.
        compilaListazecche(zecche);
        compilaListaSM(listsmunita);
    }

    /**
     * Clears and refills the mint model from the given list, in list order.
     */
    private void compilaListazecche(List<InfoZecca> lista) {
        listmodel.clear();
        for (int i = 0; i < lista.size(); i++) {
            listmodel.addElement(lista.get(i));
        }

    }

    /**
     * Clears and refills jList2 from listasmunita; the clear and each add fire the list listener,
     * so the confirm state is recomputed along the way.
     */
    private void compilaListaSM(List<SM_Unita> listasmunita) {
        listmodelsm.clear();
        for (int i = 0; i < listasmunita.size(); i++) {
            listmodelsm.addElement(listasmunita.get(i));
        }
    }

    /**
     * Callback for the system editor: insert mode appends, edit mode overwrites position
     * indicemod; both paths then rebuild jList2 so it matches listsmunita again.
     */
    public void aggiungiSM(SM_Unita app, boolean modifica) {
        if (!modifica) {
            listsmunita.add(app);
        } else {
            listsmunita.set(indicemod, app);
        }
        compilaListaSM(listsmunita);
    }

    /**
     * Builds a modal dialog owned by frame, shows the form in it and returns true only when a save
     * completed.
     */
    public static boolean creaInserireEEDialog(Info info, Info infoPerm, InfoEnteEmettitore infoEnteEmettitore, boolean modifica, GestireEasyCatalogo gec, JFrame frame) {
        InserireEE inserireEE1;
        JDialog dialog = new JDialog(frame, true);

        try {
            // The constructor adds the panel to the dialog and sets its title, so only packing,
            // centring and showing remain.
            inserireEE1 = new InserireEE(info, infoEnteEmettitore, infoPerm, modifica, gec, dialog);
            dialog.pack();
            dialog.setLocationRelativeTo(null);
            // setVisible on a modal JDialog blocks until the dialog is hidden, which happens on
            // cancel or on a completed save, so confermato is final when it is read.
            dialog.setVisible(true);
            return inserireEE1.isConfermato();
        } catch (SQLException ex) {
            // If loading the entity fails during construction, the dialog is never shown and the
            // method returns false.
            ex.printStackTrace();
        }
        return false;
    }

    public boolean isConfermato() {
        // Read by creaInserireEEDialog after the modal dialog closes; true only after a completed
        // insert or update.
        return confermato;
    }
    // Variables declaration
    private javax.swing.JButton annulla;
    private javax.swing.JTextField area;
    private javax.swing.JButton conferma;
    private com.toedter.calendar.JDateChooser dataF;
    private com.toedter.calendar.JDateChooser dataI;
    private javax.swing.JButton inserireSM;
    private javax.swing.JButton inserisci;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JList jList1;
    private javax.swing.JList jList2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JButton modificasm;
    private javax.swing.JButton modificaz;
    private javax.swing.JTextField nome;
    private javax.swing.JTextField nomeO;
    private javax.swing.JTextArea note;
    private javax.swing.JButton rimuovi;
    private javax.swing.JButton rimuovism;
    // End of variables declaration
}
