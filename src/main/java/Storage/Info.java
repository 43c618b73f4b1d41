/*
 * Keeps a catalogue of coin-related records (EE, SM, UNITA, ZECCA, TM, EMISSIONE, MONETE) in an H2
 * database over one JDBC connection held for the object's lifetime. Each record type has insert,
 * update, delete, single-row read and, for some, list methods. Numeric ids and Formatter-rendered
 * values are concatenated into the SQL text, while free text is bound through PreparedStatement
 * parameters. Deletes cascade by hand: a delete first finds dependent rows through the list
 * methods, deletes those recursively, then removes its own row. Ids come from the single-value
 * NUMERATORE table through generaId.
 */
package Storage;

import Ordinamento.Ordinamento_2;

import Resource.Loader;

import Ricerca.CriterioRicerca;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedList;
import java.util.List;

public class Info {

    private Connection conn;
    /**
     * Shared by every instance; each no-argument constructor call takes the current value and
     * increments it, so each such instance gets a distinct in-memory database name.
     */
    private static int contatore = 0;
    /**
     * Converts Java values such as dates, doubles, enums and BigDecimal to literal SQL text that
     * is spliced directly into statements. It also converts stored strings back to enum values
     * when rows are read.
     */
    private Formatter f = new Formatter();

    /**
     * Opens a fresh, empty in-memory database and builds the schema. For example, the first call
     * uses "jdbc:h2:mem:a0" and the next uses "jdbc:h2:mem:a1", so instances never share data.
     */
    public Info() throws SQLException {
        this("jdbc:h2:mem:a" + contatore++);
        // Runs only for the in-memory case; the URL constructor leaves schema creation to the
        // caller.
        creaStruttura();
    }

