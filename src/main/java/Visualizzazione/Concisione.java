package Visualizzazione;

/**
 * Questa enumerazione contiene i valori necessari a catalogare il tipo di concisione 
 * che si vuole per la visualizzazione di informazioni riguardanti oggetti.
 */
public enum Concisione
{
  /** concisione completa (informazioni più dettagliate) */
  COMPLETA,
  /** concisione ridotta (informazioni essenziali) */
  RIDOTTA
}
