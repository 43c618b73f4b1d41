/*
 * Text condition on one column: LIKE builds a substring match with the argument written into the
 * SQL, while >, < and = rely on Formatter.fStr to render the value.
 */
package Ricerca;

import Storage.Formatter;

public class CriterioString extends Criterio {

    private String arg;

    public CriterioString(String nomeCampo) {

        super(nomeCampo);
    }

    public CriterioString() {}

    public String getArg() {
        return arg;
    }

    public void setArg(String arg) {
        this.arg = arg;
    }

    @Override
    public String getSql() {

        switch (operatore) {
            case LIKE:
                // apici raddoppiati per non chiudere il letterale SQL
                return "(" + getNomeCampo() + " LIKE '%" + String.valueOf(arg).replace("'", "''") + "%')";
            case MAGGIORE:
                return "(" + getNomeCampo() + " > " + Formatter.fStr(arg) + ")";
            case MINORE:
                return "(" + getNomeCampo() + " < " + Formatter.fStr(arg) + ")";
            case UGUALE:
                return "(" + getNomeCampo() + " = " + Formatter.fStr(arg) + ")";

        }
        return "";
    }

}
