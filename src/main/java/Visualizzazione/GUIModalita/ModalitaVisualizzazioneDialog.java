/*
 * Lets the user edit a ModalitaVisualizzazione in a modal dialog: which level to show, formato,
 * concisione, and the priority and direction of the sort fields. The constructor makes a deep copy
 * of the ordinamento, so moving fields or flipping their direction in the three lists changes only
 * that working copy. Conferma writes the radio buttons, the two checkboxes and the copy back into
 * mv, while Annulla or closing the window leave mv as it was. creaDialog blocks on the modal
 * setVisible until the dialog hides itself, then disposes it and reports whether conferma ran.
 */
package Visualizzazione.GUIModalita;

import GUI.Modalita;
import GUI.Principale;

import Ordinamento.OrdinamentoBase;
import Ordinamento.Ordinamento_2;

import Visualizzazione.Concisione;
import Visualizzazione.Formato;
import Visualizzazione.ModalitaVisualizzazione;
import Visualizzazione.OggettoDaMostrare;

import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

/**
 * Dialog che modifica una ModalitaVisualizzazione: cosa mostrare, formato, concisione e ordinamento.
 * L'istanza data cambia solo alla conferma.
 */
public class ModalitaVisualizzazioneDialog extends JDialog {

    /**
     * The instance being edited; it is written only in confermaActionPerformed.
     */
    private ModalitaVisualizzazione mv;
    /** copia di lavoro dell'ordinamento, che sostituisce quello di mv alla conferma */
    private Ordinamento_2 ordinamento;
    /**
     * Stays false unless conferma runs, so Annulla and closing the window both read as not
     * confirmed.
     */
    private boolean confermato;

