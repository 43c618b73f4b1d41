package Storage;

import java.math.BigDecimal;
import java.sql.SQLException;

/**
 * Tupla di moneta mappata
 */
public class InfoMoneta extends InfoBase {

    /**
     * Riferimento all'emissione
     */
    private Integer emissioneId;
    /**
     * Riferimento all'unità
     */
    private Integer unitaId;
    /**
     * Grado di conservazione
     */
    private Grado grado;
    /**
     * Stato della moneta
     */
    private StatoM stato;
    /**
     * Stringa impostata per lo stato
     */
    private String statoStr;
    /**
     * Valore commerciale
     */
    private BigDecimal valoreCommerciale;

    /**
     * Riferimento all'emissione
     */
    public Integer getEmissioneId() {
        return emissioneId;
    }

    /**
     * Setta il riferimento dell'emissione
     * @param emissioneId nuovo ID riferimento dell'emissione
     */
    public void setEmissioneId(Integer emissioneId) {
        this.emissioneId = emissioneId;
    }

    /**
     * @return riferimento all'unità
     */
    public Integer getUnitaId() {
        return unitaId;
    }

    /**
     * Setta il riferimento all'unità associata alla moneta
     * @param unitaId nuovo ID riferimento all'unità associata alla moneta
     */
    public void setUnitaId(Integer unitaId) {
        this.unitaId = unitaId;
    }

    /**
     * @return grado di conservazione
     */
    public Grado getGrado() {
        return grado;
    }

    /**
     * Setta il grado di conservazione
     * @param grado nuovo grado di conservazione
     */
    public void setGrado(Grado grado) {
        this.grado = grado;
    }

    /**
     * @return stato della moneta
     */
    public StatoM getStato() {
        return stato;
    }

    /**
     * Setta lo stato della moneta
     * @param stato nuovo stato della moneta
     */
    public void setStato(StatoM stato) {
        this.stato = stato;
    }

    /**
     * Se stato applicativo è destinata a si trova qui la destinazione della moneta
     * @return destinazione della moneta
     */
    public String getStatoStr() {
        return statoStr;
    }

    /**
     * Setta la destinazione della moneta
     * @param statoStr nuovo destinatario della moneta
     */
    public void setStatoStr(String statoStr) {
        // Meaningful for the DESTINATAA state, where it holds the destination.
        this.statoStr = statoStr;
    }

    /**
     * @return valore commerciale
     */
    public BigDecimal getValoreCommerciale() {
        return valoreCommerciale;
    }

    /**
     * Setta il valore commerciale della moneta
     * @param valoreCommerciale nuovo valore commerciale della moneta
     */
    public void setValoreCommerciale(BigDecimal valoreCommerciale) {
        // Kept at full precision here; Formatter.fBigDecimal rounds to two decimals when writing.
        this.valoreCommerciale = valoreCommerciale;
    }

    /**
     * Controlla che i campi utenti abbiano lo stesso valore di quelli omonimi di m
     * @param m moneta a cui confrontarsi
     * @return true se i campi utente sono uguali a quelli di m
     */
    public boolean ugualeA(InfoMoneta m) {
        boolean uguale = true;
        // Enums compare by identity, so two null grades or states count as equal. Id, emissioneId
        // and unitaId are not compared.
        if (m.getGrado() != grado) {
            uguale = false;
        }
        if (m.getStato() != stato) {
            uguale = false;
        }
        // statoStr must be non-null on both objects; a null on either side throws
        // NullPointerException.
        if (m.getStatoStr().compareTo(statoStr) != 0) {
            uguale = false;
        }
        // valoreCommerciale may be null (no value given); BigDecimal compareTo ignores scale, so
        // 2.5 and 2.50 are equal.
        if ((m.getValoreCommerciale() == null) != (valoreCommerciale == null)
                || (valoreCommerciale != null && m.getValoreCommerciale().compareTo(valoreCommerciale) != 0)) {
            uguale = false;
        }
        return uguale;
    }

    @Override
    public void inserisci(Info info) throws SQLException {
        if (info != null) {
            // Does nothing when info is null; the same holds for modifica and elimina.
            info.inserisciM(this);
        }
    }

    @Override
    public void modifica(Info info) throws SQLException {
        if (info != null) {
            info.modificaM(this);
        }
    }

    @Override
    public void elimina(Info info) throws SQLException {
        if (info != null) {
            // Only the id is passed; it must already be set.
            info.eliminaM(id);
        }
    }
}
