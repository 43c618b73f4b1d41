/*
 * Exports the shown information as RTF by binding iText's RtfWriter2 to the document that
 * EsportatoreDocumento fills.
 */
package Export;

import com.lowagie.text.Document;
import com.lowagie.text.rtf.RtfWriter2;

import java.io.OutputStream;

/**
 * Esporta in RTF le informazioni mostrate.
 */
public class EsportatoreRtf extends EsportatoreDocumento {

    @Override
    protected void creaWriter(Document documento, OutputStream out) {
        RtfWriter2.getInstance(documento, out);
    }
}
