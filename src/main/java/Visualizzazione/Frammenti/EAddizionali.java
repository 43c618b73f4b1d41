/*
 * Shows the notes of an emission as a thin row led by two coloured strips, and collapses itself
 * when there are none. A caller either passes the InfoEmissione to the constructor or builds the
 * panel empty and calls caricaDati. caricaDati stores the emission in info, and aggiorna copies
 * its notes into the label. When the resulting text is empty, aggiorna hides the label and both
 * strips.
 */
package Visualizzazione.Frammenti;

import Storage.InfoEmissione;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class EAddizionali extends JPanel {

    private Bordo bordo1;
    private Bordo bordo2;
    private JLabel descrizione;
    private InfoEmissione info;

    public EAddizionali() {
        initComponents();
    }

    public EAddizionali(InfoEmissione i) {
        // this() must run first so the label and strips exist before caricaDati writes into them;
        // calling caricaDati on unbuilt components would fail with null fields.
        this();
        caricaDati(i);
    }

    private void initComponents() {
        descrizione = new JLabel();
        bordo1 = new Bordo();
        bordo2 = new Bordo();

        setBackground(new Color(255, 225, 158));
        // Caps the row at 14 pixels high while letting it stretch to any width; aggiorna shrinks
        // this cap to zero when there is nothing to show.
        setMaximumSize(new Dimension(32767, 14));

        descrizione.setText("descrizione");
        descrizione.setVerticalAlignment(SwingConstants.TOP);

        bordo1.setBackground(new Color(30, 169, 255));

        bordo2.setBackground(new Color(140, 229, 160));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(bordo1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(bordo2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(descrizione, GroupLayout.DEFAULT_SIZE, 388, Short.MAX_VALUE)
                .addContainerGap()));
        // Both strips grow to the full row height from a preferred 14, while the label starts at
        // the top of the row with no gap below it.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(bordo1, GroupLayout.DEFAULT_SIZE, 14, Short.MAX_VALUE)
                .addComponent(bordo2, GroupLayout.DEFAULT_SIZE, 14, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addComponent(descrizione, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0)));
    }

    public void caricaDati(InfoEmissione i) {
        info = i;
        aggiorna();
    }

    private void aggiorna() {
        descrizione.setText("");
        // Null and empty notes are treated alike: in both cases the label keeps the empty text set
        // just above, so the check below hides the row.
        if (info.getNote() != null && info.getNote().compareTo("") != 0) {
            descrizione.setText(info.getNote());
        }
        if (descrizione.getText().compareTo("") == 0) {
            descrizione.setVisible(false);
            bordo1.setVisible(false);
            bordo2.setVisible(false);
            // A 0x0 maximum size lets a parent layout that honours maximum sizes give this row no
            // space at all, besides the hidden children.
            this.setMaximumSize(new Dimension(0, 0));
        }
    }
}
