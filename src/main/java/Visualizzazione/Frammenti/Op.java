package Visualizzazione.Frammenti;

/**
 * Le operazioni possibili sui dati.
 *
 */
public enum Op {INSERISCI,MODIFICA,ELIMINA}
