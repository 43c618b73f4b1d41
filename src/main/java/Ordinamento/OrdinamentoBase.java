/*
 * Describes one sort key: a column name, a display label and a direction flag. getSql renders the
 * key as an SQL sort fragment, while toString renders the label for display.
 */
package Ordinamento;

import java.io.Serializable;

public class OrdinamentoBase implements Serializable {
   
    private String nomeCampo; 
    
    private String descrizione;

    private Boolean ascending;

    /**
     * Neither constructor sets nomeCampo; the Ordinamento_2 setters assign it before the key is
     * rendered.
     */
    public OrdinamentoBase(boolean ascending) {
        this.setAscending(ascending);
    }

    public OrdinamentoBase(boolean ascending,String d) {
        this.setAscending(ascending);
        this.setDescrizione(d);
    }
    
    
    /**
     * An ascending key yields the bare column, e.g. "PESO", and a descending one yields "PESO
     * DESC".
     */
    public String getSql() {
        String tmp = this.nomeCampo;
        
        if (!this.getAscending())
            tmp+=" DESC";
        return tmp;
    }

    public String getNomeCampo() {
        return nomeCampo;
    }

    public void setNomeCampo(String nomeCampo) {
        this.nomeCampo = nomeCampo;
    }

    public Boolean getAscending() {
        return ascending;
    }

    public void setAscending(Boolean ascending) {
        this.ascending = ascending;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    @Override
    public String toString() {
        String retValue = descrizione;
        
        if (!ascending)
            retValue += " (Discendende)";
        return retValue;
    }

    
}
