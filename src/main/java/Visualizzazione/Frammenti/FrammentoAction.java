/*
 * Binds one button to one edit operation on one kind of catalogue item, for the header rows built
 * in this package. The constructor stores the operation, the target kind, the Accedere and the id.
 * It then derives the tooltip and icon from the operation and the kind. actionPerformed later
 * switches on the same pair to call the matching Accedere method with the stored id.
 */
package Visualizzazione.Frammenti;

import GUI.Accedere;

import Resource.Img;

import Visualizzazione.OggettoDaMostrare;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

@SuppressWarnings("serial")
public class FrammentoAction extends AbstractAction {

    private Op op;
    private OggettoDaMostrare ogg;
    private Accedere accedere;
    private int id;

    /**
     * id is whatever the caller passes. EEMinimali and EMinimali pass the item itself for MODIFICA
     * and ELIMINA, and the parent entity or emission for INSERISCI.
     */
    public FrammentoAction(Op op, OggettoDaMostrare ogg, Accedere accedere, int id) {
        this.op = op;
        this.ogg = ogg;
        this.accedere = accedere;
        this.id = id;
        // The tooltip is built as the operation verb plus the item kind; MODIFICA with EMISSIONI
        // gives "Modifica Emissione" together with the "modifica" icon.
        String name = "";
        switch (op) {
            case INSERISCI:
                name += "Inserisci ";
                putValue(SMALL_ICON, Img.createNavigationIcon("inserisci"));
                break;
            case MODIFICA:
                name += "Modifica ";
                putValue(SMALL_ICON, Img.createNavigationIcon("modifica"));
                break;
            case ELIMINA:
                name += "Elimina ";
                putValue(SMALL_ICON, Img.createNavigationIcon("elimina"));
                break;
        }
        switch (ogg) {
            case ENTIEMETTITORI:
                name += "Ente Emettitore";
                break;
            case TIPIMONETA:
                name += "Tipo Moneta";
                break;
            case EMISSIONI:
                name += "Emissione";
                break;
            case MONETE:
                name += "Moneta";
                break;
        }
        // Only SMALL_ICON and SHORT_DESCRIPTION are set, so a button bound to this action takes
        // its picture and tooltip from here.
        putValue(SHORT_DESCRIPTION, name);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The outer switch picks the item kind and the inner switch picks the operation; each of
        // the twelve combinations maps to one Accedere call.
        switch (ogg) {
            case ENTIEMETTITORI:
                switch (op) {
                    case INSERISCI:
                        // Adding an emitting entity takes no parent, so the stored id is not
                        // passed on in this case.
                        accedere.inserireEnteEmettitore();
                        break;
                    case MODIFICA:
                        accedere.modificareEnteEmettitore(id);
                        break;
                    case ELIMINA:
                        accedere.eliminareEnteEmettitore(id);
                        break;
                }
                break;
            case TIPIMONETA:
                switch (op) {
                    case INSERISCI:
                        accedere.inserireTipoMoneta(id);
                        break;
                    case MODIFICA:
                        accedere.modificareTipoMoneta(id);
                        break;
                    case ELIMINA:
                        accedere.eliminareTipoMoneta(id);
                        break;
                }
                break;
            case EMISSIONI:
                switch (op) {
                    case INSERISCI:
                        accedere.inserireEmissione(id);
                        break;
                    case MODIFICA:
                        accedere.modificareEmissione(id);
                        break;
                    case ELIMINA:
                        accedere.eliminareEmissione(id);
                        break;
                }
                break;
            case MONETE:
                switch (op) {
                    case INSERISCI:
                        accedere.inserireMoneta(id);
                        break;
                    case MODIFICA:
                        accedere.modificareMoneta(id);
                        break;
                    case ELIMINA:
                        accedere.eliminareMoneta(id);
                        break;
                }
                break;
        }
    }
}
