/*
 * Condition on a Grado column that supports only equality: UGUALE renders (column =
 * Formatter.fGrado(arg)). LIKE, MAGGIORE and MINORE return an empty string, which CriterioRicerca
 * treats as no filter.
 */
package Ricerca;

import Storage.Formatter;
import Storage.Grado;

public class CriterioGrado extends Criterio {

    private Grado arg;

    public CriterioGrado(String nomeCampo) { super(nomeCampo); }

    public CriterioGrado() {}

    public Grado getArg() {
        return arg;
    }

    public void setArg(Grado arg) {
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
                return "(" + getNomeCampo() + " = " + Formatter.fGrado(arg) + ")";

        }
        return "";
    }
}
