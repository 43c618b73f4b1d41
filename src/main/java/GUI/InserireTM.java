/*
 * Builds and runs a modal form that creates or edits one InfoTipoMoneta record belonging to the
 * entity idente. The constructor fills the combo boxes from Info, attaches the document and focus
 * listeners, and in edit mode pre-fills every field. It also places a Contenitore above the form
 * with the entity sheet and, when inserting, the entity's other records. Leaving a numeric field
 * runs validazione, which colours bad input yellow, and typing clears that colour again. Conferma
 * reads every field back into infotm and, if all are valid, saves through gec, sets confermato and
 * hides the dialog; creaInserireTMDialog blocks on that modal dialog and returns isConfermato.
 */
package GUI;

import Gestione.GestireEasyCatalogo;

import Storage.Forma;
import Storage.Info;
import Storage.InfoSistemaMonetario;
import Storage.InfoTipoMoneta;
import Storage.InfoUnita;
import Storage.ValoreNominale;

import Visualizzazione.Contenitore;
import Visualizzazione.Frammenti.TMAddizionali;
import Visualizzazione.Frammenti.TMMinimali;
import Visualizzazione.Schede.EESchedaCompleto;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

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
 * Panel placed inside the JDialog given to its constructor; it never opens or closes a window
 * itself and ends the dialog only by hiding it.
 */
public class InserireTM extends javax.swing.JPanel
{
    private JTextField bordo;
    private JButton conferma;
    /**
     * denom, numer and unita together hold the nominal value, laid out as unita + numer / denom
     * with jLabel12 and jLabel14 between them, and read into the integer part, numerator and
     * denominator of ValoreNominale.
     */
    private JTextField denom;
    private JTextField descr;
    private JTextField dimensione;
    /**
     * Holds five shape entries added by the constructor; their index order must match both Forma
     * switches, the one in the constructor and the one in confermaActionPerformed.
     */
    private JComboBox formamon;
    private JButton annulla;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTextField materiale;
    /**
     * Units of the system chosen in nomesm; refilled by nomesmActionPerformed each time nomesm
     * fires, and read by Conferma as the record's unit.
     */
    private JComboBox mult;
    /**
     * Monetary systems of the entity, held as InfoSistemaMonetario objects; its selection decides
     * what mult contains.
     */
    private JComboBox nomesm;
    private JTextArea note;
    private JTextField numer;
    private JPanel panel;
    private JTextField peso;
    private JTextField spessore;
    private JTextField unita;
    //Fine variabili dichiarazione componenti

    //Variabili dichiarazione non componenti
    private Info info ;
    private InfoTipoMoneta infotm;
    private GestireEasyCatalogo gec;
    /**
     * True when editing an existing record; it picks the dialog title, the button text, where
     * infotm comes from, whether the listing is shown and whether Conferma inserts or updates.
     */
    private boolean modifica;
    /**
     * Entity id, used to load its systems and the listing and written into infotm by Conferma.
     */
    private int idente;
    /**
     * Only handed on to ModificareTM2 when an edited record has linked emissions.
     */
    private Info infoPerm;
    private JDialog dialog;
    /**
     * Read by creaInserireTMDialog after the modal dialog closes; set to true only after a
     * successful save and to false by Annulla.
     */
    private boolean confermato;

    /**
     * Builds only the widgets: info, infotm, gec and dialog stay null and the system and unit
     * combo boxes have no items.
     */
    public InserireTM()
    {
        initComponents();
    }

