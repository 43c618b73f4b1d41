/*
 * Shows a coin's commercial value as a short labelled row preceded by three coloured strips.
 * caricaDati stores the InfoMoneta, and aggiorna fills the value label with the text from
 * Formattatore.fBigDecimal. Unlike the notes panels, this row never hides itself. When the value
 * is null it stays visible with an empty value label.
 */
package Visualizzazione.Frammenti;

import GUI.Formattatore;

import Storage.InfoMoneta;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class MAddizionali extends JPanel {

    private JLabel jLabel1;
    private JLabel valoreCommerciale;
    private Bordo bordo1;
    private Bordo bordo2;
    private Bordo bordo3;
    private InfoMoneta info;

    public MAddizionali() {
        initComponents();
    }

    public MAddizionali(InfoMoneta i) {
        // this() creates the labels before caricaDati writes the value into them.
        this();
        caricaDati(i);
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        valoreCommerciale = new JLabel();
        bordo1 = new Bordo();
        bordo2 = new Bordo();
        bordo3 = new Bordo();

        setBackground(new Color(245, 197, 245));
        // The 14-pixel height cap matches the preferred height of the strips and of the value
        // label.
        setMaximumSize(new Dimension(32767, 14));

        jLabel1.setFont(new Font("Tahoma", 1, 11));
        jLabel1.setText("Valore Commerciale:");

        valoreCommerciale.setText("valoreCommerciale");

        // bordo1 and bordo3 reuse the backgrounds of EEMinimali and EMinimali respectively, with
        // bordo2 between them.
        bordo1.setBackground(new Color(30, 169, 255));

        bordo2.setBackground(new Color(140, 229, 160));

        bordo3.setBackground(new Color(255, 225, 158));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, bordo1 is fixed at 10 pixels, the other two strips at their own preferred
        // width, and valoreCommerciale at 275. A trailing gap of preferred 25 absorbs any extra
        // width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(bordo1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(bordo2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(bordo3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(valoreCommerciale, GroupLayout.PREFERRED_SIZE, 275, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(25, Short.MAX_VALUE)));
        // Vertically, the strips stretch to full height from a preferred 14, and the two labels
        // share a baseline at the top with no gap below.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(bordo1, GroupLayout.DEFAULT_SIZE, 14, Short.MAX_VALUE)
                .addComponent(bordo2, GroupLayout.DEFAULT_SIZE, 14, Short.MAX_VALUE)
                .addComponent(bordo3, GroupLayout.DEFAULT_SIZE, 14, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(valoreCommerciale, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)));
    }

    public void caricaDati(InfoMoneta i) {
        info = i;
        aggiorna();
    }

    private void aggiorna() {
        // Clearing first ensures that reloading with a null value does not leave the previous
        // coin's value or the design-time text showing.
        valoreCommerciale.setText("");
        if (info.getValoreCommerciale() != null) {
            valoreCommerciale.setText(Formattatore.fBigDecimal(info.getValoreCommerciale()));
        }
    }
}
