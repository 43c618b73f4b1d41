package Visualizzazione;

/**
 * Questa enumerazione contiene i valori necessari a catalogare il tipo di oggetto
 * che si vuole mostrare.
 */
public enum OggettoDaMostrare
{
  /**
   * Preferenze defaults to MONETE or EMISSIONI, and the schede view handles all four.
   */
  ENTIEMETTITORI,
  TIPIMONETA,
  EMISSIONI,
  MONETE;
}
