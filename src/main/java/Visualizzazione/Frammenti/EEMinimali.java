/*
 * Renders the one-line header of an emitting entity, with its name and geographic area, plus
 * optional insert, modify and delete buttons. The three-argument constructor fills the labels
 * through caricaDati and then decides on the buttons. When the view is not the coin list and an
 * Accedere is given, each button gets a FrammentoAction carrying the entity id, which forwards a
 * click to the matching Accedere method. Otherwise all three buttons are hidden. aggiorna resets
 * both labels before copying the non-null values, so a later caricaDati fully replaces what was
 * shown.
 */
package Visualizzazione.Frammenti;

import GUI.Accedere;

import Storage.InfoEnteEmettitore;

import Visualizzazione.OggettoDaMostrare;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class EEMinimali extends JPanel {

    private JLabel areaGeografica;
    private JButton el;
    private JButton ins;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JButton mod;
    private JLabel nome;
    private InfoEnteEmettitore info;

    public EEMinimali() {
        initComponents();
    }

    public EEMinimali(InfoEnteEmettitore i, OggettoDaMostrare ogg, Accedere accedere) {
        // this() must precede caricaDati and the setAction calls, since both touch components
        // created in initComponents.
        this();
        caricaDati(i);
        // Buttons appear only when the view is not the coin list and an Accedere was supplied; a
        // null accedere hides them in every view.
        if (ogg != OggettoDaMostrare.MONETE && accedere != null) {
            ins.setAction(new FrammentoAction(Op.INSERISCI, OggettoDaMostrare.TIPIMONETA, accedere, i.getId()));
            mod.setAction(new FrammentoAction(Op.MODIFICA, OggettoDaMostrare.ENTIEMETTITORI, accedere, i.getId()));
            el.setAction(new FrammentoAction(Op.ELIMINA, OggettoDaMostrare.ENTIEMETTITORI, accedere, i.getId()));
        } else {
            ins.setVisible(false);
            mod.setVisible(false);
            el.setVisible(false);
        }
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        nome = new JLabel();
        jLabel2 = new JLabel();
        areaGeografica = new JLabel();
        ins = new JButton();
        el = new JButton();
        mod = new JButton();

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 100, Short.MAX_VALUE));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 100, Short.MAX_VALUE));

        setBackground(new Color(30, 169, 255));
        // The 23-pixel height cap keeps the header to a single row at any width.
        setMaximumSize(new Dimension(32767, 23));

        jLabel1.setFont(new Font("Tahoma", 1, 11));
        jLabel1.setText("Ente Emettitore:");

        nome.setText("nome");

        jLabel2.setFont(new Font("Tahoma", 1, 11));
        jLabel2.setText("Area Geografica: ");

        areaGeografica.setText("areaGeografica");

        // The action set in the constructor supplies these buttons' icon and tooltip.
        ins.setText("I");

        el.setText("E");

        mod.setText("M");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, nome is fixed at 204 pixels and followed by a 22-pixel gap; areaGeografica
        // is the only element that stretches, which pushes the three buttons to the right edge.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nome, GroupLayout.PREFERRED_SIZE, 204, GroupLayout.PREFERRED_SIZE)
                .addGap(22, 22, 22)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(areaGeografica, GroupLayout.DEFAULT_SIZE, 186, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ins)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(mod)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(el)
                .addContainerGap()));
        // Vertically the buttons sit at the top with no gap, while the labels are bottom-aligned
        // after a container gap that prefers 9 and may grow, so both groups share the 23-pixel
        // row.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(el)
                .addComponent(mod)
                .addComponent(ins)))
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(9, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(nome)
                .addComponent(jLabel2)
                .addComponent(areaGeografica))));
    }

    public void caricaDati(InfoEnteEmettitore i) {
        info = i;
        aggiorna();
    }

    private void aggiorna() {
        // Clearing first means a null name or area shows as blank instead of keeping the previous
        // entity's value or the design-time text.
        nome.setText("");
        areaGeografica.setText("");
        if (info.getNome() != null) {
            nome.setText(info.getNome());
        }
        if (info.getAreaGeografica() != null) {
            areaGeografica.setText(info.getAreaGeografica());
        }
    }
}
