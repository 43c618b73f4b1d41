/*
 * Exports the shown information as PDF. The inherited export writes the paragraphs; this class
 * only binds iText's PdfWriter to the document.
 */
package Export;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfWriter;

import java.io.OutputStream;

/**
 * Esporta in PDF le informazioni mostrate.
 */
public class EsportatorePdf extends EsportatoreDocumento {

    @Override
    protected void creaWriter(Document documento, OutputStream out) throws DocumentException {
        PdfWriter.getInstance(documento, out);
    }
}