    /**
     * The modalita argument decides which level buttons exist for the user: in Modalita.MONETE
     * only the monete button is shown and selected, whatever mv says; otherwise the enti, tipi and
     * emissioni buttons are shown.
     */
    public ModalitaVisualizzazioneDialog(Frame parent, ModalitaVisualizzazione mv, Modalita modalita) {
        // The dialog is modal, so setVisible(true) in creaDialog does not return until the dialog
        // is hidden.
        super(parent, true);
        this.mv = mv;
        // The copy has to exist before initComponents, because pannelloOrdine binds each list's
        // buttons to the LinkedLists inside this copy.
        this.ordinamento = copia(mv.getOrdinamento());
        initComponents();
        boolean monete = modalita == Modalita.MONETE;
        enti.setVisible(!monete);
        tipi.setVisible(!monete);
        emissioni.setVisible(!monete);
        this.monete.setVisible(monete);
        // Any value not matched by a case, including EMISSIONI, selects the emissioni button.
        switch (monete ? OggettoDaMostrare.MONETE : mv.getMostra()) {
            case ENTIEMETTITORI:
                enti.setSelected(true);
                break;
            case TIPIMONETA:
                tipi.setSelected(true);
                break;
            case MONETE:
                this.monete.setSelected(true);
                break;
            default:
                emissioni.setSelected(true);
        }
        // If the formato is neither value, no formato button starts selected, and conferma will
        // then store SEZIONI.
        sezioni.setSelected(mv.getFormato() == Formato.SEZIONI);
        schede.setSelected(mv.getFormato() == Formato.SCHEDE);
        ridotta.setSelected(mv.getConcisione() == Concisione.RIDOTTA);
        completa.setSelected(mv.getConcisione() == Concisione.COMPLETA);
        // Each checkbox shows the reverse of the ascending flag, so ticked means descending.
        annoDiscendente.setSelected(!ordinamento.getE_AnnoEmissione().getAscending());
        siglaDiscendente.setSelected(!ordinamento.getZ_zecca().getAscending());
        // Each list starts with its first field selected, so Su, Giù and the direction button act
        // on it without a click first.
        aggiorna(listaEE, ordinamento.getListaEE(), 0);
        aggiorna(listaTM, ordinamento.getListaTM(), 0);
        aggiorna(listaM, ordinamento.getListaM(), 0);
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Deep-copies the ordinamento by writing it to an in-memory byte array and reading it back, so
     * the copy shares no lists or field objects with the original. This needs the whole object
     * graph to be Serializable, and any stream or class error becomes an unchecked
     * IllegalStateException.
     */
    private static Ordinamento_2 copia(Ordinamento_2 o) {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(buffer);
            out.writeObject(o);
            out.close();
            return (Ordinamento_2) new ObjectInputStream(new ByteArrayInputStream(buffer.toByteArray())).readObject();
        } catch (IOException | ClassNotFoundException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Builds every component and lays them out in four rows: the three radio panels, the three
     * order panels, the two checkboxes, then the Conferma and Annulla buttons.
     */
    private void initComponents() {
        enti = new JRadioButton("Enti emettitori");
        tipi = new JRadioButton("Tipi moneta");
        emissioni = new JRadioButton("Emissioni");
        monete = new JRadioButton("Monete");
        sezioni = new JRadioButton("Sezioni");
        schede = new JRadioButton("Schede");
        ridotta = new JRadioButton("Ridotta");
        completa = new JRadioButton("Completa");
        annoDiscendente = new JCheckBox("Anno delle emissioni discendente");
        siglaDiscendente = new JCheckBox("Sigla delle zecche discendente");
        listaEE = new JList();
        listaTM = new JList();
        listaM = new JList();
        conferma = new JButton();
        annulla = new JButton();

        // Closing the window disposes it without running conferma, so confermato stays false.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Modalità di visualizzazione");

        // Grouping allows only one selected button per group, so at most one of the four level
        // tests in conferma is true.
        gruppo(enti, tipi, emissioni, monete);
        gruppo(sezioni, schede);
        gruppo(ridotta, completa);
        JPanel mostra = riquadro("Mostra fino a", enti, tipi, emissioni, monete);
        JPanel formato = riquadro("Formato", sezioni, schede);
        JPanel concisione = riquadro("Concisione", ridotta, completa);
        JPanel ordineEE = pannelloOrdine("Ordine degli enti", listaEE, ordinamento.getListaEE());
        JPanel ordineTM = pannelloOrdine("Ordine dei tipi moneta", listaTM, ordinamento.getListaTM());
        JPanel ordineM = pannelloOrdine("Ordine delle monete", listaM, ordinamento.getListaM());

        conferma.setIcon(new ImageIcon(getClass().getResource("/Resource/conferma.png")));
        conferma.setText("Conferma");
        conferma.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                confermaActionPerformed(evt);
            }
        });
        // Annulla only hides the dialog; creaDialog then disposes it, and mv keeps its values.
        annulla.setIcon(new ImageIcon(getClass().getResource("/Resource/annulla.png")));
        annulla.setText("Annulla");
        annulla.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                setVisible(false);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(mostra, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(formato, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(concisione, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(ordineEE, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ordineTM, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ordineM, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(annoDiscendente)
                    .addComponent(siglaDiscendente)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(conferma, GroupLayout.DEFAULT_SIZE, 238, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(annulla, GroupLayout.DEFAULT_SIZE, 237, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(mostra)
                    .addComponent(formato)
                    .addComponent(concisione))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(ordineEE)
                    .addComponent(ordineTM)
                    .addComponent(ordineM))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(annoDiscendente)
                .addComponent(siglaDiscendente)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(conferma)
                    .addComponent(annulla))
                .addContainerGap())
        );
    }

    /**
     * Puts the buttons in a new ButtonGroup so that selecting one deselects the others; the group
     * is not kept in a field.
     */
    private static void gruppo(JRadioButton... bottoni) {
        ButtonGroup g = new ButtonGroup();
        for (JRadioButton b : bottoni)
            g.add(b);
    }

    /**
     * Stacks the buttons in a single column inside a titled border, one row per button.
     */
    private static JPanel riquadro(String titolo, JRadioButton... bottoni) {
        JPanel p = new JPanel(new GridLayout(0, 1));
        p.setBorder(BorderFactory.createTitledBorder(titolo));
        for (JRadioButton b : bottoni)
            p.add(b);
        return p;
    }

