package Storage;

/**
 * Enum che rappresenta i possibili gradi di conservazione di una moneta per il database
 * 
 */
public enum Grado {
    /**
     * Stored with spaces, e.g. VERYFINE as VERY FINE, by Formatter.
     */
    PROOF,
    UNCIRCULATED,
    EXTREMELYFINE,
    VERYFINE,
    FINE,
    VERYGOOD,
    GOOD,
    ALMOSTGOOD
}
