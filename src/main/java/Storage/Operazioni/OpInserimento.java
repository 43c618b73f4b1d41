/*
 * Holds one record to insert later; applica hands the target Info to that record's own inserisci
 * method.
 */
package Storage.Operazioni;

import Storage.Info;
import Storage.InfoBase;

import java.sql.SQLException;

public class OpInserimento extends Operazione
{
  private InfoBase infoBase;
  
  public OpInserimento(InfoBase infoBase)
  {
    this.infoBase = infoBase;
  }
  
  /**
   * Applica l'operazione inserimento all'info dello storage corrente.
   */
  public void applica(Info info) throws SQLException
  {
    // For an InfoZecca this becomes inserisciZecca(this), and nothing happens when info is null.
    infoBase.inserisci(info);
  }
}