    /**
     * Una lista di campi in ordine di priorita', con i pulsanti per spostare il campo scelto
     * e per invertirne la direzione.
     */
    private JPanel pannelloOrdine(String titolo, final JList lista, final LinkedList<OrdinamentoBase> campi) {
        // Single selection matches sposta and the direction button, which act only on
        // getSelectedIndex.
        lista.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lista.setVisibleRowCount(8);
        JButton su = new JButton("Su");
        JButton giu = new JButton("Giù");
        JButton direzione = new JButton("Cresc./Decresc.");
        su.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                sposta(lista, campi, -1);
            }
        });
        giu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                sposta(lista, campi, 1);
            }
        });
        // Flips the ascending flag of the selected field in the working copy, then reloads the
        // list so the change shows and the selection stays on the same row; with nothing selected
        // it does nothing.
        direzione.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                int i = lista.getSelectedIndex();
                if (i < 0)
                    return;
                OrdinamentoBase campo = campi.get(i);
                campo.setAscending(!campo.getAscending());
                aggiorna(lista, campi, i);
            }
        });
        JPanel p = new JPanel();
        p.setBorder(BorderFactory.createTitledBorder(titolo));
        JScrollPane scroll = new JScrollPane(lista);
        GroupLayout layout = new GroupLayout(p);
        p.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addComponent(scroll, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup().addComponent(su).addComponent(giu).addComponent(direzione)));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(scroll)
                .addGroup(layout.createParallelGroup().addComponent(su).addComponent(giu).addComponent(direzione)));
        return p;
    }

    /**
     * Moves the selected field one place (verso is -1 for Su, +1 for Giù) and keeps it selected.
     * It does nothing with no selection, at the top going up or at the bottom going down. Example:
     * for [A, B, C] with B selected, Giù gives j = 2; removing B leaves [A, C], and add(2, B)
     * gives [A, C, B] with row 2 selected.
     */
    private void sposta(JList lista, LinkedList<OrdinamentoBase> campi, int verso) {
        int i = lista.getSelectedIndex();
        int j = i + verso;
        if (i < 0 || j < 0 || j >= campi.size())
            return;
        campi.add(j, campi.remove(i));
        aggiorna(lista, campi, j);
    }

    /**
     * setListData takes an array snapshot of campi, so the JList does not follow later changes to
     * the list; every change to campi must be followed by this call.
     */
    private void aggiorna(JList lista, LinkedList<OrdinamentoBase> campi, int selezione) {
        lista.setListData(campi.toArray());
        lista.setSelectedIndex(selezione);
    }

    /**
     * The four level tests are exclusive because of the button group. If none is selected, the
     * mostra setting is left unchanged.
     */
    private void confermaActionPerformed(ActionEvent evt) {
        if (enti.isSelected())
            mv.setMostra(OggettoDaMostrare.ENTIEMETTITORI);
        if (tipi.isSelected())
            mv.setMostra(OggettoDaMostrare.TIPIMONETA);
        if (emissioni.isSelected())
            mv.setMostra(OggettoDaMostrare.EMISSIONI);
        if (monete.isSelected())
            mv.setMostra(OggettoDaMostrare.MONETE);
        // Any formato other than schede, including no selection, is stored as SEZIONI; concisione
        // likewise falls back to RIDOTTA.
        mv.setFormato(schede.isSelected() ? Formato.SCHEDE : Formato.SEZIONI);
        mv.setConcisione(completa.isSelected() ? Concisione.COMPLETA : Concisione.RIDOTTA);
        // The checkboxes are applied to the working copy just before it replaces mv's ordinamento,
        // so their state wins for these two fields.
        ordinamento.getE_AnnoEmissione().setAscending(!annoDiscendente.isSelected());
        ordinamento.getZ_zecca().setAscending(!siglaDiscendente.isSelected());
        mv.setOrdinamento(ordinamento);
        // This must be set before setVisible(false), because hiding the dialog lets creaDialog
        // continue and read the flag.
        confermato = true;
        setVisible(false);
    }

    /**
     * Mostra il dialog e attende.
     * @return true se la modalita' e' stata confermata (e quindi cambiata), false altrimenti
     */
    public static boolean creaDialog(Principale frame, ModalitaVisualizzazione mv, Modalita modalita) {
        // The constructor sets up the whole state of the dialog before it is shown.
        ModalitaVisualizzazioneDialog dialog = new ModalitaVisualizzazioneDialog(frame, mv, modalita);
        dialog.setVisible(true);
        // The dialog is disposed after it is hidden; confermato is still readable afterwards
        // because it is a plain field.
        dialog.dispose();
        return dialog.confermato;
    }

    /**
     * Created in initComponents, which the constructor calls before it reads any of them.
     */
    private JCheckBox annoDiscendente;
    private JButton annulla;
    private JRadioButton completa;
    private JButton conferma;
    private JRadioButton emissioni;
    private JRadioButton enti;
    private JList listaEE;
    private JList listaM;
    private JList listaTM;
    private JRadioButton monete;
    private JRadioButton ridotta;
    private JRadioButton schede;
    private JRadioButton sezioni;
    private JCheckBox siglaDiscendente;
    private JRadioButton tipi;
}
