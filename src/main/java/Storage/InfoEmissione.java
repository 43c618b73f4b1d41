package Storage;

import java.sql.SQLException;

/**
 * Tupla di emissione mappata
 */
public class InfoEmissione extends InfoBase {

    /**
     * Riferimento alla zecca
     */
    private Integer zeccaId;
    /**
     * Riferimento al tipo moneta
     */
    private Integer tmId;
    /**
     * Anno
     */
    private Integer anno;
    /**
     * Note
     */
    private String note;

    /**
     * @return riferimento alla zecca
     */
    public Integer getZeccaId() {
        return zeccaId;
    }

    /**
     * Setta riferimento alla zecca
     * @param zeccaId riferimento zecca
     */
    public void setZeccaId(Integer zeccaId) {
        this.zeccaId = zeccaId;
    }

    /**
     * @return riferimento al tipo moneta
     */
    public Integer getTmId() {
        return tmId;
    }

    /**
     * Setta riferimento al tipo moneta
     * @param tmId riferimento al tipo moneta
     */
    public void setTmId(Integer tmId) {
        this.tmId = tmId;
    }

    /**
     * @return anno
     */
    public Integer getAnno() {
        return anno;
    }

    /**
     * Setta anno tupla emissione
     * @param anno nuovo anno
     */
    public void setAnno(Integer anno) {
        this.anno = anno;
    }

    /**
     * @return note
     */
    public String getNote() {
        return note;
    }

    /**
     * Setta note tupla emissione
     * @param note note aggiornate
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Controlla che i campi utenti abbiano lo stesso valore di quelli omonimi di e
     * @param e emissioni a cui confrontarsi
     * @return true se anno e note sono uguali a quelli di e
     */
    public boolean ugualeA(InfoEmissione e) {
        boolean uguale = true;
        // Only anno and note are compared; id, zeccaId and tmId are ignored. e and its anno must
        // be non-null.
        if (e.getAnno().compareTo(anno) != 0) {
            uguale = false;
        }
        try {
            // A null note equals only another null note.
            if (!java.util.Objects.equals(e.note, note)) {
                uguale = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return uguale;
    }

    @Override
    public void inserisci(Info info) throws SQLException {
        // Each operation does nothing when info is null.
        if (info != null) {
            info.inserisciE(this);
        }
    }

    @Override
    public void modifica(Info info) throws SQLException {
        if (info != null) {
            info.modificaE(this);
        }
    }

    @Override
    public void elimina(Info info) throws SQLException {
        if (info != null) {
            // Deletion needs only the id, which must already be set.
            info.eliminaE(id);
        }
    }
}