    /**
     * Requires a non-null dialog, since the panel sets its title and adds itself to it. Any
     * SQLException from reading systems, units or records propagates to the caller before the
     * dialog is shown.
     */
    public InserireTM(Info info,
                      Info infoPerm,
                      int idente,
                      InfoTipoMoneta infotm,
                      boolean modifica,
                      GestireEasyCatalogo gec,
                      JDialog dialog) throws SQLException
    {
        initComponents();


        this.dialog = dialog;
        // In edit mode the dialog title and the button text both change, while the button's icon
        // stays the same.
        if (modifica)
        {
            dialog.setTitle("Modifica  Tipo Moneta");
            conferma.setText("Modifica");
        }
        else
            dialog.setTitle("Inserimento Tipo Moneta");

        //Si aggiunge il pannello al dialog
        dialog.add(this);

        this.infoPerm = infoPerm;
        this.info = info;
        this.idente = idente;
        // In insert mode the infotm argument is ignored and Conferma fills a new record. In edit
        // mode the caller's own object is changed in place by Conferma, even when validation then
        // fails or the save is declined.
        if (modifica)
            this.infotm = infotm;
        else
            this.infotm = new InfoTipoMoneta();
        this.modifica = modifica;
        this.gec = gec;


        // The position of each entry is the Forma index used by both switches. The first entry
        // added becomes the initial selection, so a new record defaults to ALTRO.
        formamon.addItem("ALTRO");
        formamon.addItem("BUCATA");
        formamon.addItem("LOBATA");
        formamon.addItem("POLIGONO");
        formamon.addItem("ROTONDA");

        //Aggiunta listener
        this.dimensione.getDocument().addDocumentListener(listendimensione);
        // These listener fields are instance initialisers, which run before the constructor body
        // even though they are declared at the end of the class, so they are already non-null
        // here.
        this.peso.getDocument().addDocumentListener(listenpeso);
        this.spessore.getDocument().addDocumentListener(listenspessore);

        //Si inseriscono i sistemi monetari
        List<InfoSistemaMonetario> sm = this.info.getAllSMfromEE(idente, null, null);
        // Adds one entry per monetary system of the entity. With none, nomesm and mult stay empty
        // and Conferma will report Unità.
        for (int i = 0; i < sm.size(); i++)
            nomesm.addItem(sm.get(i));
        // Selecting index 0 fires nomesm's action listener, which fills mult with that system's
        // units; Conferma reads the unit from mult. If the entity has no monetary systems, nothing
        // is selected and mult stays empty.
        if (nomesm.getItemCount() > 0)
            nomesm.setSelectedIndex(0);

        //Si aggiunge il listener
        DocumentListener listenvalnom = new DocumentListener()
        {
            @Override
            public void insertUpdate(DocumentEvent e)
            {
                // intern() returns the pooled copy of a string and the literal "" is pooled, so ==
                // "" here tests for empty text. The XOR is true when exactly one of denom and
                // numer is filled, and that disables Conferma; e.g. numer "1" with an empty denom
                // keeps the button disabled until denom is filled or numer is cleared.
                if (((denom.getText().intern() == "") ^ (numer.getText().intern() == ""))
                        == false)
                {
                    if (unita.getText() != "" ||
                        denom.getText().intern() != "" ||
                        numer.getText().intern() != "")
                        conferma.setEnabled(true);
                    else
                        conferma.setEnabled(false);
                } 
                else
                {
                    conferma.setEnabled(false);
                }
                // Any edit to one of the three parts clears the yellow mark on all three, because
                // validazione and Conferma mark them as a group.
                denom.setBackground(Color.WHITE);
                numer.setBackground(Color.WHITE);
                unita.setBackground(Color.WHITE);
            }

            @Override
            public void removeUpdate(DocumentEvent e)
            {
                if (((denom.getText().intern() == "") ^ (numer.getText().intern() == ""))
                        == false)
                {
                    // With both denom and numer filled or both empty, the button is enabled when
                    // at least one of the three parts has text, so clearing all three disables it.
                    if (unita.getText().intern() != "" ||
                        denom.getText().intern() != "" ||
                        numer.getText().intern() != "")
                        conferma.setEnabled(true);
                    else
                        conferma.setEnabled(false);
                } 
                else
                {
                    conferma.setEnabled(false);
                }
                denom.setBackground(Color.WHITE);
                numer.setBackground(Color.WHITE);
                unita.setBackground(Color.WHITE);
            }

            @Override
            public void changedUpdate(DocumentEvent e)
            {
                if (((denom.getText().intern() == "") ^ (numer.getText().intern() == ""))
                        == false)
                {
                    if (unita.getText() != "" ||
                        denom.getText().intern() != "" ||
                        numer.getText().intern() != "")
                        conferma.setEnabled(true);
                    else
                        conferma.setEnabled(false);
                }
                else
                {
                    conferma.setEnabled(false);
                }
                denom.setBackground(Color.WHITE);
                numer.setBackground(Color.WHITE);
                unita.setBackground(Color.WHITE);
            }
        };
        // Registered before the edit-mode setText calls below so that pre-filling runs the rule:
        // setting denom while numer is still empty disables Conferma, and then setting numer makes
        // both filled and enables it again.
        unita.getDocument().addDocumentListener(listenvalnom);
        denom.getDocument().addDocumentListener(listenvalnom);
        numer.getDocument().addDocumentListener(listenvalnom);

        if (modifica)
        {
            // A null shape leaves formamon on its first entry, ALTRO, which Conferma would then
            // store.
            if (infotm.getForma() != null)
            {
                // Each case selects the position where that Forma was added above; adding a Forma
                // means extending this switch, the addItem calls and the switch in
                // confermaActionPerformed together.
                switch (infotm.getForma())
                {
                    case ALTRO:
                        formamon.setSelectedIndex(0);
                        break;
                    case BUCATA:
                        formamon.setSelectedIndex(1);
                        break;
                    case LOBATA:
                        formamon.setSelectedIndex(2);
                        break;
                    case POLIGONO:
                        formamon.setSelectedIndex(3);
                        break;
                    case ROTONDA:
                        formamon.setSelectedIndex(4);
                        break;
                }
            }
            // The three parts are shown as plain integers; e.g. a stored 0 + 1/2 shows unita "0",
            // numer "1" and denom "2", which also enables Conferma through listenvalnom.
            unita.setText(infotm.getVnom().getParteIntera() + "");
            denom.setText(infotm.getVnom().getDenominatore() + "");
            numer.setText(infotm.getVnom().getNumeratore() + "");

            dimensione.setText(Formattatore.fDouble(infotm.getDimensione()));
            peso.setText(Formattatore.fDouble(infotm.getPeso()));
            bordo.setText(infotm.getBordo());
            descr.setText(infotm.getDescrizione());
            spessore.setText(Formattatore.fDouble(infotm.getSpessore()));
            materiale.setText(infotm.getMateriale());
            note.setText(infotm.getNota());

            //ricerca sistema
            int idunita = infotm.getUnitaId();
            // The record stores only a unit id, so the unit is loaded to find its system, and both
            // combo boxes are positioned from these two objects.
            InfoUnita infounita = info.getUnita(idunita);
            InfoSistemaMonetario infosm = info.getSM(infounita.getSmId());
            // Selecting a system fires nomesmActionPerformed, which refills mult with that
            // system's units, so this loop must run before the unit loop. If no system matches,
            // nomesm stays where it was and the unit loop may find nothing.
            for (int i = 0; i < nomesm.getItemCount(); i++)
            {
                InfoSistemaMonetario currsm = (InfoSistemaMonetario) nomesm.getItemAt(i);
                if (currsm.getId().equals(infosm.getId())) 
                    nomesm.setSelectedItem(currsm);
            }

            // Compares ids rather than objects, because infounita and the entries of mult come
            // from separate Info calls.
            for (int i = 0; i < mult.getItemCount(); i++)
            {
                InfoUnita currun = (InfoUnita) mult.getItemAt(i);
                if (currun.getId().equals(infounita.getId())) 
                    mult.setSelectedItem(currun);
            }
        }

        //Inserimento schede
        Contenitore c = new Contenitore();

        //Scheda dell'ente
        c.add(new EESchedaCompleto(idente, info, null, null, null));


        //Se stiamo inserendo il tipo moneta si inserisce la lista mentre
        //se la modifica stiamo inserendo il tipo moneta non si inserisce la lista
        //graficamente
        if (!modifica)
        {
            // Insert mode only: lists the entity's existing records, each as a TMMinimali followed
            // by a TMAddizionali, skipping one whose id equals infotm's.
            List<InfoTipoMoneta> infotmlist = info.getAllTMfromEE(idente, null, null);
            Iterator<InfoTipoMoneta> it = infotmlist.iterator();
            InfoTipoMoneta elem;
            while (it.hasNext())
            {
                elem = it.next();
                if (elem.getId().equals(infotm.getId()) == false)
                {
                    c.add(new TMMinimali(elem, null, null));
                    c.add(new TMAddizionali(elem, info));
                }
            }
        }
        // panel uses BorderLayout, so the Contenitore fills it inside jScrollPane2. validate lays
        // the dialog out again after this late addition.
        panel.add(c);
        dialog.validate();

    }

