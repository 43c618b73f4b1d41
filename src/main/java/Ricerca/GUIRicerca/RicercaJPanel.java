/*
 * Collects search criteria in rows, grouped under bold headings: each row has a label, an operator
 * combo (or a fixed "=") and a value, and the form turns them into a CriterioRicerca. carica fills
 * the rows from an existing criterion. update parses the filled rows into a new criterion and
 * stores it only if every value is valid. getCriterioRicerca returns whichever criterion was
 * stored last. setModalita hides the coin rows outside MONETE mode, and the monete flag it records
 * also keeps update from reading those rows. simbolo and operatore convert operators between the
 * combo text and Operatore.
 */
package Ricerca.GUIRicerca;

import GUI.Formattatore;
import GUI.Modalita;

import Ricerca.Criterio;
import Ricerca.CriterioDate;
import Ricerca.CriterioFloat;
import Ricerca.CriterioForma;
import Ricerca.CriterioGrado;
import Ricerca.CriterioInt;
import Ricerca.CriterioRicerca;
import Ricerca.CriterioStato;
import Ricerca.CriterioString;
import Ricerca.CriterioValoreNominale;
import Ricerca.Operatore;

import Storage.Forma;
import Storage.Grado;
import Storage.StatoM;

import Visualizzazione.Visualizza;

import java.awt.Component;
import java.awt.Font;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Form del criterio di ricerca: una riga per ogni criterio che la ricerca applica.
 * Una riga partecipa quando il suo valore e' riempito.
 */
public class RicercaJPanel extends JPanel {

    /** operatori dei campi di testo */
    private static final String[] OP_TESTO = {"contiene", "=", ">", "<"};
    /** operatori di numeri e date */
    private static final String[] OP_NUMERO = {"=", ">", "<"};

    /**
     * Starts empty and is replaced only by carica or by a successful update. update builds into a
     * local object first, so this is never left half-built.
     */
    private CriterioRicerca criterioRicerca = new CriterioRicerca();
    /**
     * carica formats dates with this and data parses them with it, so a loaded date is shown in
     * the same dd/MM/yyyy form that update accepts.
     */
    private SimpleDateFormat formatoData = new SimpleDateFormat("dd/MM/yyyy");
    private Visualizza visualizza = new Visualizza();

    public RicercaJPanel() {
        // Non-lenient parsing rejects impossible dates, such as day 31 of a 30-day month, instead
        // of rolling them into the next month.
        formatoData.setLenient(false);
        initComponents();
        // The panel starts in catalogue mode, so the coin rows stay hidden until a caller switches
        // to MONETE.
        setModalita(Modalita.CATALOGO);
    }

