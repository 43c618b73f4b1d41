/*
 * Condition on a nominal value stored as a whole part plus a fraction in three columns.
 * getNomeCampo rebuilds it as one double expression, and getArg computes the same value from the
 * three ints. getSql compares the two with >, < or =; LIKE yields an empty string.
 */
package Ricerca;

import Storage.Formatter;

public class CriterioValoreNominale extends Criterio {

    private int argIntero;

    private int argNum;

    private int argDen;

    /**
     * The setters already wrap these in cast ( ... as double), so SQL divides the numerator by the
     * denominator in floating point instead of truncating.
     */
    private String cIntero;

    private String cNum;

    private String cDen;

    public CriterioValoreNominale() { }

    public CriterioValoreNominale(String cintero, String cnum, String cden) {

        // The nomeCampo passed up is unused, because getNomeCampo is overridden.
        super(cintero);

        setCIntero(cintero);

        setCNum(cnum);

        setCDen(cden);

    }

    public void setArg(int intero, int num, int den) {
        this.argIntero = intero;

        this.argNum = num;

        this.argDen = den;

    }

    @Override
    public String getNomeCampo() {
        return "cast ( ("+cIntero+" + "+"("+cNum+" / "+cDen+"))"+" as double )";
    }

    public Double getArg() {

        Double i = new Double(argIntero);
        Double n = new Double(argNum);
        Double d = new Double(argDen);

        // E.g. 2, 1, 4 gives 2.25; a zero denominator gives Infinity or NaN by double division.
        return i + n/d;

    }

    @Override
    public String getSql() {

        switch (operatore) {
            case LIKE:
                return "";
            case MAGGIORE:
                return "(" + getNomeCampo() + " > " + Formatter.fDouble(getArg()) + ")";
            case MINORE:
                return "(" + getNomeCampo() + " < " + Formatter.fDouble(getArg()) + ")";
            case UGUALE:
                return "(" + getNomeCampo() + " = " + Formatter.fDouble(getArg()) + ")";


        }
        return "";

    }

    public int getArgIntero() {
        return argIntero;
    }

    public int getArgNum() {
        return argNum;
    }

    public int getArgDen() {
        return argDen;
    }

    public void setCIntero(String cIntero) {
        this.cIntero = "cast ( "+cIntero+ " as double) ";
    }

    public void setCNum(String cNum) {
        this.cNum = "cast ( "+cNum+ " as double) ";
    }

    public void setCDen(String cDen) {
        this.cDen = "cast ( "+cDen+ " as double) ";
    }
}
