package Storage;

import java.sql.SQLException;

/**
 * Tupla di tipo moneta mappata
 */
public class InfoTipoMoneta extends InfoBase {

    /**
     * Riferimento all'ente emettitore
     */
    private Integer eeId;
    /**
     * Riferimento all'unità associata
     */
    private Integer unitaId;
    /**
     * Valore nominale
     */
    private ValoreNominale vnom;
    /**
     * Descrizione
     */
    private String descrizione;
    /**
     * Spessore
     */
    private Double spessore;
    /**
     * Peso
     */
    private Double peso;
    /**
     * Dimensione
     */
    private Double dimensione;
    /**
     * Forma della moneta
     */
    private Forma forma;
    /**
     * Bordo della moneta
     */
    private String bordo;
    /**
     * Materiale della moneta
     */
    private String materiale;
    /**
     * Note
     */
    private String nota;

    /**
     * @return riferimento all'ente emettitore
     */
    public Integer getEeId() {
        return eeId;
    }

    /**
     * Setta riferimento all'ente emettitore della valuta
     * @param eeId riferimento all'ente emettitore della valuta
     */
    public void setEeId(Integer eeId) {
        this.eeId = eeId;
    }

    /**
     * @return riferimento all'unità
     */
    public Integer getUnitaId() {
        return unitaId;
    }

    /**
     * Setta riferimento all'unità
     * @param unitaId riferimento all'unità
     */
    public void setUnitaId(Integer unitaId) {
        this.unitaId = unitaId;
    }

    /**
     * @return descrizione
     */
    public String getDescrizione() {
        return descrizione;
    }

    /**
     * Setta descrizione valuta
     * @param descrizione descrizione valuta
     */
    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    /**
     * @return spessore
     */
    public Double getSpessore() {
        return spessore;
    }

    /**
     * Setta spessore valuta
     * @param spessore spessore
     */
    public void setSpessore(Double spessore) {
        this.spessore = spessore;
    }

    /**
     * @return peso
     */
    public Double getPeso() {
        return peso;
    }

    /**
     * Setta peso valuta
     * @param peso peso
     */
    public void setPeso(Double peso) {
        this.peso = peso;
    }

    /**
     * @return dimensione
     */
    public Double getDimensione() {
        return dimensione;
    }

    /**
     * Setta dimensione della valuta
     * @param dimensione dimensione della valuta
     */
    public void setDimensione(Double dimensione) {
        this.dimensione = dimensione;
    }

    /**
     * @return forma valuta
     */
    public Forma getForma() {
        return forma;
    }

    /**
     * Setta forma valuta
     * @param forma nuova forma valuta
     */
    public void setForma(Forma forma) {
        // Formatter.fForma stores the constant by its name.
        this.forma = forma;
    }

    /**
     * @return bordo valuta
     */
    public String getBordo() {
        return bordo;
    }

    /**
     * Setta bordo della valuta
     * @param bordo bordo valuta
     */
    public void setBordo(String bordo) {
        this.bordo = bordo;
    }

    /**
     * @return materiale della valuta
     */
    public String getMateriale() {
        return materiale;
    }

    /**
     * Setta materiale della valuta
     * @param materiale materiale valuta
     */
    public void setMateriale(String materiale) {
        this.materiale = materiale;
    }

    /**
     * @return note
     */
    public String getNota() {
        return nota;
    }

    /**
     * Setta note della valuta
     * @param nota note valuta
     */
    public void setNota(String nota) {
        this.nota = nota;
    }

    /**
     * @return ValoreNominale della moneta
     */
    public ValoreNominale getVnom() {
        return vnom;
    }

    /**
     * Setta il ValoreNominale della moneta
     * @param vnom nuovo ValoreNominale della moneta
     */
    public void setVnom(ValoreNominale vnom) {
        this.vnom = vnom;
    }

    /**
     * Controlla che i campi utenti abbiano lo stesso valore di quelli omonimi di tm
     * @param tm tipo valuta a cui confrontarsi
     * @return true se i campi utente sono uguali a quelli di tm
     */
    public boolean ugualeA(InfoTipoMoneta tm) {
        boolean uguale = true;
        // Compares the three parts of vnom plus every descriptive field; id, eeId and unitaId are
        // ignored. Both objects need non-null vnom parts, strings and numbers, or this throws
        // NullPointerException; forma alone may be null on both sides and still match.
        if (tm.getVnom().getParteIntera().compareTo(vnom.getParteIntera()) != 0) {
            uguale = false;
        }
        if (tm.getVnom().getNumeratore().compareTo(vnom.getNumeratore()) != 0) {
            uguale = false;
        }
        if (tm.getVnom().getDenominatore().compareTo(vnom.getDenominatore()) != 0) {
            uguale = false;
        }
        if (tm.getDescrizione().compareTo(descrizione) != 0) {
            uguale = false;
        }
        // Double.compareTo treats 0.0 and -0.0 as different and NaN as equal to itself; the same
        // applies to peso and dimensione.
        if (tm.getSpessore().compareTo(spessore) != 0) {
            uguale = false;
        }
        if (tm.getPeso().compareTo(peso) != 0) {
            uguale = false;
        }
        if (tm.getDimensione().compareTo(dimensione) != 0) {
            uguale = false;
        }
        if (tm.getForma() != forma) {
            uguale = false;
        }
        if (tm.getBordo().compareTo(bordo) != 0) {
            uguale = false;
        }
        if (tm.getMateriale().compareTo(materiale) != 0) {
            uguale = false;
        }
        // getNota() and nota are the same field here.
        if (tm.getNota().compareTo(getNota()) != 0) {
            uguale = false;
        }
        return uguale;
    }

    @Override
    public void inserisci(Info info) throws SQLException {
        if (info != null) {
            // Does nothing when info is null; the same holds for modifica and elimina.
            info.inserisciTM(this);
        }
    }

    @Override
    public void modifica(Info info) throws SQLException {
        if (info != null) {
            info.modificaTM(this);
        }
    }

    @Override
    public void elimina(Info info) throws SQLException {
        if (info != null) {
            // Deletion uses only the id, which must already be set.
            info.eliminaTM(id);
        }
    }
}
