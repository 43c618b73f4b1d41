package Storage;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Trasforma la rappresentazione sul database delle informazioni nella
 * rappresentazione applicativa e viceversa
 *
 */
public class Formatter {

    /**
     * Pattern for SQL date literals. The static f methods return text to embed in query strings;
     * the instance d methods read column values back.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Formatta una data per incapsularla fra due apici e renderla compatibile con le query
     * @param d data da formattare
     * @return data formattata in una stringa
     */
    public static String fDate(Date d) {
        // A null date becomes the unquoted NULL keyword, otherwise a quoted yyyy-MM-dd literal.
        if (d != null) {
            return "'" + sdf.format(d) + "'";
        }
        return "NULL";
    }

    /**
     * Formatta una stringa in fase di inserimento nel database (check caratteri e incapsulamento in apici)
     * @param testo stringa da formattare
     * @return stringa formattata
     */
    public static String fStr(String testo) {
        if (testo != null) {
            // Apostrophes are doubled so the text stays one SQL literal: l'euro becomes 'l''euro'.
            testo = testo.replace("'", "''");
            return "'" + testo + "'";
        }
        return "NULL";
    }

    /**
     * Formatta un Double per il database
     * @param d Double da formattare
     * @return Double formattato
     */
    public static String fDouble(Double d) {
        if (d != null) {
            // Uses Double's own text form, e.g. 0.5 gives 0.5 and 1e7 gives 1.0E7.
            return "" + d;
        }
        return "NULL";
    }

    /**
     * Formatta una forma di una moneta per il database
     * @param forma forma della moneta da formattare
     * @return forma formattata
     */
    public static String fForma(Forma forma) {
        if (forma == null) {
            return null;
        }
        // These strings must match the ones dForma accepts, or values written here read back as
        // null.
        switch (forma) {
            case ALTRO:
                return fStr("ALTRO");
            case POLIGONO:
                return fStr("POLIGONO");
            case ROTONDA:
                return fStr("ROTONDA");
            case LOBATA:
                return fStr("LOBATA");
            case BUCATA:
                return fStr("BUCATA");
        }
        return null;
    }

    /**
     * Formatta il grado di conservazione di una moneta per il database
     * @param grado grado di conservazione da formattare
     * @return grado di conservazione formattato
     */
    public static String fGrado(Grado grado) {
        if (grado == null) {
            return null;
        }
        switch (grado) {
            case PROOF:
                return fStr("PROOF");
            case UNCIRCULATED:
                return fStr("UNCIRCULATED");
            // Database values use spaces where the constant names have none; dGrado expects the
            // same spelling.
            case EXTREMELYFINE:
                return fStr("EXTREMELY FINE");
            case VERYFINE:
                return fStr("VERY FINE");
            case FINE:
                return fStr("FINE");
            case VERYGOOD:
                return fStr("VERY GOOD");
            case GOOD:
                return fStr("GOOD");
            case ALMOSTGOOD:
                return fStr("ALMOST GOOD");
        }
        return "";
    }

    /**
     * Formatta lo stato di una moneta per il database
     * @param stato stato da formattare
     * @return stato formattato
     */
    public static String fStatoM(StatoM stato) {
        if (stato == null) {
            return null;
        }
        switch (stato) {
            case INCOLLEZIONE:
                // Spelled with a space to match dStatoM.
                return fStr("IN COLLEZIONE");
            case CEDIBILE:
                return fStr("CEDIBILE");
            case DESTINATAA:
                return fStr("DESTINATA A");
            case VIRTUALE:
                return fStr("VIRTUALE");
        }
        return "";
    }

    /**
     * Formatta un BigDecimal per il database
     * @param importo BigDecimal da formattare
     * @return BigDecimal formattato
     */
    public static String fBigDecimal(BigDecimal importo) {
        if (importo == null) {
            return null;
        }
        // Rounds to two decimals with half-even: 2.345 gives 2.34, 2.355 gives 2.36.
        // Plain form avoids exponent notation: 1E+3 becomes 1000.00. The result is not quoted.
        return importo.setScale(2, BigDecimal.ROUND_HALF_EVEN).toPlainString();
    }

    /**
     * Riconosce e forma la forma di una moneta a partire da una stringa
     * @param valore stringa contenente la forma della moneta
     * @return forma della moneta in formato applicativo
     */
    public Forma dForma(String valore) {
        if (valore == null) {
            return null;
        }
        // Matching is exact and case-sensitive; any other text, such as lobata, gives null.
        if (valore.compareTo("LOBATA") == 0) {
            return Forma.LOBATA;
        }
        if (valore.compareTo("ROTONDA") == 0) {
            return Forma.ROTONDA;
        }
        if (valore.compareTo("BUCATA") == 0) {
            return Forma.BUCATA;
        }
        if (valore.compareTo("ALTRO") == 0) {
            return Forma.ALTRO;
        }
        if (valore.compareTo("POLIGONO") == 0) {
            return Forma.POLIGONO;
        }
        return null;
    }

    /**
     * Riconosce e forma il grado di conservazione di una moneta a partire da una stringa
     * @param valore stringa contenente il grado di conservazione della moneta
     * @return grado di conservazione della moneta in formato applicativo
     */
    public Grado dGrado(String valore) {
        if (valore == null) {
            return null;
        }
        // Accepts only the spellings fGrado writes, spaces included.
        if (valore.compareTo("PROOF") == 0) {
            return Grado.PROOF;
        }
        if (valore.compareTo("UNCIRCULATED") == 0) {
            return Grado.UNCIRCULATED;
        }
        if (valore.compareTo("EXTREMELY FINE") == 0) {
            return Grado.EXTREMELYFINE;
        }
        if (valore.compareTo("VERY FINE") == 0) {
            return Grado.VERYFINE;
        }
        if (valore.compareTo("FINE") == 0) {
            return Grado.FINE;
        }
        if (valore.compareTo("VERY GOOD") == 0) {
            return Grado.VERYGOOD;
        }
        if (valore.compareTo("GOOD") == 0) {
            return Grado.GOOD;
        }
        if (valore.compareTo("ALMOST GOOD") == 0) {
            return Grado.ALMOSTGOOD;
        }
        return null;
    }

    /**
     * Riconosce e forma lo stato di una moneta a partire da una stringa
     * @param valore stringa contenente lo stato della moneta
     * @return stato della moneta in formato applicativo
     */
    public StatoM dStatoM(String valore) {
        if (valore == null) {
            return null;
        }
        // Accepts only the spellings fStatoM writes.
        if (valore.compareTo("IN COLLEZIONE") == 0) {
            return StatoM.INCOLLEZIONE;
        }
        if (valore.compareTo("CEDIBILE") == 0) {
            return StatoM.CEDIBILE;
        }
        if (valore.compareTo("DESTINATA A") == 0) {
            return StatoM.DESTINATAA;
        }
        if (valore.compareTo("VIRTUALE") == 0) {
            return StatoM.VIRTUALE;
        }
        return null;
    }
    
    
}
