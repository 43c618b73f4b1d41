package Import;

import Storage.Info;
import Storage.InfoBase;
import Storage.InfoEmissione;
import Storage.InfoEnteEmettitore;
import Storage.InfoMoneta;
import Storage.InfoSistemaMonetario;
import Storage.InfoTipoMoneta;
import Storage.InfoUnita;
import Storage.InfoZecca;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.xerces.parsers.SAXParser;

/**
 * Legge un file XML esportato e ne porta nello store gli elementi nuovi o cambiati.
 */
public class Importatore {

    /** lo store in cui importare */
    private Info infoStore;
    /** cio' che il file contiene, impostato da XmlParser alla fine del documento */
    private Info infoImportata;
    /** gli elementi nuovi (da inserire) e quelli cambiati (da modificare), padri prima dei figli */
    private List<InfoBase> nuovi = new LinkedList<InfoBase>();
    private List<InfoBase> cambiati = new LinkedList<InfoBase>();

    public void setInfoStore(Info info) {
        this.infoStore = info;
    }

    public void setInfoImportata(Info info) {
        this.infoImportata = info;
    }

    /**
     * Legge il file; se non e' un documento valido avvisa l'utente e non importa nulla.
     */
    public void importa(String fileName) {
        infoImportata = null;
        XmlParser gestore = new XmlParser();
        gestore.setImpInfo(this);
        SAXParser parser = new SAXParser();
        parser.setContentHandler(gestore);
        parser.setErrorHandler(gestore);
        java.io.File file = new java.io.File(fileName);
        try {
            // XmlParser takes each text event as a whole field, so the whole file is read in one
            // buffer and no field is split at a buffer boundary.
            parser.setProperty("http://apache.org/xml/properties/input-buffer-size", (int) Math.max(8192, file.length() + 1));
            parser.parse(file.toURI().toString());
        } catch (Exception ex) {
            infoImportata = null;
            JOptionPane.showMessageDialog(null, "Il file non e' un documento valido: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * @return gli elementi importati nuovi o diversi da quelli dello store, con i loro padri;
     * null se il file non e' stato letto
     */
    public Info creaNuoveInfo() {
        if (infoImportata == null)
            return null;
        nuovi.clear();
        cambiati.clear();
        try {
            Info nuove = new Info();
            for (InfoEnteEmettitore ee : infoImportata.getAllEE(null, null)) {
                InfoEnteEmettitore s = infoStore.getEE(ee.getId());
                if (confronta(ee, s, s != null && ee.ugualeA(s)))
                    aggiungi(nuove, ee.getId(), null, null, null);
                for (InfoZecca z : infoImportata.getAllZfromEE(ee.getId(), null, null)) {
                    InfoZecca sz = infoStore.getZecca(z.getId());
                    if (confronta(z, sz, sz != null && z.ugualeA(sz)))
                        aggiungi(nuove, ee.getId(), null, null, null);
                }
                for (InfoSistemaMonetario sm : infoImportata.getAllSMfromEE(ee.getId(), null, null)) {
                    InfoSistemaMonetario ss = infoStore.getSM(sm.getId());
                    if (confronta(sm, ss, ss != null && sm.ugualeA(ss)))
                        aggiungi(nuove, ee.getId(), null, null, null);
                    for (InfoUnita u : infoImportata.getAllUnitafromSM(sm.getId(), null, null)) {
                        InfoUnita su = infoStore.getUnita(u.getId());
                        if (confronta(u, su, su != null && u.ugualeA(su)))
                            aggiungi(nuove, ee.getId(), null, null, null);
                    }
                }
                for (InfoTipoMoneta tm : infoImportata.getAllTMfromEE(ee.getId(), null, null)) {
                    InfoTipoMoneta st = infoStore.getTM(tm.getId());
                    if (confronta(tm, st, st != null && tm.ugualeA(st)))
                        aggiungi(nuove, ee.getId(), tm, null, null);
                    for (InfoEmissione e : infoImportata.getAllEfromTM(tm.getId(), null, null)) {
                        InfoEmissione se = infoStore.getE(e.getId());
                        if (confronta(e, se, se != null && e.ugualeA(se)))
                            aggiungi(nuove, ee.getId(), tm, e, null);
                        for (InfoMoneta m : infoImportata.getAllMfromE(e.getId(), null, null)) {
                            InfoMoneta sm = infoStore.getM(m.getId());
                            if (confronta(m, sm, sm != null && m.ugualeA(sm)))
                                aggiungi(nuove, ee.getId(), tm, e, m);
                        }
                    }
                }
            }
            return nuove;
        } catch (SQLException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Annota l'elemento come nuovo o cambiato.
     * @return true se l'elemento va importato
     */
    private boolean confronta(InfoBase importato, InfoBase inStore, boolean uguale) {
        if (inStore == null)
            nuovi.add(importato);
        else if (!uguale)
            cambiati.add(importato);
        return inStore == null || !uguale;
    }

    /**
     * Copia nelle nuove informazioni l'elemento e i padri che ancora mancano, con zecche,
     * sistemi monetari e unita' dell'ente.
     */
    private void aggiungi(Info nuove, int idEE, InfoTipoMoneta tm, InfoEmissione e, InfoMoneta m) throws SQLException {
        if (nuove.getEE(idEE) == null) {
            nuove.inserisciEE(infoImportata.getEE(idEE));
            for (InfoZecca z : infoImportata.getAllZfromEE(idEE, null, null))
                nuove.inserisciZecca(z);
            for (InfoSistemaMonetario sm : infoImportata.getAllSMfromEE(idEE, null, null)) {
                nuove.inserisciSM(sm);
                for (InfoUnita u : infoImportata.getAllUnitafromSM(sm.getId(), null, null))
                    nuove.inserisciUnita(u);
            }
        }
        if (tm != null && nuove.getTM(tm.getId()) == null)
            nuove.inserisciTM(tm);
        if (e != null && nuove.getE(e.getId()) == null)
            nuove.inserisciE(e);
        if (m != null && nuove.getM(m.getId()) == null)
            nuove.inserisciM(m);
    }

    /**
     * Inserisce nello store gli elementi nuovi, modifica quelli cambiati e porta il numeratore
     * oltre l'id piu' alto importato.
     */
    public void importaDifferenze() {
        try {
            int massimo = -1;
            for (InfoBase b : nuovi) {
                b.inserisci(infoStore);
                massimo = Math.max(massimo, b.getId());
            }
            for (InfoBase b : cambiati) {
                b.modifica(infoStore);
                massimo = Math.max(massimo, b.getId());
            }
            if (massimo >= infoStore.getLastId())
                infoStore.setLastId(massimo + 1);
        } catch (SQLException ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, "Importazione non riuscita: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
        }
    }
}
