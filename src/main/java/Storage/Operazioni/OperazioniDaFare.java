package Storage.Operazioni;

import Storage.Info;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Questa classe fa da molecola alla lista linkata di operazioni.
 */
public class OperazioniDaFare
{
  private LinkedList<Operazione> lista;
  
  public OperazioniDaFare()
  {
    lista = new LinkedList<Operazione>();
  }
  
  /**
   * Inserisce una nuova operazione nella lista di operazioni.
   */
  public void put(Operazione op)
  {
    // Duplicates are kept, so an operation added twice is applied twice.
    lista.add(op);
  }
  
  /**
   * Svuota la lista di operazioni.
   */
  public void svuota()
  {
    lista.clear();
  }
  
  /**
   * Applica tutte le operazioni di questa lista all'info dato.
   */
  public void applica(Info i) throws SQLException
  {
	  // Operations run in insertion order. The first SQLException stops the loop, leaves later
	  // operations unapplied and keeps the list unchanged.
	  Iterator<Operazione> it = lista.iterator();
	  while(it.hasNext())
	  {
		  Operazione elem = it.next();
		  elem.applica(i);
	  }
  }
  
  /**
   * Dice quante operazioni sono presenti nella lista
   * @return il numero di operazioni
   */
  public int conta()
  {
	  return lista.size();
  }
}
