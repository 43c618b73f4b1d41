/*
 * Writes the catalog as XML built by hand. esporta opens a UTF-8 writer and stores it in out.
 * scrivi then walks the enti, and for each one its zecche, its monetary systems with their units,
 * and its coin types, whose emissions and coins scriviTM writes. apri, campo and chiudi print
 * straight to out, so they work only while esporta's writer is open. Each parent element is closed
 * before its children, so children follow it as siblings. mv supplies only the ordering. I/O and
 * database errors are shown in a dialog.
 */
package Export;

import Storage.Formatter;
import Storage.Info;
import Storage.InfoEmissione;
import Storage.InfoEnteEmettitore;
import Storage.InfoMoneta;
import Storage.InfoSistemaMonetario;
import Storage.InfoTipoMoneta;
import Storage.InfoUnita;
import Storage.InfoZecca;

import Visualizzazione.ModalitaVisualizzazione;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;

import javax.swing.JOptionPane;

/**
 * Scrive le informazioni nel formato che Import.XmlParser rilegge: un elemento per riga, senza
 * rientri, ogni ente seguito dalle sue zecche, dai suoi sistemi monetari (ciascuno seguito dalle
 * sue unita') e dai suoi tipi moneta (ciascuno seguito dalle sue emissioni e queste dalle monete).
 */
public class EsportatoreXml implements Esportatore {

    /**
     * The writer of the export in progress. esporta sets it and closes it at the end of its try
     * block, so it is valid only during that call.
     */
    private PrintWriter out;

    @Override
    public void esporta(String fileName, Info info, ModalitaVisualizzazione mv) {
        // try-with-resources closes the file even when a query fails midway; the part already
        // written stays, without the closing root tag.
        try (PrintWriter w = new PrintWriter(new OutputStreamWriter(new FileOutputStream(fileName), StandardCharsets.UTF_8))) {
            out = w;
            out.print("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<easycoin>\n");
            scrivi(info, mv);
            out.print("</easycoin>\n");
        } catch (IOException | SQLException ex) {
            JOptionPane.showMessageDialog(null, "Esportazione non riuscita: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void scrivi(Info info, ModalitaVisualizzazione mv) throws SQLException {
        // The view's ordering sets the order of the enti here and of the zecche, coin types,
        // emissions and coins below.
        for (InfoEnteEmettitore ee : info.getAllEE(null, mv.getOrdinamento())) {
            apri("ee", ee.getId());
            campo("nome", ee.getNome());
            campo("nomeoriginale", ee.getNomeOriginale());
            campo("areageografica", ee.getAreaGeografica());
            campo("datainizio", data(ee.getDataInizio()));
            campo("datafine", data(ee.getDataFine()));
            campo("note", ee.getNote());
            chiudi("ee");
            for (InfoZecca z : info.getAllZfromEE(ee.getId(), null, mv.getOrdinamento())) {
                apri("zecca", z.getId());
                campo("sigla", z.getSigla());
                campo("descrizione", z.getDescrizione());
                chiudi("zecca");
            }
            // Monetary systems and their units are queried with a null ordering, unlike the other
            // levels.
            for (InfoSistemaMonetario sm : info.getAllSMfromEE(ee.getId(), null, null)) {
                apri("sistemamonetario", sm.getId());
                campo("nome", sm.getNome());
                campo("nomeo", sm.getNomeO());
                chiudi("sistemamonetario");
                for (InfoUnita u : info.getAllUnitafromSM(sm.getId(), null, null)) {
                    apri("unit", u.getId());
                    campo("nome", u.getNome());
                    campo("nomeoriginale", u.getNomeO());
                    campo("fattoremolteplicita", "" + u.getFattoreMolt());
                    chiudi("unit");
                }
            }
            for (InfoTipoMoneta tm : info.getAllTMfromEE(ee.getId(), null, mv.getOrdinamento())) {
                scriviTM(info, tm, mv);
            }
        }
    }

    private void scriviTM(Info info, InfoTipoMoneta tm, ModalitaVisualizzazione mv) throws SQLException {
        apri("tipomoneta", tm.getId());
        // The face value is written as three separate fields: integer part, numerator and
        // denominator.
        campo("vnomintera", "" + tm.getVnom().getParteIntera());
        campo("vnomnumeratore", "" + tm.getVnom().getNumeratore());
        campo("vnomdenominatore", "" + tm.getVnom().getDenominatore());
        campo("unitaid", "" + tm.getUnitaId());
        campo("descrizione", tm.getDescrizione());
        campo("spessore", "" + tm.getSpessore());
        campo("peso", "" + tm.getPeso());
        campo("dimensione", "" + tm.getDimensione());
        // forma, grado and stato go through Formatter, so their text is whatever it produces for
        // the stored codes.
        campo("forma", Formatter.fForma(tm.getForma()));
        campo("bordo", tm.getBordo());
        campo("materiale", tm.getMateriale());
        campo("note", tm.getNota());
        chiudi("tipomoneta");
        for (InfoEmissione e : info.getAllEfromTM(tm.getId(), null, mv.getOrdinamento())) {
            apri("emissione", e.getId());
            campo("anno", "" + e.getAnno());
            campo("zeccaid", "" + e.getZeccaId());
            campo("note", e.getNote());
            chiudi("emissione");
            for (InfoMoneta m : info.getAllMfromE(e.getId(), null, mv.getOrdinamento())) {
                apri("moneta", m.getId());
                campo("grado", Formatter.fGrado(m.getGrado()));
                campo("stato", Formatter.fStatoM(m.getStato()));
                campo("statoSt", m.getStatoStr());
                BigDecimal vc = m.getValoreCommerciale();
                // toPlainString avoids exponent notation, so 1E+3 is written as 1000. A null value
                // leaves the element empty.
                campo("valorecommerciale", vc == null ? null : vc.toPlainString());
                chiudi("moneta");
            }
        }
    }

    private static String data(java.util.Date d) {
        // Removes the single quotes from Formatter.fDate's text and writes its NULL as lowercase
        // null.
        return Formatter.fDate(d).replace("'", "").replace("NULL", "null");
    }

    private void apri(String elemento, Integer id) {
        // The id is concatenated into the attribute as is; a null id prints as id="null".
        out.print("<" + elemento + " id=\"" + id + "\">\n");
    }

    private void chiudi(String elemento) {
        out.print("</" + elemento + ">\n");
    }

    /**
     * Un campo su una riga, con il testo in forma XML; il valore null lascia l'elemento vuoto.
     */
    private void campo(String nome, String valore) {
        // & is escaped first so the & in the entities added next is not escaped a second time.
        // Quotes need no escaping inside element text.
        String testo = valore == null ? "" : valore.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        out.print("<" + nome + ">" + testo + "</" + nome + ">\n");
    }
}
