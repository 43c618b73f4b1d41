package Storage;

/**
 * Enum che rappresenta le possibili forme di una moneta per il database.
 * 
 */
public enum Forma {
    /**
     * fForma writes each constant under its own name, which dForma reads back.
     */
    POLIGONO,
    ROTONDA,
    LOBATA,
    BUCATA,
    ALTRO
}
