/*
 * Condition on a StatoM column that filters only by equality: UGUALE renders (column =
 * Formatter.fStatoM(arg)). LIKE, MAGGIORE and MINORE return an empty string, which
 * CriterioRicerca.creaWhereDaLista drops.
 */
package Ricerca;

import Storage.Formatter;
import Storage.StatoM;

public class CriterioStato extends Criterio {

    private StatoM arg;

    public CriterioStato(String nomeCampo) {

        super(nomeCampo);
    }

    public CriterioStato() { }

    public StatoM getArg() {
        return arg;
    }

    public void setArg(StatoM arg) {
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
                return "(" + getNomeCampo() + " = " + Formatter.fStatoM(arg) + ")";


        }
        return "";
    }
}
