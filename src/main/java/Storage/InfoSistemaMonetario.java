package Storage;

import java.sql.SQLException;

/**
 * Tupla di sistema monetario mappata
 */
public class InfoSistemaMonetario extends InfoBase {

    /**
     * Riferimento all'ente emettitore
     */
    private Integer eeId;
    /**
     * Nome
     */
    private String nome;
    /**
     * Nome originale
     */
    private String nomeO;

    /**
     * @return riferimento all'ente emettitore
     */
    public Integer getEeId() {
        return eeId;
    }

    /**
     * Setta riferimento dell'ente emettitore
     * @param eeId nuovo ente emettitore
     */
    public void setEeId(Integer eeId) {
        this.eeId = eeId;
    }

    /**
     * @return nome
     */
    public String getNome() {
        return nome;
    }

    /**
     * Setta nome tupla sistema monetario
     * @param nome nuovo nome
     */
    public void setNome(String nome) {
        this.nome = nome;
    }

    /**
     * @return nome originale
     */
    public String getNomeO() {
        return nomeO;
    }

    /**
     * Setta nome originale tupla sistema monetario
     * @param nomeO nuovo nome originale
     */
    public void setNomeO(String nomeO) {
        this.nomeO = nomeO;
    }

    /**
     * Controlla che i campi utenti abbiano lo stesso valore di quelli omonimi di sm
     * @param sm sistema a cui confrontarsi
     * @return true se nome e nome originale sono uguali a quelli di sm
     */
    public boolean ugualeA(InfoSistemaMonetario sm) {
        boolean uguale = true;
        // Compares nome and nomeO only, not eeId or id; both objects need non-null names or this
        // throws NullPointerException.
        if (sm.getNome().compareTo(nome) != 0) {
            uguale = false;
        }
        if (sm.getNomeO().compareTo(nomeO) != 0) {
            uguale = false;
        }
        return uguale;
    }

    @Override
    public void inserisci(Info info) throws SQLException {
        if (info != null) {
            // Does nothing when info is null; the same holds for modifica and elimina.
            info.inserisciSM(this);
        }
    }

    @Override
    public void modifica(Info info) throws SQLException {
        if (info != null) {
            info.modificaSM(this);
        }
    }

    @Override
    public void elimina(Info info) throws SQLException {
        if (info != null) {
            // Removal is by id alone.
            info.eliminaSM(id);
        }
    }

    @Override
    public String toString() {
        // Display text is just nome, so a null nome yields null.
        return nome;
    }
}
