/*
 * Date condition on one column: getSql compares the column with the date rendered by Formatter
 * using >, < or =. LIKE yields an empty string, which CriterioRicerca skips as no filter.
 */
package Ricerca;

import Storage.Formatter;

import java.util.Date;

public class CriterioDate extends Criterio {

    private Date arg;

    public CriterioDate() {

    }

    public CriterioDate(String nomeCampo) {
         super(nomeCampo);
    }

    public Date getArg() {
        return arg;
    }

    public void setArg(Date arg) {
        this.arg = arg;
    }

    @Override
    public String getSql() {

        switch (operatore) {

            case MAGGIORE:
                return "(" + getNomeCampo() + " > " + Formatter.fDate(arg) + ")";
            case MINORE:
                return "(" + getNomeCampo() + " < " + Formatter.fDate(arg) + ")";
            case UGUALE:
                return "(" + getNomeCampo() + " = " + Formatter.fDate(arg) + ")";
            // Dates have no LIKE form: empty result, no condition.
            case LIKE:
                return "";

        }

        return "";

    }

}
