/*
 * Displays the extra details of an emitting entity: its original name, a start-to-end period and
 * free-form notes, laid out as one labelled line with the notes underneath. caricaDati stores the
 * InfoEnteEmettitore, and aggiorna clears every value label before filling only those whose source
 * is non-null, so reloading never leaves stale text. Years go through Visualizza.visualizzaAnno.
 * Notes are turned into HTML so their line breaks survive. A panel without notes hides the notes
 * label and lowers its height cap from 92 to 16.
 */
package Visualizzazione.Frammenti;

import Storage.InfoEnteEmettitore;

import Visualizzazione.Visualizza;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class EEAddizionali extends JPanel {

    private JLabel dataFine;
    private JLabel dataInizio;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JLabel nomeOriginale;
    private JLabel note;
    private InfoEnteEmettitore info;

    public EEAddizionali() {
        initComponents();
    }

    public EEAddizionali(InfoEnteEmettitore i) {
        // this() builds the labels before caricaDati fills them; reversing the order would write
        // into null fields.
        this();
        caricaDati(i);
    }

    private void initComponents() {
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        dataInizio = new JLabel();
        jLabel4 = new JLabel();
        dataFine = new JLabel();
        nomeOriginale = new JLabel();
        note = new JLabel();

        setBackground(new Color(30, 169, 255));
        // The 92-pixel height cap leaves room for the header line plus several note lines;
        // aggiorna lowers it when notes are absent.
        setMaximumSize(new Dimension(32767, 92));

        jLabel1.setFont(new Font("Tahoma", 1, 11));
        jLabel1.setText("Nome originale:");

        jLabel2.setFont(new Font("Tahoma", 1, 11));
        jLabel2.setText("Periodo");

        dataInizio.setText("dataInizio");

        jLabel4.setFont(new Font("Tahoma", 1, 11));
        jLabel4.setText("-");

        dataFine.setText("dataFine");

        nomeOriginale.setText("nomeOriginale");

        // Top alignment keeps the first note line right under the header when the label is taller
        // than its text.
        note.setVerticalAlignment(SwingConstants.TOP);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, note spans the full width (preferred 685) below a header in which
        // nomeOriginale is fixed at 100 pixels, a fixed 131-pixel gap precedes the period,
        // dataInizio is fixed at 57, and dataFine is the only header element that stretches.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(note, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 685, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nomeOriginale, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addGap(131, 131, 131)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dataInizio, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dataFine, GroupLayout.DEFAULT_SIZE, 238, Short.MAX_VALUE)))
                .addContainerGap()));
        // Vertically the header labels share a baseline, and the note label takes all remaining
        // height below them, so a taller panel gives the notes more room.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(nomeOriginale)
                .addComponent(jLabel2)
                .addComponent(dataInizio)
                .addComponent(jLabel4)
                .addComponent(dataFine))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(note, GroupLayout.DEFAULT_SIZE, 13, Short.MAX_VALUE)));
    }

    public void caricaDati(InfoEnteEmettitore i) {
        info = i;
        aggiorna();
    }

    private void aggiorna() {
        // A new Visualizza is created on every refresh, only to format the two years below.
        Visualizza v = new Visualizza();
        nomeOriginale.setText("");
        dataInizio.setText("");
        dataFine.setText("");
        note.setText("");
        // Each field is copied only when non-null; a missing start or end year leaves that side of
        // the period blank next to the dash.
        if (info.getNomeOriginale() != null) {
            nomeOriginale.setText(info.getNomeOriginale());
        }
        if (info.getDataInizio() != null) {
            dataInizio.setText(v.visualizzaAnno(info.getDataInizio()));
        }
        if (info.getDataFine() != null) {
            dataFine.setText(v.visualizzaAnno(info.getDataFine()));
        }
        if (info.getNote() != null && info.getNote().compareTo("") != 0) {
            // Wrapping the text in html lets the JLabel render several lines, with each newline
            // turned into a br tag; for example, notes holding "a", a newline and "b" show as two
            // lines.
            note.setText("<html>" + info.getNote().replace("\n", "<br>") + "</html>");
        }
        // The test is on the label text, not on the notes, so the null case and the empty case
        // both take this path.
        if (note.getText().compareTo("") == 0) {
            note.setVisible(false);
            // 16 pixels keeps just the header line visible once the notes label is hidden.
            this.setMaximumSize(new Dimension(32767, 16));
        }
    }
}
