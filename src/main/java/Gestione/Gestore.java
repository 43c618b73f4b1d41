package Gestione;

import GUI.Accedere;

import Ricerca.CriterioRicerca;

import Storage.InfoBase;
import Storage.InfoStore;
import Storage.Operazioni.OpElimina;
import Storage.Operazioni.OpInserimento;
import Storage.Operazioni.OpModifica;
import Storage.Operazioni.Operazione;
import Storage.Operazioni.OperazioniDaFare;
import Storage.ParteSelezionata;

import Visualizzazione.ModalitaVisualizzazione;
import Visualizzazione.Visualizza;

import java.sql.SQLException;

/**
 * Every change is applied to parteSelezionata at once and queued in operazioniDaFare. The
 * InfoStore changes only in sincronizzaStore.
 */
public class Gestore{

	private InfoStore infoStore;
	private ParteSelezionata parteSelezionata;
	private Visualizza visualizza;
	private OperazioniDaFare operazioniDaFare;
	
	public Gestore(InfoStore infoStore, ParteSelezionata parteSelezionata){
		this.infoStore=infoStore;
		this.parteSelezionata = parteSelezionata;
		visualizza = new Visualizza();
		operazioniDaFare = new OperazioniDaFare();
	}

	//raccoglie il vettore di operazioni compiute sotto mano dalla infoStore e applica l'insieme di operazioni
	public void sincronizzaStore() throws SQLException{ // potrebbe dare un'eccezione
		//questo metodo deve fare in modo di raccogliere le opeazioni precedentemente compiute
		this.getOperazioniDaFare().applica(this.getInfoStore().getInfo());	
		// Emptied only after applica succeeds, so ops are not applied twice. If applica throws,
		// the queue is kept.
		this.getOperazioniDaFare().svuota();
		this.getInfoStore().getInfo().setLastId(this.getParteSelezionata().getInfo().getLastId());//sono sicuro al cento per cento del valore di lastId qualora io abbia effettuato la sincronizzazione
	}
	
	//qualora si sia effettuato un errore, e si voglia annullare può essere svuotata l'istanza di OperazioniDaFare
	
	public void undo(){
		// Only the pending queue is dropped. Changes already applied to parteSelezionata remain.
		this.getOperazioniDaFare().svuota();
	}

	protected void  elimina(InfoBase i) throws SQLException{
		Operazione op=new OpElimina(i);
		// Applied before it is queued, so an op that throws here is never queued.
		this.getParteSelezionata().applicaOp(op);
		this.getOperazioniDaFare().put(op);
	}

	protected void inserisci(InfoBase i)throws SQLException{		
		// The id is always overwritten with a fresh one from the selection's generator.
		i.setId(this.getParteSelezionata().getInfo().generaId());
		Operazione op=new OpInserimento(i);
		this.getParteSelezionata().applicaOp(op);
		this.getOperazioniDaFare().put(op);
	}

	protected void modifica(InfoBase i)throws SQLException{
		Operazione op=new OpModifica(i);
		this.getParteSelezionata().applicaOp(op);
		this.getOperazioniDaFare().put(op);
	}

	//imposta la tipologia di visualizzazione sull'acc (nel contesto della finestra "accedere.java")
	public void setModalitaVisualizzazione(Accedere acc, ModalitaVisualizzazione mv) throws SQLException{ //ModalitaVisualizzazione mv rappresenta la modalita di visualizzazione
		this.mv=mv;
		// With a null acc the mode is only remembered.
		if (acc != null){
			acc.cambiaVisualizzato(this.visualizza.creaVisualizza(mv,this.parteSelezionata.getInfo(),acc));
		}
	}	
	
	//questo metodo dovra' effettuare una ricerca e dovra' modificare la parteSelezionata in base alla ricerca effettuata
	public void ricerca(Accedere acc, CriterioRicerca crit, ModalitaVisualizzazione modVis)  throws SQLException{
			
		// A null modVis keeps the previous mode.
		if (modVis != null){
			mv=modVis;
		}

		this.crit=crit;
		//utilizzo il metodo ricerca di infoStore per aggiornare le info di parteSelezionata
		this.parteSelezionata.setInfo(this.getInfoStore().ricerca(crit));
		this.setModalitaVisualizzazione(acc,mv);
	}
	
	private  CriterioRicerca crit=new CriterioRicerca();//creaimo i due parametri privati
	private  ModalitaVisualizzazione mv=new ModalitaVisualizzazione();

	public InfoStore getInfoStore(){
		return this.infoStore;
	}
	
	public ParteSelezionata getParteSelezionata(){
		return this.parteSelezionata;
	}
	
	public Visualizza getVisualizza(){
		return this.visualizza;
	}
	
	public OperazioniDaFare getOperazioniDaFare(){
		return this.operazioniDaFare;
	}
}
