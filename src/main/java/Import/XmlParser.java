/*
 * Reads an XML document through SAX callbacks and rebuilds seven kinds of record into one Info.
 * startElement chooses the record kind from the element name, creates a fresh record with the id
 * taken from the element's first attribute, and sets stato. characters then fills that record from
 * the text of each child element and, on the kind's last field, inserts it into the Info and
 * clears it. Parent ids are kept in the curr fields, so a parent record must come before the
 * records that refer to it in document order. endDocument passes the finished Info to the importer
 * given by setImpInfo, which must be called before parsing.
 */
package Import;

import Storage.Formatter;
import Storage.Info;
import Storage.InfoEmissione;
import Storage.InfoEnteEmettitore;
import Storage.InfoMoneta;
import Storage.InfoSistemaMonetario;
import Storage.InfoTipoMoneta;
import Storage.InfoUnita;
import Storage.InfoZecca;
import Storage.ValoreNominale;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Content, DTD and error events are all handled by one object whose state lives in instance
 * fields; a second parse with the same instance keeps adding to the same Info, because stato is no
 * longer -1 and no new Info is created.
 */
public class XmlParser extends DefaultHandler implements ContentHandler,
        DTDHandler, ErrorHandler {
    //
    // Constants
    // 
    // eventi di logging
    static final boolean LOGGER = false;
    //
    // Data
    //
    protected SAXParser fSAXParser;
    /**
     * -1 until the first element, 0 once the Info exists, then 1 to 7 for ee, zecca,
     * sistemamonetario, unit, tipomoneta, emissione and moneta; it is not reset when an element
     * closes, so later text is still read against the last record kind.
     */
    protected int stato = -1;
    /**
     * Local name of the latest start element; endElement never clears it, so whitespace after a
     * closing tag still counts as text of that field.
     */
    protected String currField = null;
    /**
     * Ids of the latest ee, sistemamonetario, tipomoneta and emissione, copied onto records as
     * parent references: zecca, sistemamonetario and tipomoneta take currEEid, unit takes
     * currSMid, emissione takes currTMid and moneta takes currEid.
     */
    protected int currEEid = -1;
    protected int currSMid = -1;
    protected int currTMid = -1;
    protected int currEid = -1;
    /**
     * Collects the integer part, numerator and denominator of a tipomoneta's nominal value; it is
     * attached to impTM when the denominator is read, and one instance is made per handler.
     */
    protected ValoreNominale vn = new ValoreNominale();
    /**
     * Decodes forma, grado and stato text into stored values after single quotes are stripped.
     */
    protected Formatter formattatore = new Formatter();
    //
    // dati
    //
    protected Info impInfo;
    /**
     * Record being filled for each kind; each is set to null right after insertion, and the null
     * checks in characters rely on that so a record is inserted once.
     */
    protected InfoEnteEmettitore impEE = null;
    protected InfoZecca impZC = null;
    protected InfoSistemaMonetario impSM = null;
    protected InfoUnita impUN = null;
    protected InfoTipoMoneta impTM = null;
    protected InfoEmissione impE = null;
    protected InfoMoneta impM = null;
    /**
     * Receives the Info in endDocument; stays null until setImpInfo is called.
     */
    protected Importatore importer;

    /**
     * Only the importer is stored here; the Info itself is built during parsing.
     */
    public void setImpInfo(Importatore imp) {
        importer = imp;
    }

    /**
     * Metodi per intercettare i parsing events del DefaultHandler
     */
    /**
     * SAX ContentHandler Methods
     */
    /**
     * Set document locator.
     *
     * @param locator il localizzatore.
     * @see org.xml.sax.ContentHandler#setDocumentLocator(org.xml.sax.Locator)
     */
    @Override
    public void setDocumentLocator(Locator locator) {
        // Like most callbacks here, this one only logs, and log prints nothing while LOGGER is
        // false.
        log("setDocumentLocator(" + locator + ")");
    }

    /**
     * Start of document.
     */
    @Override
    public void startDocument() throws SAXException {
        log("startDocument()");
    } // startDocument()

    /**
     * Processing instruction.
     */
    @Override
    public void processingInstruction(String target, String data)
            throws SAXException {
        log("processingInstruction()");
    } // processingInstruction(String,String)

    /**
     * Start prefix mapping.
     */
    @Override
    public void startPrefixMapping(String prefix, String uri)
            throws SAXException {
        log("startPrefixMapping()");
    } // startPrefixMapping(String,String)

    /**
     * Start of element.
     */
    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        try {
            // The Info is created lazily at the first element. If its constructor throws
            // SQLException, the parse stops and the importer receives nothing.
            if (stato == -1) {
                impInfo = new Info();
                // Setting 0 marks the Info as created; the same first element is then matched
                // below, so a root element named like a record still starts that record.
                stato = 0;
            }
        } catch (SQLException ex) {
            throw new SAXException(ex);
        }
        //catturo l'evento
        log("startElement()");
        // Set for every element, tracked or not, so a child's name selects which field characters
        // fills.
        currField = localName;
        // Each branch needs the id as the element's first attribute; with none, getValue(0) gives
        // null and new Integer throws NumberFormatException outside the try, which ends the parse.
        // For example, a zecca element whose first attribute is 4 yields a record with id 4.
        if (localName.compareTo("ee") == 0) {
            impEE = new InfoEnteEmettitore();
            impEE.setId(new Integer(attributes.getValue(0)));
            // Remembered for the zecca, sistemamonetario and tipomoneta records that follow.
            currEEid = new Integer(attributes.getValue(0));
            stato = 1;
        }
        if (localName.compareTo("zecca") == 0) {
            impZC = new InfoZecca();
            impZC.setId(new Integer(attributes.getValue(0)));
            stato = 2;
        }
        if (localName.compareTo("sistemamonetario") == 0) {
            impSM = new InfoSistemaMonetario();
            impSM.setId(new Integer(attributes.getValue(0)));
            currSMid = new Integer(attributes.getValue(0));
            stato = 3;
        }
        if (localName.compareTo("unit") == 0) {
            impUN = new InfoUnita();
            impUN.setId(new Integer(attributes.getValue(0)));
            stato = 4;
        }
        if (localName.compareTo("tipomoneta") == 0) {
            impTM = new InfoTipoMoneta();
            impTM.setId(new Integer(attributes.getValue(0)));
            currTMid = new Integer(attributes.getValue(0));
            stato = 5;
        }
        if (localName.compareTo("emissione") == 0) {
            impE = new InfoEmissione();
            impE.setId(new Integer(attributes.getValue(0)));
            currEid = new Integer(attributes.getValue(0));
            stato = 6;
        }
        if (localName.compareTo("moneta") == 0) {
            impM = new InfoMoneta();
            impM.setId(new Integer(attributes.getValue(0)));
            stato = 7;
        }
    } // startElement(String,String,String,Attributes)

    /**
     * Characters.
     */
    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // Turns each text chunk into a field value of the object selected by stato and currField.
        // When the chunk belongs to the object's last field, it completes and inserts that object.
        String valoreLetto = new String(ch, start, length);
        try {
            // A chunk of whitespace alone is skipped: it is the indentation between tags, which
            // follows the closing tag of the current field and must not replace its value.
            if (valoreLetto.trim().length() != 0) {
                if (stato == 1) {
                    // Only the branch for the current stato runs; field names such as nome, note
                    // and descrizione occur in several kinds and are told apart by stato alone.
                    if (currField.compareTo("nome") == 0) {
                        impEE.setNome(valoreLetto);
                    }
                    if (currField.compareTo("nomeoriginale") == 0) {
                        impEE.setNomeOriginale(valoreLetto);
                    }
                    if (currField.compareTo("areageografica") == 0) {
                        impEE.setAreaGeografica(valoreLetto);
                    }
                    if (currField.compareTo("datainizio") == 0) {
                        Date dataInizio = null;
                        // The literal text null gives a null date; any other value must match
                        // yyyy-MM-dd, for example 2001-03-15, or parse throws ParseException and
                        // the catch turns it into a SAXException.
                        if (valoreLetto.compareTo("null") != 0) {
                            dataInizio = new SimpleDateFormat("yyyy-MM-dd").parse(valoreLetto);
                        }
                        impEE.setDataInizio(dataInizio);
                    }
                    if (currField.compareTo("datafine") == 0) {
                        Date dataFine = null;
                        if (valoreLetto.compareTo("null") != 0) {
                            dataFine = new SimpleDateFormat("yyyy-MM-dd").parse(valoreLetto);
                        }
                        impEE.setDataFine(dataFine);
                    }
                    if (currField.compareTo("note") == 0) {
                        impEE.setNote(valoreLetto);
                    }
                }
                if (stato == 2) {
                    if (currField.compareTo("sigla") == 0) {
                        // The parent id is copied only when the first field arrives, so if sigla
                        // has no text this never runs and the id stays unset.
                        impZC.setEeId(currEEid);
                        impZC.setSigla(valoreLetto);
                    }
                    if (currField.compareTo("descrizione") == 0) {
                        impZC.setDescrizione(valoreLetto);
                    }
                }
                if (stato == 3) {
                    if (currField.compareTo("nome") == 0) {
                        impSM.setEeId(currEEid);
                        impSM.setNome(valoreLetto);
                    }
                    if (currField.compareTo("nomeo") == 0) {
                        impSM.setNomeO(valoreLetto);
                    }
                }
                if (stato == 4) {
                    if (currField.compareTo("nome") == 0) {
                        impUN.setSmId(currSMid);
                        impUN.setNome(valoreLetto);
                    }
                    if (currField.compareTo("nomeoriginale") == 0) {
                        impUN.setNomeO(valoreLetto);
                    }
                    if (currField.compareTo("fattoremolteplicita") == 0) {
                        // For the text null, new Double throws NumberFormatException, which the
                        // catch ignores; the insertion block below is skipped for this event, so
                        // the unit can only be inserted on a later chunk while fattoremolteplicita
                        // is still current.
                        impUN.setFattoreMolt(new Double(valoreLetto));
                    }
                }
                if (stato == 5) {
                    if (currField.compareTo("vnomintera") == 0) {
                        impTM.setEeId(currEEid);
                        // The issuer id is copied only with vnomintera, so a tipomoneta without
                        // that text keeps no issuer id.
                        vn.setParteIntera(new Integer(valoreLetto));
                    }
                    if (currField.compareTo("vnomnumeratore") == 0) {
                        vn.setNumeratore(new Integer(valoreLetto));
                    }
                    if (currField.compareTo("vnomdenominatore") == 0) {
                        vn.setDenominatore(new Integer(valoreLetto));
                        // impTM receives the handler's single vn object, not a new one.
                        impTM.setVnom(vn);
                    }
                    if (currField.compareTo("unitaid") == 0) {
                        impTM.setUnitaId(new Integer(valoreLetto));
                    }
                    if (currField.compareTo("descrizione") == 0) {
                        impTM.setDescrizione(valoreLetto);
                    }
                    if (currField.compareTo("spessore") == 0) {
                        impTM.setSpessore(new Double(valoreLetto));
                    }
                    if (currField.compareTo("peso") == 0) {
                        impTM.setPeso(new Double(valoreLetto));
                    }
                    if (currField.compareTo("dimensione") == 0) {
                        impTM.setDimensione(new Double(valoreLetto));
                    }
                    if (currField.compareTo("forma") == 0) {
                        // Single quotes are removed before decoding, so 'x' and x reach dForma as
                        // the same text.
                        impTM.setForma(formattatore.dForma(valoreLetto.replace("\'", "")));
                    }
                    if (currField.compareTo("bordo") == 0) {
                        impTM.setBordo(valoreLetto);
                    }
                    if (currField.compareTo("materiale") == 0) {
                        impTM.setMateriale(valoreLetto);
                    }
                    if (currField.compareTo("note") == 0) {
                        impTM.setNota(valoreLetto);
                    }
                }
                if (stato == 6) {
                    if (currField.compareTo("anno") == 0) {
                        // The parent tipomoneta id is copied with anno, the first field of an
                        // emissione.
                        impE.setTmId(currTMid);
                        impE.setAnno(new Integer(valoreLetto));
                    }
                    if (currField.compareTo("zeccaid") == 0) {
                        impE.setZeccaId(new Integer(valoreLetto));
                    }
                    if (currField.compareTo("note") == 0) {
                        impE.setNote(valoreLetto);
                    }
                }
                if (stato == 7) {
                    if (currField.compareTo("grado") == 0) {
                        // The parent emissione id is copied with grado, the first field of a
                        // moneta.
                        impM.setEmissioneId(currEid);
                        impM.setGrado(formattatore.dGrado(valoreLetto.replace("\'", "")));
                    }
                    if (currField.compareTo("stato") == 0) {
                        impM.setStato(formattatore.dStatoM(valoreLetto.replace("\'", "")));
                    }
                    if (currField.compareTo("statoSt") == 0) {
                        impM.setStatoStr(valoreLetto);

                    }
                    if (currField.compareTo("valorecommerciale") == 0) {
                        // BigDecimal keeps the decimal text exact: 12.50 stays 12.50 with scale 2,
                        // where a double would not.
                        impM.setValoreCommerciale(new BigDecimal(valoreLetto));
                    }
                }
            }

            // all'ultimo campo di ogni elemento l'oggetto viene completato e inserito
            if (stato == 1) {
                // This runs after the fill block above, so the last field's value is already set
                // when the object is inserted. Insertion depends on a text event arriving while
                // the last field is current. The block sits outside the whitespace check, so even a
                // lone newline chunk there triggers it.
                if (currField.compareTo("note") == 0 && impEE != null) {
                    // Text fields still missing become empty strings before insertion; only nome,
                    // nomeoriginale and note are defaulted here, while both dates may remain null.
                    if (impEE.getNome() == null) {
                        impEE.setNome(new String());
                    }
                    if (impEE.getNomeOriginale() == null) {
                        impEE.setNomeOriginale(new String());
                    }
                    if (impEE.getNote() == null) {
                        impEE.setNote(new String());
                    }
                    // Insertion goes through the Info; clearing impEE right after means whitespace
                    // read while note is still current cannot insert the record a second time.
                    impInfo.inserisciEE(impEE);
                    impEE = null;
                }
            }
            // zecca is complete at descrizione, sistemamonetario at nomeo, unit at
            // fattoremolteplicita, tipomoneta and emissione at note, and moneta at
            // valorecommerciale; a record whose last field never appears is never inserted.
            if (stato == 2) {
                if (currField.compareTo("descrizione") == 0 && impZC != null) {
                    if (impZC.getSigla() == null) {
                        impZC.setSigla(new String());
                    }
                    if (impZC.getDescrizione() == null) {
                        impZC.setDescrizione(new String());
                    }
                    impInfo.inserisciZecca(impZC);
                    impZC = null;
                }
            }
            if (stato == 3) {
                if (currField.compareTo("nomeo") == 0 && impSM != null) {
                    if (impSM.getNome() == null) {
                        impSM.setNome(new String());
                    }
                    if (impSM.getNomeO() == null) {
                        impSM.setNomeO(new String());
                    }
                    impInfo.inserisciSM(impSM);
                    impSM = null;
                }
            }
            if (stato == 4) {
                if (currField.compareTo("fattoremolteplicita") == 0 && impUN != null) {
                    if (impUN.getNome() == null) {
                        impUN.setNome(new String());
                    }
                    if (impUN.getNomeO() == null) {
                        impUN.setNomeO(new String());
                    }
                    impInfo.inserisciUnita(impUN);
                    impUN = null;
                }
            }
            if (stato == 5) {
                if (currField.compareTo("note") == 0 && impTM != null) {
                    // Four text fields of a tipomoneta get empty-string defaults; numeric fields
                    // and vnom are passed as they were set.
                    if (impTM.getDescrizione() == null) {
                        impTM.setDescrizione(new String());
                    }
                    if (impTM.getBordo() == null) {
                        impTM.setBordo(new String());
                    }
                    if (impTM.getMateriale() == null) {
                        impTM.setMateriale(new String());
                    }
                    if (impTM.getNota() == null) {
                        impTM.setNota(new String());
                    }
                    impInfo.inserisciTM(impTM);
                    impTM = null;
                }
            }
            if (stato == 6) {
                if (currField.compareTo("note") == 0 && impE != null) {
                    if (impE.getNote() == null) {
                        impE.setNote(new String());
                    }
                    impInfo.inserisciE(impE);
                    impE = null;
                }
            }
            if (stato == 7) {
                if (currField.compareTo("valorecommerciale") == 0 && impM != null) {
                    // Only statoStr is defaulted; grado, stato and valorecommerciale go to the
                    // Info as they were set.
                    if (impM.getStatoStr() == null) {
                        impM.setStatoStr(new String());
                    }
                    impInfo.inserisciM(impM);
                    impM = null;
                }
            }

        } catch (Exception e) {
            // The text "null" is how the export writes a missing number: the field stays empty.
            // Any other failure while reading a field or inserting a record stops the parse, so
            // the importer receives nothing rather than a partial result.
            if (!(e instanceof NumberFormatException) || valoreLetto.compareTo("null") != 0) {
                throw new SAXException(e);
            }
        }
    } // characters(char[],int,int)

    /**
     * Ignorable whitespace.
     */
    @Override
    public void ignorableWhitespace(char[] ch, int offset, int length)
            throws SAXException {
        // The parser sends here only whitespace it can tell is ignorable, usually from a DTD
        // content model; other whitespace goes to characters, where the emptiness check skips it.
        log("ignorableWhitespace");
    } // ignorableWhitespace(char[],int,int)

    /**
     * End element.
     */
    @Override
    public void endElement(String uri, String localpart, String rawname)
            throws SAXException {
        // Nothing is reset here: stato, currField and the parent ids keep their values until the
        // next start element.
        log("endElement");
    } // endElement(String,String,String)

    /**
     * End prefix mapping.
     */
    @Override
    public void endPrefixMapping(String prefix)
            throws SAXException {
        log("endPrefixMapping");
    } // endPrefixMapping(String)

    /**
     * Skipped entity.
     */
    @Override
    public void skippedEntity(String name) throws SAXException {
        log("skippedEntity(");
    } // skippedEntity(String)

    /**
     * End of document.
     */
    @Override
    public void endDocument() throws SAXException {
        // Hands over what was collected; a failed field or record has already stopped the parse.
        // This fails if setImpInfo was never called.
        importer.setInfoImportata(impInfo);
        log("endDocument()");
    } // endDocument()

    /**
     * DTDHandler Methods
     */
    /**
     * Notation declaration.
     */
    @Override
    public void notationDecl(String name, String publicId, String systemId)
            throws SAXException {
        log("notationDecl");
    } // notationDecl(String,String,String)

    /**
     * Unparsed entity declaration.
     */
    @Override
    public void unparsedEntityDecl(String name,
            String publicId,
            String systemId,
            String notationName)
            throws SAXException {
        log("unparsedEntityDecl(");
    } // unparsedEntityDecl(String,String,String,String)

    /**
     * ErrorHandler Methods
     */
    /**
     * Warning.
     *
     * @param ex The warning exception.
     */
    @Override
    public void warning(SAXParseException ex) {
        // Warnings and recoverable errors are only logged, so the parse carries on after them.
        log("[Warning] "
                + ex.getMessage());
    } // warning(SAXParseException)

    /**
     * Error.
     *
     * @param ex The error exception.
     */
    @Override
    public void error(SAXParseException ex) {
        log("[Error] "
                + ex.getMessage());
    } // error(SAXParseException)

    /**
     * Fatal error.
     *
     * @param ex The fatal error exception.
     */
    @Override
    public void fatalError(SAXParseException ex)
            throws SAXException {
        log("[Fatal Error] "
                + ex.getMessage());
        // This message is printed whatever the value of LOGGER.
        System.err.println("[Fatal Error] "
                + ex.getMessage());
        // Rethrowing the exception ends the parse and passes it to the caller of parse.
        throw ex;
    } // fatalError(SAXParseException)

    //
    // Private static class methods
    //
    /**
     * Log mechanism.
     *
     * @param logstring il messaggio da registrare.
     */
    private static void log(String logstring) {
        // LOGGER is a compile-time constant set to false, so as the code stands this print is
        // never reached.
        if (LOGGER) {
            System.out.println(logstring);
        }
    } // log(String)
}
