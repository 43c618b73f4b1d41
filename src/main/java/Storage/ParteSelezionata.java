package Storage;

import Storage.Operazioni.Operazione;

import java.sql.SQLException;

/**
 * Questa classe rappresenta la parte del database che l'utente ha 
 * selezionato.
 */
public class ParteSelezionata
{
	/** il database, attraverso l'oggetto Info */
	private Info       info           = new Info("jdbc:h2:mem:parteselezionata");
	
	public ParteSelezionata() throws SQLException {
		// Every instance opens the same named in-memory H2 database and builds its schema before
		// any operation is applied.
		info.creaStruttura();
	}
  
	/**
	 * Ritorna l'oggetto rappresentante il database rappresentato da questo oggetto.
	 */
	public Info getInfo()
	{
		return info;
	}
 
	/**
	 * Permette di cambiare il database attualmente rappresentato da questo oggetto.
	 */
	public void setInfo(Info info) throws SQLException {
		// The previous Info is closed before it is replaced. A null info is accepted and then
		// skipped by the next replacement.
		if(this.info != null)
			this.info.close();
		this.info = info;
	}

	/**
	 * Applica l'operazione o al database.
	 * @param o L'operazione da applicare.
	 */
	public void applicaOp(Operazione o) throws SQLException {
		o.applica(info);
	}
}
