package Storage;

/**
 * Questo enum rappresenta il possibile 'stato' di una moneta.
 */
public enum StatoM
{
  /* in collezione (di default) */
  INCOLLEZIONE,
  /* cedibile */
  CEDIBILE,
  /* destinata a qualcuno */
  DESTINATAA,
  /* monete che non sono ancora state ricevute in possesso, ma potrebbero 
   * diventare in seguito proprietà della collezione
   */
  VIRTUALE
}
