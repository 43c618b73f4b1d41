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
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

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
        TestoIntero filtro = new TestoIntero(new SAXParser());
        filtro.setContentHandler(gestore);
        filtro.setErrorHandler(gestore);
        try {
            filtro.parse(new java.io.File(fileName).toURI().toString());
        } catch (Exception ex) {
            infoImportata = null;
            JOptionPane.showMessageDialog(null, "Il file non e' un documento valido: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * XmlParser prende ogni evento di testo come un campo intero, mentre il parser spezza il
     * testo di un elemento ai ritorni a capo, ai riferimenti (&amp;amp;) e ai limiti del buffer:
     * questo filtro riunisce i pezzi e li passa in un solo evento, prima del tag successivo.
     */
    private static class TestoIntero extends XMLFilterImpl {

        private StringBuilder testo = new StringBuilder();

        TestoIntero(XMLReader parser) {
            super(parser);
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            testo.append(ch, start, length);
        }

        private void passaTesto() throws SAXException {
            if (testo.length() > 0) {
                char[] ch = testo.toString().toCharArray();
                testo.setLength(0);
                super.characters(ch, 0, ch.length);
            }
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
            passaTesto();
            super.startElement(uri, localName, qName, atts);
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            passaTesto();
            super.endElement(uri, localName, qName);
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
