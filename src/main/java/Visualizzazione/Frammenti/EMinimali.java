/*
 * Renders the one-line header of an emission, with its year and the sigla of its mint, framed by
 * coloured strips and followed by buttons whose role depends on the view. The constructor loads
 * data through caricaDati, which stores the InfoEmissione and lets aggiorna resolve the mint
 * through the supplied Info by the emission's zecca id. With an Accedere, the coin view shows only
 * an insert button for a coin under this emission, and every other view shows modify and delete
 * for the emission itself. Without an Accedere no button is shown, and every action carries the
 * emission id.
 */
package Visualizzazione.Frammenti;

import GUI.Accedere;

import Storage.Info;
import Storage.InfoEmissione;
import Storage.InfoZecca;

import Visualizzazione.OggettoDaMostrare;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.SQLException;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class EMinimali extends JPanel {

    private JLabel anno;
    private Bordo bordo1;
    private Bordo bordo2;
    private Bordo bordo3;
    private JButton el;
    private JButton ins;
    private JLabel jLabel1;
    private JButton mod;
    private JLabel zecca;
    private InfoEmissione info;

    public EMinimali() {
        initComponents();
    }

    /**
     * inf is the lookup source passed on to caricaDati, not the emission.
     */
    public EMinimali(InfoEmissione i, OggettoDaMostrare ogg, Accedere accedere, Info inf) {
        // this() builds the labels and buttons that caricaDati and the setAction calls below rely
        // on.
        this();
        caricaDati(i, inf);
        if (accedere != null) {
            if (ogg == OggettoDaMostrare.MONETE) {
                ins.setAction(new FrammentoAction(Op.INSERISCI, OggettoDaMostrare.MONETE, accedere, i.getId()));
                mod.setVisible(false);
                el.setVisible(false);
            } else {
                ins.setVisible(false);
                mod.setAction(new FrammentoAction(Op.MODIFICA, OggettoDaMostrare.EMISSIONI, accedere, i.getId()));
                el.setAction(new FrammentoAction(Op.ELIMINA, OggettoDaMostrare.EMISSIONI, accedere, i.getId()));
            }
        } else {
            ins.setVisible(false);
            mod.setVisible(false);
            el.setVisible(false);
        }
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        anno = new JLabel();
        ins = new JButton();
        el = new JButton();
        mod = new JButton();
        bordo1 = new Bordo();
        bordo2 = new Bordo();
        bordo3 = new Bordo();
        zecca = new JLabel();

        setBackground(new Color(255, 225, 158));
        // Caps the row at 24 pixels high at any width; the strips prefer 22.
        setMaximumSize(new Dimension(32767, 24));

        jLabel1.setFont(new Font("Tahoma", 1, 11));
        jLabel1.setText("Anno:");

        anno.setText("anno");

        ins.setText("I");

        el.setText("E");

        mod.setText("M");

        bordo1.setBackground(new Color(30, 169, 255));

        bordo2.setBackground(new Color(140, 229, 160));

        // bordo3 repeats this panel's own background colour and closes the row on the right at a
        // fixed 6-pixel width.
        bordo3.setBackground(new Color(255, 225, 158));

        zecca.setText("zecca");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, two strips lead the row, and anno and zecca have fixed widths of 221 and
        // 208 with a 45-pixel gap between them. A stretchable gap (preferred 40) pushes the
        // buttons to the right, and bordo3 ends the row.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(bordo1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(bordo2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(anno, GroupLayout.PREFERRED_SIZE, 221, GroupLayout.PREFERRED_SIZE)
                .addGap(45, 45, 45)
                .addComponent(zecca, GroupLayout.PREFERRED_SIZE, 208, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 40, Short.MAX_VALUE)
                .addComponent(ins)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(mod)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(el)
                .addGap(0, 0, 0)
                .addComponent(bordo3, GroupLayout.PREFERRED_SIZE, 6, GroupLayout.PREFERRED_SIZE)));
        // Vertically, the three strips fill the row height from a preferred 22, the buttons are
        // top-aligned, and the labels are bottom-aligned on a shared baseline after the container
        // gap.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(bordo1, GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
                .addComponent(bordo2, GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(el)
                .addComponent(mod)
                .addComponent(ins))
                .addGap(0, 0, 0))
                .addComponent(bordo3, GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(anno)
                .addComponent(zecca))));
    }

    public void caricaDati(InfoEmissione i, Info inf) {
        info = i;
        aggiorna(inf);
    }

    /**
     * Here inf is the lookup source. The emission comes from the field.
     */
    private void aggiorna(Info inf) {
        anno.setText("");
        zecca.setText("");
        if (info.getAnno() != null) {
            // Concatenating with an empty string turns the year into its text form, so 1861 shows
            // as "1861".
            anno.setText("" + info.getAnno());
        }
        // A lookup that throws SQLException is caught so the row is still built; the zecca label
        // then stays empty, just as when no mint is found.
        try {
            // The id comes from the stored emission; inf only resolves it to an InfoZecca whose
            // sigla is shown.
            InfoZecca iz = inf.getZecca(info.getZeccaId());
            if (iz != null) {
                zecca.setText(iz.getSigla());
            }
        } catch (SQLException ex) {
        }
    }
}
