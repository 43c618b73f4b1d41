package Storage;

import java.sql.SQLException;
import java.util.Date;

/**
 * Tupla di ente emettitore mappata
 */
public class InfoEnteEmettitore extends InfoBase {

    /**
     * Nome
     */
    private String nome;
    /**
     * Nome originale
     */
    private String nomeOriginale;
    /**
     * Area geografica
     */
    private String areaGeografica;
    /**
     * Note
     */
    private String note;
    /**
     * Data di inizio attivita'
     */
    private Date dataInizio;
    /**
     * Data di fine attivita'
     */
    private Date dataFine;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getNomeOriginale() {
        return nomeOriginale;
    }

    public void setNomeOriginale(String nomeOriginale) {
        this.nomeOriginale = nomeOriginale;
    }

    public String getAreaGeografica() {
        return areaGeografica;
    }

    public void setAreaGeografica(String areaGeografica) {
        this.areaGeografica = areaGeografica;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Date getDataInizio() {
        return dataInizio;
    }

    public void setDataInizio(Date dataInizio) {
        this.dataInizio = dataInizio;
    }

    public Date getDataFine() {
        return dataFine;
    }

    public void setDataFine(Date dataFine) {
        this.dataFine = dataFine;
    }

    /**
     * Controlla che i campi utente abbiano lo stesso valore di quelli omonimi di ee
     * @param ee ente a cui confrontarsi
     * @return true se nome, nome originale, area geografica, note e date coincidono
     */
    public boolean ugualeA(InfoEnteEmettitore ee) {
        boolean uguale = true;
        if (!uguali(ee.getNome(), nome)) {
            uguale = false;
        }
        if (!uguali(ee.getNomeOriginale(), nomeOriginale)) {
            uguale = false;
        }
        if (!uguali(ee.getAreaGeografica(), areaGeografica)) {
            uguale = false;
        }
        if (!uguali(ee.getNote(), note)) {
            uguale = false;
        }
        if (!uguali(Formatter.fDate(ee.getDataInizio()), Formatter.fDate(dataInizio))) {
            uguale = false;
        }
        if (!uguali(Formatter.fDate(ee.getDataFine()), Formatter.fDate(dataFine))) {
            uguale = false;
        }
        return uguale;
    }

    /**
     * Un testo null vale come vuoto (l'importazione XML legge un campo vuoto come "").
     */
    private static boolean uguali(String a, String b) {
        return (a == null ? "" : a).equals(b == null ? "" : b);
    }

    @Override
    public void inserisci(Info info) throws SQLException {
        if (info != null) {
            info.inserisciEE(this);
        }
    }

    @Override
    public void modifica(Info info) throws SQLException {
        if (info != null) {
            info.modificaEE(this);
        }
    }

    @Override
    public void elimina(Info info) throws SQLException {
        if (info != null) {
            info.eliminaEE(id);
        }
    }

    @Override
    public String toString() {
        return nome;
    }
}