    /**
     * Connects to an arbitrary H2 URL with user "sa" and an empty password, but does not create
     * tables; call creaStruttura first if the database is new.
     */
    public Info(String url) throws SQLException {
        try {
            // Loads the H2 driver explicitly. If the class is absent, the stack trace is printed
            // and getConnection below is left to fail with an SQLException.
            Class.forName("org.h2.Driver");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        setConn(DriverManager.getConnection(url, "sa", "")); // H2
    }

    /**
     * Executes the whole db.sql resource as one statement. It must run before any other method on
     * a new database, since they all expect its tables, including NUMERATORE.
     */
    public void creaStruttura() throws SQLException {
        Statement stmt = getConn().createStatement();
        stmt.execute(Loader.loadSql("db.sql"));
        stmt.close();
    }

    public void close() throws SQLException {
        conn.close();
    }

    // INSERISCI OGGETTO
    public void inserisciEE(InfoEnteEmettitore i) throws SQLException {
        // VALUES is positional, so the order of the values here must match the column order of the
        // EE table. Dates go in as Formatter literals, and the four "?" are bound in order to
        // name, original name, area and note.
        String sql = "INSERT INTO ee VALUES " + "(" +
                i.getId() + "," +
                "?," +
                "?," +
                "?," +
                f.fDate(i.getDataInizio()) + "," +
                f.fDate(i.getDataFine()) + "," +
                "?)";
        PreparedStatement stmt = getConn().prepareStatement(sql);
        stmt.setString(1, i.getNome());
        stmt.setString(2, i.getNomeOriginale());
        stmt.setString(3, i.getAreaGeografica());
        stmt.setString(4, i.getNote());
        stmt.executeUpdate();
    }

    public void inserisciSM(InfoSistemaMonetario i) throws SQLException {
        // The id and the parent EE id are numbers, so they are inlined. Name and original name are
        // bound as parameters 1 and 2.
        String sql = "INSERT INTO SM VALUES " + "(" +
                i.getId() + "," +
                i.getEeId() + "," +
                "?," +
                "?)";
        PreparedStatement stmt = getConn().prepareStatement(sql);
        stmt.setString(1, i.getNome());
        stmt.setString(2, i.getNomeO());
        stmt.executeUpdate();
    }

    public void inserisciZecca(InfoZecca i) throws SQLException {
        String sql = "INSERT INTO ZECCA VALUES " + "(" +
                i.getId() + "," +
                i.getEeId() + "," +
                "?," +
                "?)";
        PreparedStatement stmt = getConn().prepareStatement(sql);
        stmt.setString(1, i.getSigla());
        stmt.setString(2, i.getDescrizione());
        stmt.executeUpdate();
    }

    public void inserisciTM(InfoTipoMoneta i) throws SQLException {
        // A null face value stores SQL NULL in all three fraction columns. Otherwise its integer
        // part, numerator and denominator are written as plain numbers.
        String VnomIntera = "NULL", VnomNum = "NULL", VnomDen = "NULL";
        if (i.getVnom() != null) {
            VnomIntera = "" + i.getVnom().getParteIntera();
            VnomNum = "" + i.getVnom().getNumeratore();
            VnomDen = "" + i.getVnom().getDenominatore();
        }
        // Fourteen positional columns: id, EE, unit, the three face-value parts, description,
        // thickness, weight, size, shape, edge, material and note. The four "?" are therefore, in
        // order, description, edge, material and note.
        String sql = "INSERT INTO TM VALUES " + "(" +
                i.getId() + "," +
                i.getEeId() + "," +
                i.getUnitaId() + "," +
                VnomIntera + "," +
                VnomNum + "," +
                VnomDen + "," +
                "?," +
                f.fDouble(i.getSpessore()) + "," +
                f.fDouble(i.getPeso()) + "," +
                f.fDouble(i.getDimensione()) + "," +
                f.fForma(i.getForma()) + "," +
                "?," +
                "?," +
                "?)";
        PreparedStatement stmt = getConn().prepareStatement(sql);
        stmt.setString(1, i.getDescrizione());
        stmt.setString(2, i.getBordo());
        stmt.setString(3, i.getMateriale());
        stmt.setString(4, i.getNota());
        stmt.executeUpdate();
    }

    public void inserisciE(InfoEmissione i) throws SQLException {
        String sql = "INSERT INTO emissione VALUES " + "(" +
                i.getId() + "," +
                i.getZeccaId() + "," +
                i.getTmId() + "," +
                i.getAnno() + "," +
                "?)";
        PreparedStatement stmt = getConn().prepareStatement(sql);
        stmt.setString(1, i.getNote());
        stmt.executeUpdate();
    }

    public void inserisciM(InfoMoneta i) throws SQLException {
        // The commercial value goes through fBigDecimal, and the free-text state description is
        // the only bound parameter.
        String sql = "INSERT INTO MONETE VALUES " + "(" +
                i.getId() + "," +
                i.getEmissioneId() + "," +
                f.fGrado(i.getGrado()) + "," +
                f.fStatoM(i.getStato()) + "," +
                "?," +
                f.fBigDecimal(i.getValoreCommerciale()) + ")";
        PreparedStatement stmt = getConn().prepareStatement(sql);
        stmt.setString(1, i.getStatoStr());
        stmt.executeUpdate();
    }

    public void inserisciUnita(InfoUnita i) throws SQLException {
        String sql = "INSERT INTO UNITA VALUES " + "(" +
                i.getId() + "," +
                i.getSmId() + "," +
                "?," +
                "?," +
                f.fDouble(i.getFattoreMolt()) + ")";
        PreparedStatement stmt = getConn().prepareStatement(sql);
        stmt.setString(1, i.getNome());
        stmt.setString(2, i.getNomeO());
        stmt.executeUpdate();
    }

    // MODIFICA
    public void modificaEE(InfoEnteEmettitore i) throws SQLException {
        // Rewrites every column of the row whose ID matches, so fields left null in the object
        // overwrite stored data. If no row has that id, executeUpdate changes nothing and no error
        // is raised.
        String sql = "UPDATE ee SET " +
                "NOME = ?," +
                "NOMEORIGINALE = ?," +
                "AREAGEOGRAFICA = ?," +
                "DATAINIZIO = " + f.fDate(i.getDataInizio()) + "," +
                "DATAFINE = " + f.fDate(i.getDataFine()) + "," +
                "NOTE = ? " +
                "WHERE ID = " + i.getId();
        PreparedStatement stmt = getConn().prepareStatement(sql);
        stmt.setString(1, i.getNome());
        stmt.setString(2, i.getNomeOriginale());
        stmt.setString(3, i.getAreaGeografica());
        stmt.setString(4, i.getNote());
        stmt.executeUpdate();
    }

    public void modificaSM(InfoSistemaMonetario i) throws SQLException {
        String sql = "UPDATE SM SET " +
                "EE_ID =" + i.getEeId() + "," +
                "NOME = ?," +
                "NOMEO = ? " +
                "WHERE ID = " + i.getId();
        PreparedStatement stmt = getConn().prepareStatement(sql);
        stmt.setString(1, i.getNome());
        stmt.setString(2, i.getNomeO());
        stmt.executeUpdate();
    }

    public void modificaZecca(InfoZecca i) throws SQLException {
        String sql = "UPDATE ZECCA SET " +
                "EE_ID = " + i.getEeId() + "," +
                "SIGLA = ?," +
                "DESCRIZIONE = ? " +
                "WHERE ID = " + i.getId();
        PreparedStatement stmt = getConn().prepareStatement(sql);
        stmt.setString(1, i.getSigla());
        stmt.setString(2, i.getDescrizione());
        stmt.executeUpdate();
    }

    public void modificaTM(InfoTipoMoneta i) throws SQLException {
        // Uses the same null rule as inserisciTM, so passing a null face value clears all three
        // stored fraction columns.
        String VnomIntera = "NULL", VnomNum = "NULL", VnomDen = "NULL";
        if (i.getVnom() != null) {
            VnomIntera = "" + i.getVnom().getParteIntera();
            VnomNum = "" + i.getVnom().getNumeratore();
            VnomDen = "" + i.getVnom().getDenominatore();
        }
        String sql = "UPDATE TM SET " +
                "EE_ID = " + i.getEeId() + "," +
                "UNITA_ID = " + i.getUnitaId() + "," +
                "VN_PARTE_INTERA = " + VnomIntera + "," +
                "VN_NUMERATORE = " + VnomNum + "," +
                "VN_DENOMINATORE  = " + VnomDen + "," +
                "DESCRIZIONE = ?," +
                "SPESSORE = " + f.fDouble(i.getSpessore()) + "," +
                "PESO = " + f.fDouble(i.getPeso()) + "," +
                "DIMENSIONE = " + f.fDouble(i.getDimensione()) + "," +
                "FORMA = " + f.fForma(i.getForma()) + "," +
                "BORDO = ?," +
                "MATERIALE = ?," +
                "NOTA = ? " +
                "WHERE ID = " + i.getId();
        PreparedStatement stmt = getConn().prepareStatement(sql);
        stmt.setString(1, i.getDescrizione());
        stmt.setString(2, i.getBordo());
        stmt.setString(3, i.getMateriale());
        stmt.setString(4, i.getNota());
        stmt.executeUpdate();
    }

    public void modificaE(InfoEmissione i) throws SQLException {
        String sql = "UPDATE emissione SET " +
                "ZECCA_ID = " + i.getZeccaId() + "," +
                "TM_ID = " + i.getTmId() + "," +
                "ANNO = " + i.getAnno() + "," +
                "NOTE = ? " +
                "WHERE ID = " + i.getId();
        PreparedStatement stmt = getConn().prepareStatement(sql);
        stmt.setString(1, i.getNote());
        stmt.executeUpdate();
    }

    public void modificaM(InfoMoneta i) throws SQLException {
        String sql = "UPDATE MONETE SET " +
                "EMISSIONE_ID = " + i.getEmissioneId() + "," +
                "GRADO = " + f.fGrado(i.getGrado()) + "," +
                "STATO = " + f.fStatoM(i.getStato()) + "," +
                "STATO_STR = ?," +
                "VALORE_COMM = " + f.fBigDecimal(i.getValoreCommerciale()) + " " +
                "WHERE ID = " + i.getId();
        PreparedStatement stmt = getConn().prepareStatement(sql);
        stmt.setString(1, i.getStatoStr());
        stmt.executeUpdate();
    }

    public void modificaUnita(InfoUnita i) throws SQLException {
        String sql = "UPDATE UNITA SET " +
                "SM_ID = " + i.getSmId() + ","
                + "NOME = ?,"
                + "NOMEO = ?,"
                + "FATTORE_MOLT = " + f.fDouble(i.getFattoreMolt()) + " "
                + "WHERE ID = " + i.getId();
        PreparedStatement stmt = getConn().prepareStatement(sql);
        stmt.setString(1, i.getNome());
        stmt.setString(2, i.getNomeO());
        stmt.executeUpdate();
    }

    // ELIMINA
    public void eliminaEE(int i) throws SQLException {
        // Children go before the parent row. Types are deleted first, taking their emissions and
        // coins with them. Then monetary systems go, with their units, then mints, and only after
        // all of these the EE row itself.
        for (InfoTipoMoneta elem : getAllTMfromEE(i, null, null)) {
            eliminaTM(elem.getId());
        }
        for (InfoSistemaMonetario elem : getAllSMfromEE(i, null, null)) {
            eliminaSM(elem.getId());
        }
        // By this point the EE's types are already gone, so eliminaZecca's emission search finds
        // nothing and simply deletes each mint row.
        for (InfoZecca elem : getAllZfromEE(i, null, null)) {
            eliminaZecca(elem.getId());
        }
        Statement stmt = getConn().createStatement();
        String sql = "DELETE FROM EE WHERE ID = " + i;
        stmt.executeUpdate(sql);
    }

    public void eliminaSM(int i) throws SQLException {
        // Each unit deletion also removes any type of the same EE that points at that unit, along
        // with that type's emissions and coins.
        for (InfoUnita elem : getAllUnitafromSM(i, null, null)) {
            eliminaUnita(elem.getId());
        }
        Statement stmt = getConn().createStatement();
        String sql = "DELETE FROM SM WHERE ID = " + i;
        stmt.executeUpdate(sql);
    }

    public void eliminaZecca(int i) throws SQLException {
        // Requires an existing id; for an unknown id, getZecca returns null and the next line
        // throws NullPointerException.
        InfoZecca z = getZecca(i);
        // Emissions are found by walking the types of this mint's own EE and keeping those whose
        // ZECCA_ID equals this id. Only emissions whose type belongs to that EE are reached this
        // way.
        for (InfoTipoMoneta tm : getAllTMfromEE(z.getEeId(), null, null)) {
            for (InfoEmissione e : getAllEfromTM(tm.getId(), null, null)) {
                if (e.getZeccaId() == i) {
                    eliminaE(e.getId());
                }
            }
        }
        Statement stmt = getConn().createStatement();
        String sql = "DELETE FROM ZECCA WHERE ID = " + i;
        stmt.executeUpdate(sql);
    }

    public void eliminaTM(int i) throws SQLException {
        // Each emission deletion first removes its coins, so no MONETE row is left referring to a
        // removed emission.
        for (InfoEmissione elem : getAllEfromTM(i, null, null)) {
            eliminaE(elem.getId());
        }
        Statement stmt = getConn().createStatement();
        String sql = "DELETE FROM TM WHERE ID = " + i;
        stmt.executeUpdate(sql);
    }

    public void eliminaE(int i) throws SQLException {
        for (InfoMoneta elem : getAllMfromE(i, null, null)) {
            eliminaM(elem.getId());
        }
        Statement stmt = getConn().createStatement();
        String sql = "DELETE FROM EMISSIONE WHERE ID = " + i;
        stmt.executeUpdate(sql);
    }

    public void eliminaUnita(int i) throws SQLException {
        // Requires an existing id, because a null unit or monetary system throws
        // NullPointerException. Types are found through the EE that owns the unit's system, and
        // only those with a matching UNITA_ID are deleted.
        InfoUnita u = getUnita(i);
        InfoSistemaMonetario sm = getSM(u.getSmId());
        for (InfoTipoMoneta tm : getAllTMfromEE(sm.getEeId(), null, null)) {
            if (tm.getUnitaId() == i) {
                eliminaTM(tm.getId());
            }
        }
        Statement stmt = getConn().createStatement();
        String sql = "DELETE FROM UNITA WHERE ID = " + i;
        stmt.executeUpdate(sql);
    }

    /**
     * The leaf of every cascade: coins have no dependents, so only the row itself is removed.
     */
    public void eliminaM(int i) throws SQLException {
        Statement stmt = getConn().createStatement();
        String sql = "DELETE FROM MONETE WHERE ID = " + i;
        stmt.executeUpdate(sql);
    }

    // INFORMAZIONI SCELTA
    public InfoEnteEmettitore getEE(int i) throws SQLException {
        Statement stmt = getConn().createStatement();
        String sql = "SELECT * FROM EE WHERE ID = " + i;
        ResultSet rs = stmt.executeQuery(sql);
        // At most one row is expected per ID; only the first is read. When no row matches, null is
        // returned instead of an empty object.
        if (rs.next()) {
            InfoEnteEmettitore iEE = new InfoEnteEmettitore();
            iEE.setId(rs.getInt("ID"));
            iEE.setAreaGeografica(rs.getString("AREAGEOGRAFICA"));
            iEE.setDataInizio(rs.getDate("DATAINIZIO"));
            iEE.setDataFine(rs.getDate("DATAFINE"));
            iEE.setNomeOriginale(rs.getString("NOMEORIGINALE"));
            iEE.setNome(rs.getString("NOME"));
            iEE.setNote(rs.getString("NOTE"));
            rs.close();
            return iEE;
        }
        rs.close();
        return null;
    }

    public InfoSistemaMonetario getSM(int i) throws SQLException {
        Statement stmt = getConn().createStatement();
        String sql = "SELECT * FROM SM WHERE ID = " + i;
        ResultSet rs = stmt.executeQuery(sql);
        if (rs.next()) {
            InfoSistemaMonetario iSM = new InfoSistemaMonetario();
            iSM.setId(rs.getInt("ID"));
            iSM.setEeId(rs.getInt("EE_ID"));
            iSM.setNomeO(rs.getString("NOMEO"));
            iSM.setNome(rs.getString("NOME"));
            rs.close();
            return iSM;
        }
        rs.close();
        return null;
    }

    public InfoZecca getZecca(int i) throws SQLException {
        Statement stmt = getConn().createStatement();
        String sql = "SELECT * FROM ZECCA WHERE ID = " + i;
        ResultSet rs = stmt.executeQuery(sql);
        if (rs.next()) {
            InfoZecca iZ = new InfoZecca();
            iZ.setId(rs.getInt("ID"));
            iZ.setEeId(rs.getInt("EE_ID"));
            iZ.setSigla(rs.getString("SIGLA"));
            iZ.setDescrizione(rs.getString("DESCRIZIONE"));
            rs.close();
            return iZ;
        }
        rs.close();
        return null;
    }

    public InfoTipoMoneta getTM(int i) throws SQLException {
        Statement stmt = getConn().createStatement();
        String sql = "SELECT * FROM TM WHERE ID = " + i;
        ResultSet rs = stmt.executeQuery(sql);
        if (rs.next()) {
            InfoTipoMoneta iTM = new InfoTipoMoneta();
            iTM.setId(rs.getInt("ID"));
            iTM.setEeId(rs.getInt("EE_ID"));
            iTM.setUnitaId(rs.getInt("UNITA_ID"));
            // A ValoreNominale is always built. getInt gives 0 for SQL NULL, so a type stored with
            // a null face value reads back as 0, 0/0 rather than null.
            ValoreNominale vn = new ValoreNominale();
            vn.setDenominatore(rs.getInt("VN_DENOMINATORE"));
            vn.setNumeratore(rs.getInt("VN_NUMERATORE"));
            vn.setParteIntera(rs.getInt("VN_PARTE_INTERA"));
            iTM.setVnom(vn);
            iTM.setDescrizione(rs.getString("DESCRIZIONE"));
            // getDouble likewise gives 0.0 for NULL measurements.
            iTM.setSpessore(rs.getDouble("SPESSORE"));
            iTM.setPeso(rs.getDouble("PESO"));
            iTM.setDimensione(rs.getDouble("DIMENSIONE"));
            // Shape, grade and state are stored as strings and mapped back to their types by the
            // Formatter d-methods, which mirror the f-methods used when writing.
            iTM.setForma(f.dForma(rs.getString("FORMA")));
            iTM.setBordo(rs.getString("BORDO"));
            iTM.setMateriale(rs.getString("MATERIALE"));
            iTM.setNota(rs.getString("NOTA"));
            rs.close();
            return iTM;
        }
        rs.close();
        return null;
    }

    public InfoEmissione getE(int i) throws SQLException {
        Statement stmt = getConn().createStatement();
        String sql = "SELECT * FROM EMISSIONE WHERE ID = " + i;
        ResultSet rs = stmt.executeQuery(sql);
        if (rs.next()) {
            InfoEmissione iE = new InfoEmissione();
            iE.setId(rs.getInt("ID"));
            iE.setZeccaId(rs.getInt("ZECCA_ID"));
            iE.setTmId(rs.getInt("TM_ID"));
            iE.setAnno(rs.getInt("ANNO"));
            iE.setNote(rs.getString("NOTE"));
            rs.close();
            return iE;
        }
        rs.close();
        return null;
    }

    public InfoMoneta getM(int i) throws SQLException {
        Statement stmt = getConn().createStatement();
        String sql = "SELECT * FROM MONETE WHERE ID = " + i;
        ResultSet rs = stmt.executeQuery(sql);
        if (rs.next()) {
            InfoMoneta iM = new InfoMoneta();
            iM.setId(rs.getInt("ID"));
            iM.setEmissioneId(rs.getInt("EMISSIONE_ID"));
            iM.setGrado(f.dGrado(rs.getString("GRADO")));
            iM.setStato(f.dStatoM(rs.getString("STATO")));
            iM.setStatoStr(rs.getString("STATO_STR"));
            // getBigDecimal keeps the stored scale and yields null for SQL NULL, unlike the int
            // and double getters.
            iM.setValoreCommerciale(rs.getBigDecimal("VALORE_COMM"));
            rs.close();
            return iM;
        }
        rs.close();
        return null;
    }

    public InfoUnita getUnita(int i) throws SQLException {
        Statement stmt = getConn().createStatement();
        String sql = "SELECT * FROM UNITA WHERE ID = " + i;
        ResultSet rs = stmt.executeQuery(sql);
        if (rs.next()) {
            InfoUnita iU = new InfoUnita();
            iU.setId(rs.getInt("ID"));
            iU.setSmId(rs.getInt("SM_ID"));
            iU.setNome(rs.getString("NOME"));
            iU.setNomeO(rs.getString("NOMEO"));
            iU.setFattoreMolt(rs.getDouble("FATTORE_MOLT"));
            rs.close();
            return iU;
        }
        rs.close();
        return null;
    }

    // ALLINFO
    public List<InfoEnteEmettitore> getAllEE(CriterioRicerca cr, Ordinamento_2 o) throws SQLException {
        // Only IDs are selected here. Each full record is then loaded with getEE, so a result of n
        // rows costs n + 1 queries.
        Statement stmt = getConn().createStatement();
        String sql = "SELECT ID FROM EE ";
        // A null criterion means no filter. Otherwise the criterion object supplies the raw text
        // of the WHERE condition.
        if (cr != null) {
            sql += " WHERE " + cr.creaSqlEE();
        }
        // A null ordering object, or one that returns null for this table, leaves the database's
        // row order unspecified.
        if (o != null) {
            String strOrdinamento = o.creaSqlEE();
            if (strOrdinamento != null) {
                sql += "ORDER BY " + strOrdinamento;
            }
        }
        ResultSet rs = stmt.executeQuery(sql);
        List<InfoEnteEmettitore> lista = new LinkedList<InfoEnteEmettitore>();
        // The list follows the ResultSet order; an empty result gives an empty list, never null.
        while (rs.next()) {
            lista.add(getEE(rs.getInt("ID")));
        }
        rs.close();
        return lista;
    }

    public List<InfoTipoMoneta> getAllTM(CriterioRicerca cr, Ordinamento_2 o) throws SQLException {
        Statement stmt = getConn().createStatement();
        String sql = "SELECT ID FROM TM ";
        if (cr != null) {
            sql += " WHERE " + cr.creaSqlTM();
        }
        if (o != null) {
            String strOrdinamento = o.creaSqlTM();
            if (strOrdinamento != null) {
                sql += " ORDER BY " + strOrdinamento;
            }
        }
        ResultSet rs = stmt.executeQuery(sql);
        List<InfoTipoMoneta> lista = new LinkedList<InfoTipoMoneta>();
        while (rs.next()) {
            lista.add(getTM(rs.getInt("ID")));
        }
        rs.close();
        return lista;
    }

    public List<InfoEmissione> getAllE(CriterioRicerca cr, Ordinamento_2 o) throws SQLException {
        Statement stmt = getConn().createStatement();
        String sql = "SELECT ID FROM EMISSIONE ";
        if (cr != null) {
            sql += " WHERE " + cr.creaSqlE();
        }
        if (o != null) {
            String strOrdinamento = o.creaSqlE();
            if (strOrdinamento != null) {
                sql += " ORDER BY " + strOrdinamento;
            }
        }
        ResultSet rs = stmt.executeQuery(sql);
        List<InfoEmissione> lista = new LinkedList<InfoEmissione>();
        while (rs.next()) {
            lista.add(getE(rs.getInt("ID")));
        }
        rs.close();
        return lista;
    }

    public List<InfoMoneta> getAllM(CriterioRicerca cr, Ordinamento_2 o) throws SQLException {
        Statement stmt = getConn().createStatement();
        String sql = "SELECT ID FROM MONETE ";
        if (cr != null) {
            sql += " WHERE " + cr.creaSqlM();
        }
        if (o != null) {
            String strOrdinamento = o.creaSqlM();
            if (strOrdinamento != null) {
                sql += " ORDER BY " + strOrdinamento;
            }
        }
        ResultSet rs = stmt.executeQuery(sql);
        List<InfoMoneta> lista = new LinkedList<InfoMoneta>();
        while (rs.next()) {
            lista.add(getM(rs.getInt("ID")));
        }
        rs.close();
        return lista;
    }

    // ALL ID FROM ID
    public List<InfoTipoMoneta> getAllTMfromEE(int id, CriterioRicerca cr, Ordinamento_2 o) throws SQLException {
        Statement stmt = getConn().createStatement();
        // The parent filter is always present, so a criterion is added with AND, not WHERE.
        // Passing null for both cr and o, as the delete methods do, returns every type of the EE.
        String sql = "SELECT ID FROM TM WHERE " + "(EE_ID =  " + id + ")";
        if (cr != null) {
            sql += " AND " + cr.creaSqlTM();
        }
        if (o != null) {
            String strOrdinamento = o.creaSqlTM();
            if (strOrdinamento != null) {
                sql += " ORDER BY " + strOrdinamento;
            }
        }
        ResultSet rs = stmt.executeQuery(sql);
        List<InfoTipoMoneta> lista = new LinkedList<InfoTipoMoneta>();
        while (rs.next()) {
            lista.add(getTM(rs.getInt("ID")));
        }
        rs.close();
        return lista;
    }

    public List<InfoEmissione> getAllEfromTM(int id, CriterioRicerca cr, Ordinamento_2 o) throws SQLException {
        Statement stmt = getConn().createStatement();
        // Same pattern with TM_ID as the fixed parent filter; the delete cascade relies on it to
        // find the emissions of a type.
        String sql = "SELECT ID FROM EMISSIONE " + "WHERE " + "(TM_ID =  " + id + ")";
        if (cr != null) {
            sql += " AND " + cr.creaSqlE();
        }
        if (o != null) {
            String strOrdinamento = o.creaSqlE();
            if (strOrdinamento != null) {
                sql += " ORDER BY " + strOrdinamento;
            }
        }
        ResultSet rs = stmt.executeQuery(sql);
        List<InfoEmissione> lista = new LinkedList<InfoEmissione>();
        while (rs.next()) {
            lista.add(getE(rs.getInt("ID")));
        }
        rs.close();
        return lista;
    }

    public List<InfoMoneta> getAllMfromE(int id, CriterioRicerca cr, Ordinamento_2 o) throws SQLException {
        Statement stmt = getConn().createStatement();
        // Lists the coins of one emission; eliminaE uses it with null criterion and ordering to
        // find every coin to delete.
        String sql = "SELECT ID FROM MONETE " + "WHERE " + "(EMISSIONE_ID =  " + id + ")";
        if (cr != null) {
            sql += " AND " + cr.creaSqlM();
        }
        if (o != null) {
            String strOrdinamento = o.creaSqlM();
            if (strOrdinamento != null) {
                sql += " ORDER BY " + strOrdinamento;
            }
        }
        ResultSet rs = stmt.executeQuery(sql);
        List<InfoMoneta> lista = new LinkedList<InfoMoneta>();
        while (rs.next()) {
            lista.add(getM(rs.getInt("ID")));
        }
        rs.close();
        return lista;
    }

    public List<InfoZecca> getAllZfromEE(int id, CriterioRicerca cr, Ordinamento_2 o) throws SQLException {
        Statement stmt = getConn().createStatement();
        // Only the ordering argument is applied here, so the result holds every mint of the EE in
        // the requested order.
        String sql = "SELECT ID FROM ZECCA " + "WHERE " + "(EE_ID =  " + id + ")";
        if (o != null) {
            String strOrdinamento = o.creaSqlZ();
            if (strOrdinamento != null) {
                sql += " ORDER BY " + strOrdinamento;
            }
        }
        ResultSet rs = stmt.executeQuery(sql);
        List<InfoZecca> lista = new LinkedList<InfoZecca>();
        while (rs.next()) {
            lista.add(getZecca(rs.getInt("ID")));
        }
        rs.close();
        return lista;
    }

    public List<InfoSistemaMonetario> getAllSMfromEE(int id, CriterioRicerca cr, Ordinamento_2 o) throws SQLException {
        Statement stmt = getConn().createStatement();
        // Ordering is fixed to NOME here; the query text is built from the id alone.
        String sql = "SELECT ID FROM SM " + "WHERE " + "(EE_ID =  " + id + ") ORDER BY NOME";
        ResultSet rs = stmt.executeQuery(sql);
        List<InfoSistemaMonetario> lista = new LinkedList<InfoSistemaMonetario>();
        while (rs.next()) {
            lista.add(getSM(rs.getInt("ID")));
        }
        rs.close();
        return lista;
    }

    public List<InfoUnita> getAllUnitafromSM(int id, CriterioRicerca cr, Ordinamento_2 o) throws SQLException {
        Statement stmt = getConn().createStatement();
        // Same fixed NOME ordering, keyed by the parent SM_ID.
        String sql = "SELECT ID FROM UNITA " + "WHERE " + "(SM_ID =  " + id + ") ORDER BY NOME";
        ResultSet rs = stmt.executeQuery(sql);
        List<InfoUnita> lista = new LinkedList<InfoUnita>();
        while (rs.next()) {
            lista.add(getUnita(rs.getInt("ID")));
        }
        rs.close();
        return lista;
    }

    // ID
    public int generaId() throws SQLException {
        // Hands out the stored value and saves the next one. For example, if NUMERATORE holds 5,
        // this returns 5 and leaves 6, so the next call returns 6. Read and write are two separate
        // statements on the shared connection.
        int l = getLastId();
        setLastId(l + 1);
        return l;
    }

    public void setLastId(int id) throws SQLException {
        Statement stmt = getConn().createStatement();
        // Has no WHERE clause, so every row of NUMERATORE gets this value.
        String sql = "UPDATE NUMERATORE SET ID =" + id;
        stmt.executeUpdate(sql);
    }

    public int getLastId() throws SQLException {
        Statement stmt = getConn().createStatement();
        String sql = "SELECT ID FROM NUMERATORE";
        ResultSet rs = stmt.executeQuery(sql);
        // Assumes the table has a row. On an empty table the cursor stays before the first row,
        // and getInt throws SQLException.
        rs.next();
        int id = rs.getInt("ID");
        rs.close();
        return id;
    }

    /**
     * @return the conn
     */
    public Connection getConn() {
        return conn;
    }

    /**
     * @param conn the conn to set
     */
    private void setConn(Connection conn) {
        this.conn = conn;
    }
}
