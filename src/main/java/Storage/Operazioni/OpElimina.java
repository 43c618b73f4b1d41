/*
 * Holds one record to delete later; applica hands the target Info to that record's own elimina
 * method.
 */
package Storage.Operazioni;

import Storage.Info;
import Storage.InfoBase;

import java.sql.SQLException;

public class OpElimina extends Operazione
{
  private InfoBase infoBase;
  
  public OpElimina(InfoBase infoBase)
  {
    this.infoBase = infoBase;
  }
  
  /**
   * Applica l'operazione eliminazione all'info dello storage corrente.
   */
  public void applica(Info info) throws SQLException
  {
    // For an InfoZecca this becomes eliminaZecca with its id, and nothing happens when info is
    // null.
    infoBase.elimina(info);
  }
}
