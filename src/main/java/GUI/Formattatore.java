package GUI;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Scrive i numeri come li mostrano la visualizzazione e i campi dei form, e li rilegge.
 * Un solo formato nei due sensi: il punto separa i decimali, senza separatore delle migliaia.
 */
public class Formattatore {

    /**
     * @param d numero da mostrare
     * @return il numero senza zeri finali ("" se null); un valore che viene da un float
     * si mostra come il float (0.1f allargato a double da' "0.1")
     */
    public static String fDouble(Double d) {
        if (d == null) {
            return "";
        }
        float f = d.floatValue();
        String testo = (f == d) ? Float.toString(f) : Double.toString(d);
        return new BigDecimal(testo).stripTrailingZeros().toPlainString();
    }

    /**
     * @param s testo scritto da fDouble o dall'utente
     * @return il numero letto
     * @throws NumberFormatException se il testo non e' un numero
     */
    public static Double parseDouble(String s) {
        return new BigDecimal(s.trim()).doubleValue();
    }

    /**
     * @param b importo da mostrare
     * @return l'importo con due decimali ("" se null)
     */
    public static String fBigDecimal(BigDecimal b) {
        if (b == null) {
            return "";
        }
        return b.setScale(2, RoundingMode.HALF_EVEN).toPlainString();
    }

    /**
     * @param s testo scritto da fBigDecimal o dall'utente
     * @return l'importo letto
     * @throws NumberFormatException se il testo non e' un numero
     */
    public static BigDecimal parseBigDecimal(String s) {
        return new BigDecimal(s.trim());
    }
}
