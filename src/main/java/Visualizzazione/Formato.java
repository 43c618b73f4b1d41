package Visualizzazione;

/**
 * Questa enumerazione contiene i valori necessari a catalogare il tipo di formato 
 * scelto per la visualizzazione di informazioni riguardanti oggetti.
 * 
 */
public enum Formato
{
  /* a sezioni legate ai propri padri */
  SEZIONI,
  /* così come sono, senza nessuna struttura comune */
  SCHEDE
}
