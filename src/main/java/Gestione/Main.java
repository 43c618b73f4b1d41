/*
 * Builds one InfoStore and one ParteSelezionata and shares them between the collection and
 * catalogue managers, so edits through either act on the same selected data. Each manager still
 * keeps its own queue of pending operations.
 */
package Gestione;

import Storage.InfoStore;
import Storage.ParteSelezionata;

import java.sql.SQLException;

public class Main{

	private GestireCollezione gestireCollezione;
	private GestireEasyCatalogo gestireEasyCatalogo;

	public Main() throws SQLException {
		InfoStore infoStore=new InfoStore();
		ParteSelezionata parteSelezionata=new ParteSelezionata();
		gestireCollezione=new GestireCollezione(infoStore, parteSelezionata);
		gestireEasyCatalogo=new GestireEasyCatalogo(infoStore, parteSelezionata);
	}

	public GestireCollezione getGestireCollezione(){
		return this.gestireCollezione;
	}

	public GestireEasyCatalogo getGestireEasyCatalogo(){
		return this.gestireEasyCatalogo;
	}

}
