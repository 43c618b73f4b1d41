package Storage;

import java.sql.SQLException;

/**
 * Classe Base a mappa diretta tramite ORM con qualsiasi elemento nel database.
 *
 */
public abstract class InfoBase {

    /**
     * Identificatore nel database
     */
    protected Integer id;

    /**
     * Inserisce l'elemento corrente nella struttura indicata e lo inserisce anche
     * nel database
     * @param info struttura dati in cui inserire
     * @throws SQLException
     */
    public abstract void inserisci(Info info) throws SQLException;

    /**
     * Aggiorna l'elemento corrente nella struttura dati indicata e nel database
     * @param info struttura dati in cui aggiornare
     * @throws SQLException
     */
    public abstract void modifica(Info info) throws SQLException;

    /**
     * Toglie l'elemento corrente dalla struttura dati indicata e dal database
     * @param info struttura dati da cui eliminare
     * @throws SQLException
     */
    public abstract void elimina(Info info) throws SQLException;

    /**
     * @return ID nel database
     */
    public Integer getId() {
        // Null until set, as the field has no initializer.
        return id;
    }

    /**
     * Setta l'ID (non lo aggiorna nel database)
     * @param id nuovo ID nel database
     */
    public void setId(Integer id) {
        // Changes only this object; each subclass's elimina passes this id to Info, so it must
        // match the stored row.
        this.id = id;
    }
}
