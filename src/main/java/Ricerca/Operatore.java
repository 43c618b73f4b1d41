/*
 * Comparisons a Criterio can apply; LIKE filters only in CriterioString.
 */
package Ricerca;

public enum Operatore {
    MAGGIORE,
    MINORE,
    UGUALE,
    LIKE;
}
