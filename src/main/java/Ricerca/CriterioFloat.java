/*
 * Numeric condition on one column, with the value rendered by Formatter.fDouble for >, < and =;
 * LIKE gives an empty string that does not filter.
 */
package Ricerca;

import Storage.Formatter;

public class CriterioFloat extends Criterio {

    /**
     * Primitive, so an unset value compares against 0.0.
     */
    private double arg;

    public CriterioFloat(String nomeCampo) {

        super(nomeCampo);
    }

    public CriterioFloat() {
    }

    public double getArg() {
        return arg;
    }

    public void setArg(double arg) {
        this.arg = arg;
    }

    @Override
    public String getSql() {

        switch (operatore) {
            case LIKE:
                return "";
            case MAGGIORE:
                // E.g. column PESO with arg 5.0 gives (PESO > x), where x is
                // Formatter.fDouble(5.0).
                return "(" + getNomeCampo() + " > " + Formatter.fDouble(arg) + ")";
            case MINORE:
                return "(" + getNomeCampo() + " < " + Formatter.fDouble(arg) + ")";
            case UGUALE:
                return "(" + getNomeCampo() + " = " + Formatter.fDouble(arg) + ")";


        }
        return "";
    }
}
