/*
 * Integer condition on one column, with >, < and = rendered from the argument as it is; LIKE gives
 * an empty string.
 */
package Ricerca;

public class CriterioInt extends Criterio {

    private Integer arg;

    public CriterioInt(String nomeCampo) {
        super(nomeCampo);
    }

    public CriterioInt() { }


    public Integer getArg() {
        return arg;
    }

    public void setArg(Integer arg) {
        this.arg = arg;
    }

    @Override
    public String getSql() {

        switch (operatore) {

            case LIKE:
                return "";
            case MAGGIORE:
                return "(" + getNomeCampo() + " > " + arg + ")";
            case MINORE:
                return "(" + getNomeCampo() + " < " + arg + ")";
            case UGUALE:
                return "(" + getNomeCampo() + " = " + arg + ")";

        }
        return "";

    }
}
