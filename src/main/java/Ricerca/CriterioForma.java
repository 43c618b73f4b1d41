/*
 * Condition on a Forma column that supports only equality: UGUALE yields (column = value), with
 * the value rendered by Formatter.fForma. Every other Operatore yields an empty string, meaning no
 * filter.
 */
package Ricerca;

import Storage.Forma;
import Storage.Formatter;

public class CriterioForma extends Criterio {

    private Forma arg;

    public CriterioForma(String nomeCampo) {
        super(nomeCampo);
    }

    public CriterioForma() { }

    public Forma getArg() {
        return arg;
    }

    public void setArg(Forma arg) {
        this.arg = arg;
    }

    @Override
    public String getSql() {

        switch (operatore) {
            case LIKE:
                return "";
            case MAGGIORE:
                return "";
            case MINORE:
                return "";
            case UGUALE:
                return "(" + getNomeCampo() + " = " + Formatter.fForma(arg) + ")";


        }
        return "";
    }
}
