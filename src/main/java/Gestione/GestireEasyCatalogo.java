/*
 * Edits issues, issuers and coin types through the inherited Gestore steps, which apply each
 * change to the selected part and queue it for a later sync. Issuer edits cascade to children.
 * Inserting an issuer also inserts its mints, monetary systems and their units, each with its
 * parent id set. Updating an issuer reconciles each child list against what the selected part
 * currently holds, updating, inserting or deleting rows until the stored set matches the given
 * lists.
 */
package Gestione;

import GUI.SM_Unita;

import Storage.InfoEmissione;
import Storage.InfoEnteEmettitore;
import Storage.InfoSistemaMonetario;
import Storage.InfoStore;
import Storage.InfoTipoMoneta;
import Storage.InfoUnita;
import Storage.InfoZecca;
import Storage.ParteSelezionata;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class GestireEasyCatalogo extends Gestore{
	public GestireEasyCatalogo(InfoStore infoStore, ParteSelezionata parteSelezionata){
		super(infoStore,parteSelezionata);
	}
			
	public void eliminaE(InfoEmissione i) 	throws SQLException{
		 this.elimina(i);
	}

	public void eliminaEE(InfoEnteEmettitore i)throws SQLException{
		this.elimina(i);
	}

	public void eliminaTM(InfoTipoMoneta i) throws SQLException{
		this.elimina(i);
	}
	
	public void inserisciE(InfoEmissione i) throws SQLException{
		this.inserisci(i);
	}

	public void inserisciEE(InfoEnteEmettitore i, List<InfoZecca> listaZ, List<SM_Unita> smUnita) throws SQLException{
		
		// The issuer must be inserted first, because inserisci assigns the generated id that every
		// child row then copies as its parent id.
		this.inserisci(i);
		Iterator<InfoZecca> it=listaZ.iterator();
		while(it.hasNext()) {
			InfoZecca elem=it.next();
			elem.setEeId(i.getId());
			this.inserisci(elem);
		}
		
		Iterator<SM_Unita> it1=smUnita.iterator();
		while(it1.hasNext()) {
			SM_Unita elem=it1.next();

			InfoSistemaMonetario sm=elem.getSM();
			sm.setEeId(i.getId());
			// The system is inserted before its units so that sm.getId() already holds its
			// generated id when it is copied into each unit.
			this.inserisci(sm);

			List<InfoUnita> listaun=elem.getUnita();
			Iterator<InfoUnita> it2=listaun.iterator();
			while(it2.hasNext()){
				InfoUnita elem2=it2.next();

				elem2.setSmId(sm.getId());
				this.inserisci(elem2);
			}
		}	
	}

	public void inserisciTM(InfoTipoMoneta i) throws SQLException{
		this.inserisci(i);
	}

	public void  modificaE(InfoEmissione i)throws SQLException{
		this.modifica(i);
	}

	public void modificaEE(InfoEnteEmettitore i, List<InfoZecca> listaZ, List<SM_Unita> smUnita)throws SQLException{
		this.modifica(i);
		// Starts from the ids stored under this issuer. Each id matched by an incoming element is
		// removed, and whatever remains is deleted. Example: stored mints 5, 6, 7 and incoming 5,
		// 7 plus one new mint: 5 and 7 are updated, the new one is inserted, and 6 is deleted.
		LinkedList<Integer> idDaEliminare=new LinkedList<Integer>();
		LinkedList<Integer> idUnitaDaEliminare=new LinkedList<Integer>();

		Iterator<InfoZecca> it=this.getParteSelezionata().getInfo().getAllZfromEE(i.getId(), null, null).iterator();
		while(it.hasNext()){
			InfoZecca elem=it.next();
			idDaEliminare.add(elem.getId());
		}

		Iterator<InfoZecca> it1=listaZ.iterator();
		while(it1.hasNext()){
			InfoZecca elem=it1.next();
			// A null id marks an element not yet stored; on insert it receives the issuer id and a
			// generated id of its own.
			if (elem.getId() != null){
				this.modifica(elem);
				// The argument is an Integer object, so remove drops the matching value rather
				// than the element at that index.
				idDaEliminare.remove(elem.getId());
			} else {
				elem.setEeId(i.getId());
				this.inserisci(elem);
			}
		}

		for(Integer elem : idDaEliminare){
			this.elimina(this.getParteSelezionata().getInfo().getZecca(elem));
		}
		// idDaEliminare is reused for system ids, so it must be emptied first.
		idDaEliminare.clear();
		
		Iterator<InfoSistemaMonetario> it2=this.getParteSelezionata().getInfo().getAllSMfromEE(i.getId(), null, null).iterator();

		while(it2.hasNext()){
			InfoSistemaMonetario elem=it2.next();
			idDaEliminare.add(elem.getId());
		}

		Iterator<SM_Unita> it3=smUnita.iterator();
		while(it3.hasNext()){
			SM_Unita elem=it3.next();

			InfoSistemaMonetario sm=elem.getSM();
			if (sm.getId() != null) {
				this.modifica(sm);
				// The unit id list belongs to one system, so it is reset before each existing
				// system is reconciled.
				idUnitaDaEliminare.clear();
				
				Iterator<InfoUnita> it21=this.getParteSelezionata().getInfo().getAllUnitafromSM(sm.getId(), null, null).iterator();

				while(it21.hasNext()){
					InfoUnita un=it21.next();
					idUnitaDaEliminare.add(un.getId());
				}

				Iterator<InfoUnita> it22=elem.getUnita().iterator();

				while(it22.hasNext()){
					InfoUnita un=it22.next();
					if  (un.getId() != null){
						this.modifica(un);
						idUnitaDaEliminare.remove(un.getId());
					} else {
						un.setSmId(sm.getId());
						this.inserisci(un);
					}
				}
				for(Integer elem2 : idUnitaDaEliminare){
					this.elimina(this.getParteSelezionata().getInfo().getUnita(elem2));
				}
				// This system is still listed, so it is kept out of the system deletion pass
				// below.
				idDaEliminare.remove(sm.getId());
			} else {
				sm.setEeId(i.getId());
				this.inserisci(sm);

				List<InfoUnita> listaun=elem.getUnita();
				Iterator<InfoUnita> it21=listaun.iterator();

				while(it21.hasNext()){
					InfoUnita elem2=it21.next();

					elem2.setSmId(sm.getId());
					this.inserisci(elem2);
				}
			}
		}
		for(Integer elem : idDaEliminare){
			this.elimina(this.getParteSelezionata().getInfo().getSM(elem));
		}
		idDaEliminare.clear();
	}

	public void modificaTM(InfoTipoMoneta i)throws SQLException{
		this.modifica(i);
	}
	
}
