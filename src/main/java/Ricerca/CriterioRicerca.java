/*
 * Collects optional search criteria grouped by table prefix and turns each group into an SQL WHERE
 * fragment. Each setter stamps the criterion with its fixed column name or names before storing
 * it, so callers supply only the operator and argument. The creaSql methods read the non-null
 * fields of their group. They either return a single criterion's SQL or join several with AND
 * through creaWhereDaLista. When nothing filters, a group yields the literal true, which keeps the
 * fragment a valid condition on its own.
 */
package Ricerca;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class CriterioRicerca implements Serializable {


    /**
     * Fields stay null until their setter runs; the prefix (ee, e, z, tm, u, m) tells which
     * creaSql method reads them.
     */
    private CriterioString ee_nomeEnteEmettitore;

    private CriterioString ee_areaGeografica;

    private CriterioDate ee_DataInizio;

    private CriterioDate ee_DataFine;


    private CriterioInt e_AnnoEmissione;


    private CriterioString z_zecca;

    private CriterioValoreNominale tm_valoreNominale;

    private CriterioFloat tm_spessore;

    private CriterioFloat tm_peso;

    private CriterioFloat tm_dimensione;

    private CriterioString tm_bordo;

    private CriterioForma tm_forma;

    private CriterioString tm_Materiale;

    private CriterioString tm_descrizione;


    private CriterioString u_unita;


    private CriterioFloat m_valoreCommerciale;

    private CriterioGrado m_grado;

    private CriterioStato m_stato;


    /**
     * Joins the non-empty getSql results with AND; e.g. fragments A, empty and B give A AND B. An
     * empty list, or one where every fragment is empty, gives true.
     */
    private String creaWhereDaLista(List<Criterio> list) {

        if (list.isEmpty())
            return "true";

        String tmp = "";
        boolean first = true;

        for (Criterio elem : list) {

            // un criterio senza condizione (es. data con LIKE) non filtra
            String sql = elem.getSql();
            if (sql.isEmpty())
                continue;

            if (first)
                first = false;
            else
                tmp += " AND ";

            tmp += sql;

        }

        // If first is still true, no fragment was appended.
        return first ? "true" : tmp;

    }


    public String creaSqlEE() {

        LinkedList<Criterio> list = new LinkedList<Criterio>();

        if (ee_nomeEnteEmettitore != null) list.add(ee_nomeEnteEmettitore);
        if (ee_areaGeografica != null) list.add(ee_areaGeografica);
        // The two date bounds are separate columns; both can be set, giving e.g. (DATAINIZIO > d1)
        // AND (DATAFINE < d2).
        if (ee_DataInizio != null) list.add(ee_DataInizio);
        if (ee_DataFine != null) list.add(ee_DataFine);

        return creaWhereDaLista(list);

    }


    public String creaSqlE() {

        // getSql is called twice: once to test for an empty fragment and once to return it.
        if (e_AnnoEmissione != null && !e_AnnoEmissione.getSql().isEmpty())
            return e_AnnoEmissione.getSql();

        return "true";

    }


    public String creaSqlZ() {

        // Unlike creaSqlE, this returns the fragment without an emptiness check; a CriterioString
        // with a non-null operatore never yields an empty string.
        if (z_zecca != null)
            return z_zecca.getSql();

        return "true";

    }

    public String creaSqlTM() {

        LinkedList<Criterio> list = new LinkedList<Criterio>();

        // The order of these adds fixes the order of the AND terms in the result.
        if (tm_valoreNominale != null) list.add(tm_valoreNominale);
        if (tm_spessore != null) list.add(tm_spessore);
        if (tm_peso != null) list.add(tm_peso);
        if (tm_dimensione != null) list.add(tm_dimensione);
        if (tm_bordo != null) list.add(tm_bordo);
        if (tm_forma != null) list.add(tm_forma);
        if (tm_Materiale != null) list.add(tm_Materiale);
        if (tm_descrizione != null) list.add(tm_descrizione);

        return creaWhereDaLista(list);

    }


    /**
     * u_unita uses the same column name NOME as ee_nomeEnteEmettitore, but it is read only here,
     * not by creaSqlEE.
     */
    public String creaSqlUnita() {

        if (u_unita != null)
            return u_unita.getSql();

        return "true";

    }


    /**
     * m_grado and m_stato filter only with UGUALE, so other operators on them drop out of the AND.
     */
    public String creaSqlM() {

        LinkedList<Criterio> list = new LinkedList<Criterio>();

        if (m_valoreCommerciale != null) list.add(m_valoreCommerciale);
        if (m_grado != null) list.add(m_grado);
        if (m_stato != null) list.add(m_stato);

        return creaWhereDaLista(list);

    }


    public CriterioString getEe_nomeEnteEmettitore() {
        return ee_nomeEnteEmettitore;
    }

    /**
     * The argument is mutated and must be non-null: passing null throws NullPointerException, so a
     * criterion cannot be cleared through its setter. The same pattern holds for every setter
     * below.
     */
    public void setEe_nomeEnteEmettitore(CriterioString ee_nomeEnteEmettitore) {

        ee_nomeEnteEmettitore.setNomeCampo("NOME"); //inserisco i nomi dei campi di ente emettitore

        this.ee_nomeEnteEmettitore = ee_nomeEnteEmettitore;

    }

    public CriterioString getEe_areaGeografica() {
        return ee_areaGeografica;
    }

    public void setEe_areaGeografica(CriterioString ee_areaGeografica) {

        ee_areaGeografica.setNomeCampo("AREAGEOGRAFICA");

        this.ee_areaGeografica = ee_areaGeografica;

    }

    public CriterioDate getEe_DataInizio() {
        return ee_DataInizio;
    }

    public void setEe_DataInizio(CriterioDate ee_DataInizio) {

        ee_DataInizio.setNomeCampo("DATAINIZIO");

        this.ee_DataInizio = ee_DataInizio;

    }

    public CriterioDate getEe_DataFine() {
        return ee_DataFine;
    }

    public void setEe_DataFine(CriterioDate ee_DataFine) {

        ee_DataFine.setNomeCampo("DATAFINE");

        this.ee_DataFine = ee_DataFine;

    }

    public CriterioInt getE_AnnoEmissione() {
        return e_AnnoEmissione;
    }

    public void setE_AnnoEmissione(CriterioInt e_AnnoEmissione) {

        // ANNO is the only criterion of its group, so creaSqlE needs no join.
        e_AnnoEmissione.setNomeCampo("ANNO");

        this.e_AnnoEmissione = e_AnnoEmissione;

    }

    public CriterioString getZ_zecca() {
        return z_zecca;
    }

    public void setZ_zecca(CriterioString z_zecca) {

        z_zecca.setNomeCampo("SIGLA");

        this.z_zecca = z_zecca;

    }

    public CriterioValoreNominale getTm_valoreNominale() {
        return tm_valoreNominale;
    }

    /**
     * Sets three cast-wrapped columns instead of a name, because CriterioValoreNominale builds its
     * column expression from them in getNomeCampo; a nomeCampo set here would be ignored.
     */
    public void setTm_valoreNominale(CriterioValoreNominale tm_valoreNominale) {

        tm_valoreNominale.setCIntero("VN_PARTE_INTERA");
        tm_valoreNominale.setCNum("VN_NUMERATORE");
        tm_valoreNominale.setCDen("VN_DENOMINATORE");

        this.tm_valoreNominale = tm_valoreNominale;

    }

    public CriterioFloat getTm_spessore() {
        return tm_spessore;
    }

    public void setTm_spessore(CriterioFloat tm_spessore) {

        tm_spessore.setNomeCampo("SPESSORE");

        this.tm_spessore = tm_spessore;

    }

    public CriterioFloat getTm_peso() {
        return tm_peso;
    }

    public void setTm_peso(CriterioFloat tm_peso) {

        tm_peso.setNomeCampo("PESO");

        this.tm_peso = tm_peso;

    }

    public CriterioFloat getTm_dimensione() {
        return tm_dimensione;
    }

    public void setTm_dimensione(CriterioFloat tm_dimensione) {

        tm_dimensione.setNomeCampo("DIMENSIONE");

        this.tm_dimensione = tm_dimensione;

    }

    public CriterioString getTm_bordo() {
        return tm_bordo;
    }

    public void setTm_bordo(CriterioString tm_bordo) {
        tm_bordo.setNomeCampo("BORDO");

        this.tm_bordo = tm_bordo;

    }

    public CriterioForma getTm_forma() {
        return tm_forma;
    }

    public void setTm_forma(CriterioForma tm_forma) {

        tm_forma.setNomeCampo("FORMA");

        this.tm_forma = tm_forma;

    }

    public CriterioString getTm_Materiale() {
        return tm_Materiale;
    }

    public void setTm_Materiale(CriterioString tm_Materiale) {

        tm_Materiale.setNomeCampo("MATERIALE");

        this.tm_Materiale = tm_Materiale;

    }

    public CriterioString getTm_descrizione() {
        return tm_descrizione;
    }

    public void setTm_descrizione(CriterioString tm_descrizione) {

        tm_descrizione.setNomeCampo("DESCRIZIONE");

        this.tm_descrizione = tm_descrizione;

    }

    public CriterioString getU_unita() {
        return u_unita;
    }

    public void setU_unita(CriterioString u_unita) {

        u_unita.setNomeCampo("NOME");

        this.u_unita = u_unita;

    }

    public CriterioFloat getM_valoreCommerciale() {
        return m_valoreCommerciale;
    }

    /**
     * VALORE_COMM is compared through CriterioFloat, so LIKE on it contributes nothing.
     */
    public void setM_valoreCommerciale(CriterioFloat m_valoreCommerciale) {

        m_valoreCommerciale.setNomeCampo("VALORE_COMM");

        this.m_valoreCommerciale = m_valoreCommerciale;

    }

    public CriterioGrado getM_grado() {
        return m_grado;
    }

    public void setM_grado(CriterioGrado m_grado) {

        m_grado.setNomeCampo("GRADO");

        this.m_grado = m_grado;

    }

    public CriterioStato getM_stato() {
        return m_stato;
    }

    public void setM_stato(CriterioStato m_stato) {

        m_stato.setNomeCampo("STATO");

        this.m_stato = m_stato;

    }
}
