/*
 * Two modes, CATALOGO and MONETE, with no fields or behaviour.
 */
package GUI;

public enum Modalita {
    CATALOGO,MONETE               
}
