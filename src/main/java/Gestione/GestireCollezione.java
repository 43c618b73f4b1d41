/*
 * Forwards each coin delete, insert or update to the inherited Gestore step, which applies it to
 * the selected part and queues it until the store is synchronized.
 */
package Gestione;

import Storage.InfoMoneta;
import Storage.InfoStore;
import Storage.ParteSelezionata;

import java.sql.SQLException;

public  class GestireCollezione extends Gestore{
	public GestireCollezione(InfoStore infoStore, ParteSelezionata parteSelezionata){
		super(infoStore,parteSelezionata);
	}
	
	public  void eliminaM(InfoMoneta i) throws SQLException{
		this.elimina(i);
	}
	
	public void inserisciM(InfoMoneta i) throws SQLException{
		this.inserisci(i);
	}

	public void  modificaM(InfoMoneta i)throws SQLException{
		this.modifica(i);	
	}	
}
