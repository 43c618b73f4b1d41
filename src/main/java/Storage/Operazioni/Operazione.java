package Storage.Operazioni;

import Storage.Info;

import java.sql.SQLException;

/**
 * A deferred change to a database that can be replayed on any given Info.
 */
public abstract class Operazione
{
  /**
   * Applica la modifica all'Info dello storage corrente.
   */
  public abstract void applica(Info info) throws SQLException;
}
