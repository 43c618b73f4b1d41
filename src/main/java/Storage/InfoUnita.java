package Storage;

import java.sql.SQLException;
import java.util.Objects;

/**
 * Tupla di un'unità di una valuta
 */
public class InfoUnita extends InfoBase {

    /**
     * Riferimento al sistema monetario a cui tale unità è associata
     */
    private Integer smId;
    /**
     * Nome
     */
    private String nome;
    /**
     * Nome originale
     */
    private String nomeO;
    /**
     * Fattore moltiplicativo
     */
    private Double fattoreMolt;

    /**
     * @return riferimento al sistema monetario a cui l'unità è associata
     */
    public Integer getSmId() {
        return smId;
    }

    /**
     * Setta il riferimento al sistema monetario a cui l'unità è associata
     * @param smId nuovo ID riferimento al sistema monetario a cui l'unità è associata
     */
    public void setSmId(Integer smId) {
        this.smId = smId;
    }

    /**
     * @return nome dell'unità
     */
    public String getNome() {
        return nome;
    }

    /**
     * Setta il nome dell'unità
     * @param nome nuovo nome dell'unità
     */
    public void setNome(String nome) {
        this.nome = nome;
    }

    /**
     * @return nome originale dell'unità
     */
    public String getNomeO() {
        return nomeO;
    }

    /**
     * Setta il nome originale dell'unità
     * @param nomeO nuovo nome originale dell'unità
     */
    public void setNomeO(String nomeO) {
        this.nomeO = nomeO;
    }

    /**
     * @return fattore moltiplicativo dell'unità
     */
    public Double getFattoreMolt() {
        return fattoreMolt;
    }

    /**
     * Setta il fattore moltiplicativo dell'unità
     * @param fattoreMolt nuovo fattore moltiplicativo dell'unità
     */
    public void setFattoreMolt(Double fattoreMolt) {
        this.fattoreMolt = fattoreMolt;
    }

    /**
     * Controlla che i campi utenti abbiano lo stesso valore di quelli omonimi di u
     * @param u unità a cui confrontarsi
     * @return true se i campi utente sono uguali a quelli di u
     */
    public boolean ugualeA(InfoUnita u) {
        boolean uguale = true;
        // nome and nomeO must be non-null on both objects, or compareTo throws
        // NullPointerException; id and smId are not compared.
        if (u.getNome().compareTo(nome) != 0) {
            uguale = false;
        }
        if (u.getNomeO().compareTo(nomeO) != 0) {
            uguale = false;
        }
        // Objects.equals lets fattoreMolt be null: two nulls are equal, null against a value is
        // not. Double.equals also treats 0.0 and -0.0 as different.
        if (!Objects.equals(u.getFattoreMolt(), fattoreMolt)) {
            uguale = false;
        }
        return uguale;
    }

    @Override
    public void inserisci(Info info) throws SQLException {
        if (info != null) {
            // Does nothing when info is null; the same holds for modifica and elimina.
            info.inserisciUnita(this);
        }
    }

    @Override
    public void modifica(Info info) throws SQLException {
        if (info != null) {
            info.modificaUnita(this);
        }
    }

    @Override
    public void elimina(Info info) throws SQLException {
        if (info != null) {
            // Removal is by id alone.
            info.eliminaUnita(id);
        }
    }
    
    @Override
    public String toString() {
        // Display text is only nome, so a null nome yields null.
        return nome;
    }
}