    private void initComponents() {
        jLabelEE = titolo("Ente emettitore");
        jLabelTM = titolo("Tipo moneta");
        jLabelE = titolo("Emissione");
        jLabelM = titolo("Moneta");
        // Text rows get OP_TESTO, which adds "contiene" to the three comparison operators that
        // numeric and date rows offer.
        opNome = new JComboBox(OP_TESTO);
        nome = new JTextField();
        opArea = new JComboBox(OP_TESTO);
        area = new JTextField();
        opDataInizio = new JComboBox(OP_NUMERO);
        dataInizio = new JTextField();
        opDataFine = new JComboBox(OP_NUMERO);
        dataFine = new JTextField();
        opValoreNominale = new JComboBox(OP_NUMERO);
        vnIntero = new JTextField();
        vnNumeratore = new JTextField();
        vnDenominatore = new JTextField();
        opSpessore = new JComboBox(OP_NUMERO);
        spessore = new JTextField();
        opPeso = new JComboBox(OP_NUMERO);
        peso = new JTextField();
        opDimensione = new JComboBox(OP_NUMERO);
        dimensione = new JTextField();
        opBordo = new JComboBox(OP_TESTO);
        bordo = new JTextField();
        // The leading null means "no filter". The renderer shows it as a blank, and update leaves
        // shape out of the criterion while it is selected.
        forma = new JComboBox(new Object[] {null, Forma.ALTRO, Forma.BUCATA, Forma.LOBATA, Forma.POLIGONO, Forma.ROTONDA});
        opMateriale = new JComboBox(OP_TESTO);
        materiale = new JTextField();
        opDescrizione = new JComboBox(OP_TESTO);
        descrizione = new JTextField();
        opAnno = new JComboBox(OP_NUMERO);
        anno = new JTextField();
        opValoreCommerciale = new JComboBox(OP_NUMERO);
        valoreCommerciale = new JTextField();
        // Copies the Grado values into slots 1 to n and leaves slot 0 null as the "any grade"
        // choice. With five grades, for example, the array holds six items. The stati array below
        // is built the same way.
        Object[] gradi = new Object[Grado.values().length + 1];
        System.arraycopy(Grado.values(), 0, gradi, 1, Grado.values().length);
        grado = new JComboBox(gradi);
        Object[] stati = new Object[StatoM.values().length + 1];
        System.arraycopy(StatoM.values(), 0, stati, 1, StatoM.values().length);
        stato = new JComboBox(stati);

        // One renderer serves all three enum combos. It replaces each enum value with its display
        // text from Visualizza and shows null as a single space.
        DefaultListCellRenderer renderer = new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                String testo = " ";
                if (value instanceof Forma)
                    testo = visualizza.visualizzaForma((Forma) value);
                if (value instanceof Grado)
                    testo = visualizza.visualizzaGrado((Grado) value);
                if (value instanceof StatoM)
                    testo = visualizza.visualizzaStato((StatoM) value, null);
                return super.getListCellRendererComponent(list, testo, index, isSelected, cellHasFocus);
            }
        };
        forma.setRenderer(renderer);
        grado.setRenderer(renderer);
        stato.setRenderer(renderer);

        // The nominal value is entered as whole + numerator / denominator in three fields on one
        // baseline. This panel fills the value column of its row.
        JPanel valoreNominale = new JPanel();
        GroupLayout vnLayout = new GroupLayout(valoreNominale);
        valoreNominale.setLayout(vnLayout);
        JLabel piu = new JLabel("+");
        JLabel fratto = new JLabel("/");
        vnLayout.setHorizontalGroup(vnLayout.createSequentialGroup()
                .addComponent(vnIntero, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE)
                .addGap(4).addComponent(piu).addGap(4)
                .addComponent(vnNumeratore, GroupLayout.DEFAULT_SIZE, 40, Short.MAX_VALUE)
                .addGap(4).addComponent(fratto).addGap(4)
                .addComponent(vnDenominatore, GroupLayout.DEFAULT_SIZE, 40, Short.MAX_VALUE));
        vnLayout.setVerticalGroup(vnLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(vnIntero).addComponent(piu).addComponent(vnNumeratore)
                .addComponent(fratto).addComponent(vnDenominatore));

        // Each row is either a single heading label or a label, operator and value. The layout
        // loop below tells the two apart by array length, so a new row must keep one of these
        // shapes. Forma, Grado and Stato have a fixed "=" label in place of an operator combo. The
        // coin labels are assigned to fields here so that setModalita can hide them.
        JComponent[][] righe = {
            {jLabelEE},
            {new JLabel("Nome"), opNome, nome},
            {new JLabel("Area geografica"), opArea, area},
            {new JLabel("Data inizio (gg/mm/aaaa)"), opDataInizio, dataInizio},
            {new JLabel("Data fine (gg/mm/aaaa)"), opDataFine, dataFine},
            {jLabelTM},
            {new JLabel("Valore nominale"), opValoreNominale, valoreNominale},
            {new JLabel("Spessore"), opSpessore, spessore},
            {new JLabel("Peso"), opPeso, peso},
            {new JLabel("Dimensione"), opDimensione, dimensione},
            {new JLabel("Bordo"), opBordo, bordo},
            {new JLabel("Forma"), new JLabel("="), forma},
            {new JLabel("Materiale"), opMateriale, materiale},
            {new JLabel("Descrizione"), opDescrizione, descrizione},
            {jLabelE},
            {new JLabel("Anno"), opAnno, anno},
            {jLabelM},
            {jLabelValoreCommerciale = new JLabel("Valore commerciale"), opValoreCommerciale, valoreCommerciale},
            {jLabelGrado = new JLabel("Grado"), jLabelUgualeGrado = new JLabel("="), grado},
            {jLabelStato = new JLabel("Stato"), jLabelUgualeStato = new JLabel("="), stato},
        };
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutoCreateGaps(true);
        // Three column groups line up labels, operators and values across all rows, while the
        // headings get their own group that spans the full width.
        GroupLayout.ParallelGroup etichette = layout.createParallelGroup();
        GroupLayout.ParallelGroup operatori = layout.createParallelGroup();
        GroupLayout.ParallelGroup valori = layout.createParallelGroup();
        GroupLayout.ParallelGroup titoli = layout.createParallelGroup();
        GroupLayout.SequentialGroup verticale = layout.createSequentialGroup();
        for (JComponent[] riga : righe) {
            if (riga.length == 1) {
                titoli.addComponent(riga[0]);
                // Leaves a 6-pixel gap above each heading to separate the sections.
                verticale.addGap(6).addComponent(riga[0]);
            } else {
                etichette.addComponent(riga[0]);
                // Operators have a fixed 90-pixel width, so every value column starts at the same
                // x.
                operatori.addComponent(riga[1], GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE);
                valori.addComponent(riga[2], GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE);
                // Centres label, operator and value vertically. The operator and value are kept at
                // their preferred heights, so the rows do not stretch.
                verticale.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(riga[0]).addComponent(riga[1], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(riga[2], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
            }
        }
        // The 12-pixel gap indents the rows under their headings.
        layout.setHorizontalGroup(layout.createParallelGroup().addGroup(titoli)
                .addGroup(layout.createSequentialGroup().addGap(12).addGroup(etichette).addGroup(operatori).addGroup(valori)));
        layout.setVerticalGroup(verticale);
    }

    private static JLabel titolo(String testo) {
        JLabel l = new JLabel(testo);
        l.setFont(l.getFont().deriveFont(Font.BOLD));
        return l;
    }

    /**
     * Le righe della moneta compaiono solo in modalita' monete.
     */
    public void setModalita(Modalita modalita) {
        // Only MONETE shows the coin rows. Every other mode hides the heading and all three coin
        // rows together.
        boolean monete = modalita == Modalita.MONETE;
        for (JComponent c : new JComponent[] {jLabelM, jLabelValoreCommerciale, opValoreCommerciale, valoreCommerciale,
            jLabelGrado, jLabelUgualeGrado, grado, jLabelStato, jLabelUgualeStato, stato}) {
            c.setVisible(monete);
        }
        // update reads this flag, so hidden coin rows are ignored even if they still hold values
        // loaded by carica.
        this.monete = monete;
    }

    /**
     * Riempie le righe a partire da un criterio.
     */
    public void carica(CriterioRicerca cr) {
        // A null criterion leaves both the form and the stored criterion unchanged.
        if (cr == null)
            return;
        // The criterion is stored as given, so getCriterioRicerca returns it until the next
        // successful update. Rows whose part of the criterion is null are not cleared and keep
        // their current contents.
        criterioRicerca = cr;
        caricaTesto(cr.getEe_nomeEnteEmettitore(), opNome, nome);
        caricaTesto(cr.getEe_areaGeografica(), opArea, area);
        caricaData(cr.getEe_DataInizio(), opDataInizio, dataInizio);
        caricaData(cr.getEe_DataFine(), opDataFine, dataFine);
        CriterioValoreNominale vn = cr.getTm_valoreNominale();
        if (vn != null) {
            // Loads the three parts from the criterion's whole, numerator and denominator. For
            // example, 2 + 1/2 fills the fields with "2", "1" and "2".
            opValoreNominale.setSelectedItem(simbolo(vn.getOperatore()));
            vnIntero.setText("" + vn.getArgIntero());
            vnNumeratore.setText("" + vn.getArgNum());
            vnDenominatore.setText("" + vn.getArgDen());
        }
        caricaNumero(cr.getTm_spessore(), opSpessore, spessore);
        caricaNumero(cr.getTm_peso(), opPeso, peso);
        caricaNumero(cr.getTm_dimensione(), opDimensione, dimensione);
        caricaTesto(cr.getTm_bordo(), opBordo, bordo);
        // The enum combos take the criterion's argument directly, because their items are the enum
        // values themselves.
        if (cr.getTm_forma() != null)
            forma.setSelectedItem(cr.getTm_forma().getArg());
        caricaTesto(cr.getTm_Materiale(), opMateriale, materiale);
        caricaTesto(cr.getTm_descrizione(), opDescrizione, descrizione);
        if (cr.getE_AnnoEmissione() != null) {
            opAnno.setSelectedItem(simbolo(cr.getE_AnnoEmissione().getOperatore()));
            anno.setText("" + cr.getE_AnnoEmissione().getArg());
        }
        caricaNumero(cr.getM_valoreCommerciale(), opValoreCommerciale, valoreCommerciale);
        if (cr.getM_grado() != null)
            grado.setSelectedItem(cr.getM_grado().getArg());
        if (cr.getM_stato() != null)
            stato.setSelectedItem(cr.getM_stato().getArg());
    }

    /**
     * Each carica helper sets the operator combo through simbolo and writes the argument as text.
     * If the argument is null, the helper does nothing.
     */
    private void caricaTesto(CriterioString c, JComboBox op, JTextField campo) {
        if (c != null) {
            op.setSelectedItem(simbolo(c.getOperatore()));
            campo.setText(c.getArg());
        }
    }

    private void caricaData(CriterioDate c, JComboBox op, JTextField campo) {
        if (c != null) {
            op.setSelectedItem(simbolo(c.getOperatore()));
            campo.setText(formatoData.format(c.getArg()));
        }
    }

    private void caricaNumero(CriterioFloat c, JComboBox op, JTextField campo) {
        if (c != null) {
            op.setSelectedItem(simbolo(c.getOperatore()));
            campo.setText(Formattatore.fDouble(c.getArg()));
        }
    }

    /**
     * Maps an Operatore to its combo text; any operator other than LIKE, MAGGIORE or MINORE shows
     * as "=". "contiene" is missing from OP_NUMERO, so selecting it on a numeric row leaves that
     * combo's current choice unchanged.
     */
    private static String simbolo(Operatore o) {
        switch (o) {
            case LIKE:
                return "contiene";
            case MAGGIORE:
                return ">";
            case MINORE:
                return "<";
            default:
                return "=";
        }
    }

    /**
     * The reverse of simbolo. Any text other than the three listed, including "=", becomes UGUALE.
     */
    private static Operatore operatore(JComboBox op) {
        switch ((String) op.getSelectedItem()) {
            case "contiene":
                return Operatore.LIKE;
            case ">":
                return Operatore.MAGGIORE;
            case "<":
                return Operatore.MINORE;
            default:
                return Operatore.UGUALE;
        }
    }

    /**
     * Whitespace-only input counts as empty, so a row holding only spaces is left out of the
     * search.
     */
    private static boolean pieno(JTextField campo) {
        return !campo.getText().trim().isEmpty();
    }

    /**
     * Controlla le righe e costruisce un nuovo criterio con le sole righe riempite.
     * @return false, dopo un messaggio, se un numero o una data non sono validi
     */
    public boolean update() {
        // Builds into a local object, so a failed parse leaves the previously stored criterion
        // unchanged.
        CriterioRicerca cr = new CriterioRicerca();
        // Holds the name of the row being parsed so the error message can point to it. It is set
        // before every row whose parsing can throw.
        String campo = null;
        try {
            campo = "Nome";
            if (pieno(nome))
                cr.setEe_nomeEnteEmettitore(testo(opNome, nome));
            campo = "Area geografica";
            if (pieno(area))
                cr.setEe_areaGeografica(testo(opArea, area));
            campo = "Data inizio";
            if (pieno(dataInizio))
                cr.setEe_DataInizio(data(opDataInizio, dataInizio));
            campo = "Data fine";
            if (pieno(dataFine))
                cr.setEe_DataFine(data(opDataFine, dataFine));
            campo = "Valore nominale";
            // The row counts as filled when any of its three fields is. A missing whole or
            // numerator defaults to 0 and a missing denominator to 1, so "3" alone becomes 3 +
            // 0/1.
            if (pieno(vnIntero) || pieno(vnNumeratore) || pieno(vnDenominatore)) {
                int den = pieno(vnDenominatore) ? Integer.parseInt(vnDenominatore.getText().trim()) : 1;
                // A zero denominator is reported through the same catch and message as a number
                // that fails to parse.
                if (den == 0)
                    throw new NumberFormatException();
                CriterioValoreNominale vn = new CriterioValoreNominale();
                vn.setOperatore(operatore(opValoreNominale));
                vn.setArg(pieno(vnIntero) ? Integer.parseInt(vnIntero.getText().trim()) : 0,
                        pieno(vnNumeratore) ? Integer.parseInt(vnNumeratore.getText().trim()) : 0, den);
                cr.setTm_valoreNominale(vn);
            }
            campo = "Spessore";
            if (pieno(spessore))
                cr.setTm_spessore(numero(opSpessore, spessore));
            campo = "Peso";
            if (pieno(peso))
                cr.setTm_peso(numero(opPeso, peso));
            campo = "Dimensione";
            if (pieno(dimensione))
                cr.setTm_dimensione(numero(opDimensione, dimensione));
            // Bordo, materiale and descrizione do not update campo, because building a text
            // criterion does no parsing.
            if (pieno(bordo))
                cr.setTm_bordo(testo(opBordo, bordo));
            if (forma.getSelectedItem() != null) {
                CriterioForma cf = new CriterioForma();
                cf.setOperatore(Operatore.UGUALE);
                cf.setArg((Forma) forma.getSelectedItem());
                cr.setTm_forma(cf);
            }
            if (pieno(materiale))
                cr.setTm_Materiale(testo(opMateriale, materiale));
            if (pieno(descrizione))
                cr.setTm_descrizione(testo(opDescrizione, descrizione));
            campo = "Anno";
            if (pieno(anno)) {
                CriterioInt ci = new CriterioInt();
                ci.setOperatore(operatore(opAnno));
                // Integer.valueOf throws NumberFormatException for non-numeric or out-of-range
                // input, and the catch below reports it as "Anno".
                ci.setArg(Integer.valueOf(anno.getText().trim()));
                cr.setE_AnnoEmissione(ci);
            }
            // Coin rows are read only in MONETE mode, matching when they are visible.
            if (monete) {
                campo = "Valore commerciale";
                if (pieno(valoreCommerciale))
                    cr.setM_valoreCommerciale(numero(opValoreCommerciale, valoreCommerciale));
                if (grado.getSelectedItem() != null) {
                    CriterioGrado cg = new CriterioGrado();
                    cg.setOperatore(Operatore.UGUALE);
                    cg.setArg((Grado) grado.getSelectedItem());
                    cr.setM_grado(cg);
                }
                if (stato.getSelectedItem() != null) {
                    CriterioStato cs = new CriterioStato();
                    cs.setOperatore(Operatore.UGUALE);
                    cs.setArg((StatoM) stato.getSelectedItem());
                    cr.setM_stato(cs);
                }
            }
        } catch (IllegalArgumentException ex) {
            JOptionPane.showMessageDialog(this, "Valore non valido: " + campo, "Errore", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Reached only when every filled row parsed, so the stored criterion changes all at once
        // or not at all.
        criterioRicerca = cr;
        return true;
    }

    private static CriterioString testo(JComboBox op, JTextField campo) {
        CriterioString c = new CriterioString();
        c.setOperatore(operatore(op));
        c.setArg(campo.getText().trim());
        return c;
    }

    private static CriterioFloat numero(JComboBox op, JTextField campo) {
        CriterioFloat c = new CriterioFloat();
        c.setOperatore(operatore(op));
        // Any IllegalArgumentException thrown here reaches update's catch and is reported under
        // the current row name.
        c.setArg(Formattatore.parseDouble(campo.getText()));
        return c;
    }

    private CriterioDate data(JComboBox op, JTextField campo) {
        // With a ParsePosition, parse returns null instead of throwing. The index check then
        // rejects text that continues after a valid date, because parsing stops before the end of
        // the string.
        ParsePosition pos = new ParsePosition(0);
        String testo = campo.getText().trim();
        Date d = formatoData.parse(testo, pos);
        if (d == null || pos.getIndex() != testo.length())
            throw new IllegalArgumentException();
        CriterioDate c = new CriterioDate();
        c.setOperatore(operatore(op));
        c.setArg(d);
        return c;
    }

    /**
     * @return il criterio costruito dall'ultimo update riuscito (o quello caricato)
     */
    public CriterioRicerca getCriterioRicerca() {
        // Returns the criterion from the last successful update or carica. A failed update leaves
        // it unchanged.
        return criterioRicerca;
    }

    /**
     * Set by setModalita and read by update. It is true only in MONETE mode.
     */
    private boolean monete;

    private JTextField anno;
    private JTextField area;
    private JTextField bordo;
    private JTextField dataFine;
    private JTextField dataInizio;
    private JTextField descrizione;
    private JTextField dimensione;
    private JComboBox forma;
    private JComboBox grado;
    private JLabel jLabelE;
    private JLabel jLabelEE;
    private JLabel jLabelGrado;
    private JLabel jLabelM;
    private JLabel jLabelStato;
    private JLabel jLabelTM;
    private JLabel jLabelUgualeGrado;
    private JLabel jLabelUgualeStato;
    private JLabel jLabelValoreCommerciale;
    private JTextField materiale;
    private JTextField nome;
    private JComboBox opAnno;
    private JComboBox opArea;
    private JComboBox opBordo;
    private JComboBox opDataFine;
    private JComboBox opDataInizio;
    private JComboBox opDescrizione;
    private JComboBox opDimensione;
    private JComboBox opMateriale;
    private JComboBox opNome;
    private JComboBox opPeso;
    private JComboBox opSpessore;
    private JComboBox opValoreCommerciale;
    private JComboBox opValoreNominale;
    private JTextField peso;
    private JTextField spessore;
    private JComboBox stato;
    private JTextField valoreCommerciale;
    private JTextField vnDenominatore;
    private JTextField vnIntero;
    private JTextField vnNumeratore;
}
