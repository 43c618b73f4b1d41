/*
 * Exports the shown information as HTML by binding iText's HtmlWriter to the document that
 * EsportatoreDocumento fills.
 */
package Export;

import com.lowagie.text.Document;
import com.lowagie.text.html.HtmlWriter;

import java.io.OutputStream;

/**
 * Esporta in HTML le informazioni mostrate.
 */
public class EsportatoreHtml extends EsportatoreDocumento {

    @Override
    protected void creaWriter(Document documento, OutputStream out) {
        HtmlWriter.getInstance(documento, out);
    }
}
