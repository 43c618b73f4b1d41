/*
 * Base of one search condition, holding a column name and an Operatore; each subclass turns its
 * own argument into an SQL fragment in getSql.
 */
package Ricerca;

import java.io.Serializable;

public abstract class Criterio implements Serializable {

    /**
     * Null until set; the subclasses' getSql switches on it, and a switch on null throws
     * NullPointerException.
     */
    protected Operatore operatore;

    private String nomeCampo;

    public Criterio(String nomeCampo) {

        setNomeCampo(nomeCampo);

    }


    public Criterio() {
        setNomeCampo("");
    }

    public abstract String getSql();

    public Operatore getOperatore() {
        return operatore;
    }

    public void setOperatore(Operatore operatore) {
        this.operatore = operatore;
    }

    public String getNomeCampo() {
        return nomeCampo;
    }

    public void setNomeCampo(String nomeCampo) {
        this.nomeCampo = nomeCampo;
    }
}