    /**
     * Creates every widget, hooks up its listeners and builds the GroupLayout. conferma starts
     * disabled and only listenvalnom, attached in the full constructor, enables it.
     */
    @SuppressWarnings("unchecked")
    private void initComponents()
    {
        jScrollPane1 = new JScrollPane();
        note = new JTextArea();
        jLabel1 = new JLabel();
        conferma = new JButton();
        annulla = new JButton();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        dimensione = new JTextField();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        peso = new JTextField();
        bordo = new JTextField();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        descr = new JTextField();
        spessore = new JTextField();
        materiale = new JTextField();
        nomesm = new JComboBox<>();
        jLabel11 = new JLabel();
        mult = new JComboBox<>();
        formamon = new JComboBox<>();
        unita = new JTextField();
        numer = new JTextField();
        denom = new JTextField();
        jScrollPane2 = new JScrollPane();
        panel = new JPanel();
        jLabel13 = new JLabel();
        jLabel12 = new JLabel();
        jLabel14 = new JLabel();

        note.setColumns(20);
        note.setRows(5);
        jScrollPane1.setViewportView(note);

        jLabel1.setText("Note");

        // Icons are loaded from /Resource on the classpath; if a file is absent, getResource
        // returns null and the ImageIcon constructor throws.
        conferma.setIcon(new ImageIcon(getClass().getResource("/Resource/conferma.png"))); 
        conferma.setText("Conferma");
        // Starts disabled, so in insert mode nothing can be saved until one of unita, numer or
        // denom has been typed into.
        conferma.setEnabled(false);
        conferma.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                confermaActionPerformed(evt);
            }
        });

        annulla.setIcon(new ImageIcon(getClass().getResource("/Resource/annulla.png"))); 
        annulla.setText("Annulla");
        annulla.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                annullaActionPerformed(evt);
            }
        });

        jLabel2.setText("Forma");

        jLabel3.setText("Dimensione");

        jLabel4.setText("Valore Nominale(*):");

        dimensione.setHorizontalAlignment(SwingConstants.RIGHT);
        // Leaving any of the six numeric fields reruns validazione over all of them.
        dimensione.addFocusListener(new FocusAdapter()
        {
            @Override
            public void focusLost(FocusEvent evt)
            {
                dimensioneFocusLost(evt);
            }
        });

        jLabel5.setText("Sistema Monetario(*)");

        jLabel6.setText("Peso");

        jLabel7.setText("Bordo");

        peso.setHorizontalAlignment(SwingConstants.RIGHT);
        peso.addFocusListener(new FocusAdapter()
        {
            @Override
            public void focusLost(FocusEvent evt)
            {
                pesoFocusLost(evt);
            }
        });

        bordo.setHorizontalAlignment(SwingConstants.LEFT);

        jLabel8.setText("Descrizione");

        jLabel9.setText("Spessore");

        jLabel10.setText("Materiale");

        descr.setHorizontalAlignment(SwingConstants.LEFT);

        spessore.setHorizontalAlignment(SwingConstants.RIGHT);
        spessore.addFocusListener(new FocusAdapter()
        {
            @Override
            public void focusLost(FocusEvent evt)
            {
                spessoreFocusLost(evt);
            }
        });

        materiale.setHorizontalAlignment(SwingConstants.LEFT);

        // Each action event from nomesm, including those raised by programmatic selection, reloads
        // mult.
        nomesm.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                nomesmActionPerformed(evt);
            }
        });

        jLabel11.setText("Multiplo");
        unita.setHorizontalAlignment(SwingConstants.RIGHT);
        unita.addFocusListener(new FocusAdapter()
        {
            @Override
            public void focusLost(FocusEvent evt)
            {
                unitaFocusLost(evt);
            }
        });

        numer.setHorizontalAlignment(SwingConstants.RIGHT);
        numer.addFocusListener(new FocusAdapter()
        {
            @Override
            public void focusLost(FocusEvent evt)
            {
                numerFocusLost(evt);
            }
        });

        denom.setHorizontalAlignment(SwingConstants.RIGHT);
        denom.addFocusListener(new FocusAdapter()
        {
            @Override
            public void focusLost(FocusEvent evt)
            {
                denomFocusLost(evt);
            }
        });

        panel.setLayout(new BorderLayout());
        jScrollPane2.setViewportView(panel);

        jLabel13.setText("(*) Campo Obbligatorio");

        jLabel12.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel12.setText("+");

        jLabel14.setText("/");

        // GroupLayout needs every component placed in both the horizontal and the vertical group;
        // a widget added to only one of them makes the layout fail.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 793, Short.MAX_VALUE)
                .addContainerGap())
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addGap(82, 82, 82)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 684, Short.MAX_VALUE))
                .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(unita, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel12, GroupLayout.DEFAULT_SIZE, 35, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(numer, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel14)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(denom, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE))
                .addComponent(descr, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE)
                .addComponent(formamon, 0, 175, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel9))
                .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(nomesm, 0, 177, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addComponent(spessore, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel6)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(peso))
                .addComponent(dimensione))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel11))
                .addGroup(layout.createSequentialGroup()
                .addGap(4, 4, 4)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel7)
                .addComponent(jLabel10))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(bordo, GroupLayout.DEFAULT_SIZE, 161, Short.MAX_VALUE)
                .addComponent(materiale, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 161, Short.MAX_VALUE)
                .addComponent(mult, GroupLayout.Alignment.LEADING, 0, 161, Short.MAX_VALUE)))) 
                .addGap(10, 10, 10))                                   
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jLabel13)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 490, Short.MAX_VALUE)
                .addComponent(conferma)                              
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(annulla)
                .addContainerGap()))))                              
                ;
        // Rows from top to bottom: the listing; system, unit and description; nominal value with
        // thickness, weight and material; size, edge and shape; notes; then the buttons.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel5)
                .addComponent(jLabel8)
                .addComponent(nomesm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel11)
                .addComponent(mult, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(descr, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(numer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel14)
                .addComponent(denom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel4)
                .addComponent(unita, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel12)
                .addComponent(jLabel6)
                .addComponent(jLabel9)
                .addComponent(spessore, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addComponent(peso, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel10)
                .addComponent(materiale, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel3)
                .addComponent(dimensione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel7)
                .addComponent(bordo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(formamon, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGroup(layout.createSequentialGroup()
                .addGap(60, 60, 60)
                .addComponent(jLabel2)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel1)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(annulla)
                .addComponent(conferma)
                .addComponent(jLabel13))
                .addContainerGap())
                );
    }

    /**
     * Each focus handler revalidates the whole form, not only the field that lost focus.
     */
    private void denomFocusLost(FocusEvent evt)
    {                                       
        validazione();
    }                                      

    private void numerFocusLost(FocusEvent evt)
    {                                       
        validazione();
    }                                      

    private void unitaFocusLost(FocusEvent evt)
    {                                       
        validazione();
    }                                      

    private void dimensioneFocusLost(FocusEvent evt)
    {                                             
        validazione();
    }                                            

    private void pesoFocusLost(FocusEvent evt)
    {                                    
        validazione();
    }                                   

    private void spessoreFocusLost(FocusEvent evt)
    {                                        
        validazione();
    }                                       

    /**
     * Clears all marks, then colours yellow each numeric field whose non-empty text fails to
     * parse. Empty fields pass, and the result only colours fields: it neither enables nor
     * disables Conferma, which repeats its own checks.
     */
    private void validazione()
    {
        sbianca();
        try
        {
            // Any exception thrown by Formattatore.parseDouble counts as bad input for that field.
            if (spessore.getText().intern() != "")
                Formattatore.parseDouble(spessore.getText());
        }
        catch (Exception ex)
        {
            spessore.setBackground(Color.YELLOW);
        }
        try
        {
            if (peso.getText().intern() != "")
                Formattatore.parseDouble(peso.getText());
        }
        catch (Exception ex)
        {
            peso.setBackground(Color.YELLOW);
        }
        try
        {
            if (dimensione.getText().intern() != "")
                Formattatore.parseDouble(dimensione.getText());
        }
        catch (Exception ex)
        {
            dimensione.setBackground(Color.YELLOW);
        }
        // The three nominal-value parts share one try, so the first part that fails to parse skips
        // the rest and marks all three; e.g. unita "x" marks numer and denom too, even if they are
        // valid.
        try
        {
            if (unita.getText().intern() != "")
                Integer.valueOf(unita.getText().intern());
            if (denom.getText().intern() != "")
                Integer.valueOf(denom.getText().intern());
            // Only the exact text "0" is flagged here, after it has parsed. Conferma checks the
            // parsed value instead, so it also rejects "00".
            if (denom.getText().equals("0"))
                denom.setBackground(Color.YELLOW);
            if (numer.getText().intern() != "")
                Integer.valueOf(numer.getText().intern());
        }
        catch (Exception ex)
        {
            denom.setBackground(Color.YELLOW);
            numer.setBackground(Color.YELLOW);
            unita.setBackground(Color.YELLOW);
        }
    }

    /**
     * Resets the six fields that validazione can mark; descr, bordo, materiale and note are never
     * coloured.
     */
    private void sbianca()
    {
        peso.setBackground(Color.WHITE);
        dimensione.setBackground(Color.WHITE);
        spessore.setBackground(Color.WHITE);
        denom.setBackground(Color.WHITE);
        numer.setBackground(Color.WHITE);
        unita.setBackground(Color.WHITE);
    }

    /**
     * Hiding the modal dialog lets setVisible in creaInserireTMDialog return, and confermato false
     * makes it report no change.
     */
    private void annullaActionPerformed(ActionEvent evt)
    {                                         
        confermato = false;
        dialog.setVisible(false);
    }                                        

    /**
     * Copies every field into infotm, even when some are invalid, and collects the names of the
     * bad ones in str. Only when all pass does it insert or update through gec and then hide the
     * dialog.
     */
    private void confermaActionPerformed(ActionEvent evt)
    {                                         
        String str = "";
        boolean valido = true;

        //Prima parte non numerica
        infotm.setBordo(bordo.getText());
        infotm.setDescrizione(descr.getText());
        infotm.setEeId(idente);
        infotm.setMateriale(materiale.getText());
        infotm.setNota(note.getText());
        // Null when mult is empty, e.g. when the entity has no systems or loading the units
        // failed.
        InfoUnita iUnita = (InfoUnita) mult.getSelectedItem();
        if (iUnita != null)
            infotm.setUnitaId(iUnita.getId());
        else
        {
            // Each failed check appends a label line to str, so the final message lists every bad
            // field at once.
            str += "Unità\n";
            valido = false;
        }

        //Validazione valore nominale
        ValoreNominale valnom = new ValoreNominale();
        // Empty parts take neutral defaults: integer part 0, numerator 0, denominator 1. E.g.
        // unita "3" alone gives 3 + 0/1, and numer "1" with denom "4" gives 0 + 1/4. A zero
        // denominator or any non-integer part ends the try and lists Valore Nominale.
        try
        {
            if (unita.getText().intern() != "")
                valnom.setParteIntera(Integer.valueOf(unita.getText().intern()));
            else
                valnom.setParteIntera(0);
            if (denom.getText().intern() != "")
                valnom.setDenominatore(Integer.valueOf(denom.getText().intern()));
            else
                valnom.setDenominatore(1);
            // Checked on the parsed value, so "0", "00" and "-0" are all rejected; the numerator
            // is not read after this failure.
            if (valnom.getDenominatore() == 0)
                throw new Exception();
            if (numer.getText().intern() != "")
                valnom.setNumeratore(Integer.valueOf(numer.getText().intern()));
            else
                valnom.setNumeratore(0);
        }
        catch (Exception ex)
        {
            str += "Valore Nominale\n";
            valido = false;
        }
        // Stored even when invalid; valido then keeps it from being saved.
        infotm.setVnom(valnom);

        //Parte di forma tipo moneta
        switch (formamon.getSelectedIndex())
        {
            // Indexes follow the addItem order in the constructor: 0 ALTRO to 4 ROTONDA.
            case 0:
                infotm.setForma(Forma.ALTRO);
                break;
            case 1:
                infotm.setForma(Forma.BUCATA);
                break;
            case 2:
                infotm.setForma(Forma.LOBATA);
                break;
            case 3:
                infotm.setForma(Forma.POLIGONO);
                break;
            case 4:
                infotm.setForma(Forma.ROTONDA);
        }

        //Parte numerica
        try
        {
            // An empty measure is only coloured yellow: it does not block the save, and infotm
            // keeps whatever value it already had for that field.
            if (spessore.getText().intern() != "")
            {
                infotm.setSpessore(Formattatore.parseDouble(spessore.getText()));
            }
            else
                spessore.setBackground(Color.YELLOW);
        }
        catch (Exception ex)
        {
            str += "Spessore\n";
            valido = false;
        }
        try
        {
            if (peso.getText().intern() != "")
            {
                infotm.setPeso(Formattatore.parseDouble(peso.getText()));
            }
            else
                peso.setBackground(Color.YELLOW);
        }
        catch (Exception ex)
        {
            str += "Peso\n";
            valido = false;
        }
        try
        {
            if (dimensione.getText().intern() != "")
            {
                infotm.setDimensione(Formattatore.parseDouble(dimensione.getText()));
            }
            else
                dimensione.setBackground(Color.YELLOW);
        }
        catch (Exception ex)
        {
            str += "Dimensione\n ";
            valido = false;
        }

        // b ends true only when the record was saved, and only then does the dialog close with
        // confermato set.
        boolean b = false;
        if (valido)
        {
            if (!modifica)//Siamo al caso di inserimento nuovo tipo moneta
            {
                try
                {
                    // A failed insert shows the error and returns with the dialog still open, so
                    // the user can correct the data, retry or cancel.
                    gec.inserisciTM(infotm);
                }
                catch (SQLException ex)
                {
                    ex.printStackTrace();
                    JOptionPane.showMessageDialog(null, "Salvataggio non riuscito: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                b = true;
            }
            else
            {
                try
                {
                    // With no linked emissions the user confirms here: only "Si" goes ahead, "No"
                    // or closing the prompt cancels. Otherwise the result of
                    // ModificareTM2.creaModificareTM2 decides whether the update runs.
                    if (info.getAllEfromTM(infotm.getId(), null, null).size() == 0)
                    {
                        b = true;
                        int a = JOptionPane.showConfirmDialog(null,
                                                              "Nessuna Emissione collegata al Tipo Moneta\n" + "Confermare le modifiche",
                                                              "Conferma", JOptionPane.YES_NO_OPTION);
                        // Declining leaves b false, so the dialog stays open with the edited
                        // values still in the fields.
                        if (a != JOptionPane.YES_OPTION)
                            b = false;
                    }
                    else
                        b = ModificareTM2.creaModificareTM2(info, infoPerm, infotm, dialog);
                }
                catch (SQLException ex)
                {
                    // A read failure here leaves b false, so nothing is saved and the dialog stays
                    // open without a message.
                    ex.printStackTrace();
                }
                if (b)
                {
                    try
                    {
                        gec.modificaTM(infotm);
                    }
                    catch (SQLException ex)
                    {
                        ex.printStackTrace();
                        JOptionPane.showMessageDialog(null, "Salvataggio non riuscito: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                }
            }
            // Reached only when valido is true; a declined or failed update leaves confermato
            // unchanged.
            if (b)
            {
                confermato = true;
                dialog.setVisible(false);
            }
        }
        else
            JOptionPane.showMessageDialog(null, "Verificare i valori di \n" + str, "Errore", JOptionPane.ERROR_MESSAGE);

    }                                        

    /**
     * Loads the units of the selected system into mult. On a read failure it shows a message and
     * uses an empty list, so mult ends up empty.
     */
    private void nomesmActionPerformed(ActionEvent evt)
    {                                                 
        List<InfoUnita> listaun = null;
        InfoSistemaMonetario app = (InfoSistemaMonetario) nomesm.getSelectedItem();

        //prendo la lista delle unità del sistema monetario selezionato
        try
        {
            listaun = info.getAllUnitafromSM(app.getId(), null, null);
        }
        catch (SQLException ex)
        {
            JOptionPane.showMessageDialog(null, "Lettura dei dati non riuscita: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
            // With the empty list, mult is cleared and Conferma will then report Unità.
            listaun = new java.util.LinkedList<InfoUnita>();
        }

        //si elimina la lista precedente per inserire la successiva
        mult.removeAllItems();

        //si inseriscono le varie unità 
        for (int i = 0; i < listaun.size(); i++)
        {
            // After the clear, the first unit added becomes the selection of the default combo
            // model, so a non-empty system always preselects its first unit.
            mult.addItem(listaun.get(i));
        }
    }                                                

    /**
     * Creates a modal dialog owned by frame, builds the panel into it and blocks in setVisible
     * until Conferma or Annulla hides it, or the user closes the window, which leaves confermato
     * false. It also returns false, without showing anything, when the constructor throws
     * SQLException.
     */
    public static boolean creaInserireTMDialog(Info info,
                                               Info infoPerm,
                                               InfoTipoMoneta infotm,
                                               int ente,
                                               boolean modifica,
                                               GestireEasyCatalogo gec,
                                               JFrame frame)
    {
        JDialog dialog = new JDialog(frame, true);

        try
        {
            InserireTM inserireTM1 = new InserireTM(info, infoPerm, ente, infotm, modifica, gec, dialog);
            //Facendo il pack ho l'impostazione dell'altezza e della lunghezza ideale
            dialog.pack();
            dialog.setLocationByPlatform(true);
            //Si attesta la parte parte di laocazione che effettua il centering 
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
            // Releases the window once the modal call has returned; the panel's confermato field
            // can still be read after this.
            dialog.dispose();
            return inserireTM1.isConfermato();
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * False until a successful save, and meaningful only after the modal dialog has closed.
     */
    public boolean isConfermato()
    {
        return confermato;
    }

    //Listando il peso
    DocumentListener listenpeso = new DocumentListener()
    {
        // listenpeso is a field initialiser attached by the constructor; any edit to peso clears
        // the yellow mark set by validazione or Conferma, and the next focus loss checks the field
        // again.
        @Override
        public void insertUpdate(DocumentEvent e)
        {
            peso.setBackground(Color.WHITE);
        }

        @Override
        public void removeUpdate(DocumentEvent e)
        {
            peso.setBackground(Color.WHITE);
        }

        @Override
        public void changedUpdate(DocumentEvent e)
        {
            peso.setBackground(Color.WHITE);
        }
    };
    //Listando lo spessore
    DocumentListener listenspessore = new DocumentListener()
    {
        // Same behaviour as listenpeso, applied to spessore.
        @Override
        public void insertUpdate(DocumentEvent e)
        {
            spessore.setBackground(Color.WHITE);
        }

        @Override
        public void removeUpdate(DocumentEvent e)
        {
            spessore.setBackground(Color.WHITE);
        }

        @Override
        public void changedUpdate(DocumentEvent e)
        {
            spessore.setBackground(Color.WHITE);
        }
    };

    //Listando la dimensione
    DocumentListener listendimensione = new DocumentListener()
    {
        // Same behaviour as listenpeso, applied to dimensione.
        @Override
        public void insertUpdate(DocumentEvent e)
        {
            dimensione.setBackground(Color.WHITE);
        }

        @Override
        public void removeUpdate(DocumentEvent e)
        {
            dimensione.setBackground(Color.WHITE);
        }

        @Override
        public void changedUpdate(DocumentEvent e)
        {
            dimensione.setBackground(Color.WHITE);
        }
    };
}
