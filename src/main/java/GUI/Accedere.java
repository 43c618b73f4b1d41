package GUI;

import Gestione.Main;

import Ricerca.CriterioRicerca;

import Storage.Info;
import Storage.InfoEmissione;
import Storage.InfoEnteEmettitore;
import Storage.InfoMoneta;
import Storage.InfoTipoMoneta;
import Storage.Preferenze.PreferenzeStore;

import Visualizzazione.Contenitore;
import Visualizzazione.ModalitaVisualizzazione;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.IOException;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Panel that shows the current Contenitore and keeps the active mode, search criterion and view
 * mode. It routes every operation to the manager of the current mode and tracks whether changes
 * are still unsaved.
 */
public class Accedere extends JPanel {

    private Contenitore contenitore;
    
    private CriterioRicerca criterioRicerca;
    
    private ModalitaVisualizzazione modalitaVisualizzazione;
    
    private Main mainExecutor;
    
    private PreferenzeStore preferenzeStore;
    
    private Modalita modalita;
    
    private Principale principale;
    
    /**
     * True while changes have been applied through a dialog but not yet synchronized. Successful
     * dialogs set it; search, sincronizzaStore and undo clear it.
     */
    private boolean daSincronizzare = false;
    
    /** Creates new form Accedere */
    public Accedere() {
        // Only the layout is set here. init must be called before any other method, because
        // principale and mainExecutor are assigned there.
        initComponents();
    }
    
    /**
     * Inizializza l'oggetto passandogli la classe che gli fa da contenitore.
     * Poi tenta di ripristinare le preferenze dell'ultima sessione di lavoro
     * e lancia una prima ricerca.
     * 
     * @param principale
     */
    public void init(Principale principale) {
    	this.principale = principale;
    	
    	/* Crea l'oggetto che si occupera' di eseguire tutti i compiti
    	 * all'interno del programma
    	 */
    	try {
			mainExecutor = new Main();
		} catch (SQLException ex) {
			ex.printStackTrace();
			// Senza database il programma non puo' proseguire
			JOptionPane.showMessageDialog(null, "Impossibile aprire il database: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
			System.exit(0);
		}
	    
	    /* Legge le preferenze salvate; in caso di errore restano
	     * quelle predefinite.
	     */
	    preferenzeStore = new PreferenzeStore();
	    // If loading throws, the default store created just above is kept.
	    try {
			preferenzeStore = PreferenzeStore.carica();
		} catch (ClassNotFoundException ex) {
		} catch (IOException ex) {
		}
	    
	    // The mode must be known before the menu switch and the first search, since both depend on
	    // it.
	    this.modalita = preferenzeStore.getModalita();
	    
	    /* Cambia la struttura del menu in base alla modalita' */
	    if (modalita == Modalita.CATALOGO)
	    	principale.passaACatalogo();
	    else
	    	principale.passaACollezione();

	    // work-around perche' venga inizializzato
	    mainExecutor.getGestireCollezione().getInfoStore().getInfo();
	    
	    // Nothing is unsaved yet, so this first search runs without a prompt.
	    search();
    }

	/**
	 * Sostituisce il contenitore attuale con quello passato come argomento
	 * 
	 * @param c
	 */
	public void cambiaVisualizzato(Contenitore c) {
		// Al primo contenitore non c'e' nulla da rimuovere
		if (contenitore != null) remove(contenitore);
		
		contenitore = c;
		
		// Without a constraint, BorderLayout puts the panel in CENTER. The previous one was
		// removed above; otherwise it would stay a child of this panel.
		add(contenitore);
		
		// The whole window is validated so the new content is laid out.
		principale.validate();
	}

	/**
	 * 
	 * @return Il criterio di ricerca in stato
	 */
	public CriterioRicerca getCriterioRicerca() {
		return criterioRicerca;
	}

	/**
	 * Cambia il criterio attuale ed effettua di conseguenza una nuova ricerca
	 * 
	 * @param criterioRicerca
	 */
	public void setCriterioRicerca(CriterioRicerca criterioRicerca) {
		this.criterioRicerca = criterioRicerca;
		
		/*
		 * Salva il criterio attuale nelle preferenze della modalita' corrente
		 */
	    switch (modalita) {
	    case MONETE:
		    // A null criterion is not stored in the preferences, but the search below still runs
		    // with it.
		    if (this.criterioRicerca != null)
		    	preferenzeStore.getPreferenzeMonete().
		    			setCriterio(criterioRicerca);
			break;
		case CATALOGO:
		    if (this.criterioRicerca != null)
		    	preferenzeStore.getPreferenzeCatalogo().
		    			setCriterio(criterioRicerca);
			break;
		}
	    
	    /*
	     * Lancia una ricerca con i nuovi dati criterio
	     */
	    search();
	}
	
	/**
	 * Ritorna gli attuali dati di visualizzazione
	 * 
	 * @return Attuali dati di visualizzazione in stato
	 */
	public ModalitaVisualizzazione getModalitaVisualizzazione() {
		return modalitaVisualizzazione;
	}

	/**
	 * Cambia la modalita di visualizzazione (e lancia una refresh).
	 * Inoltre richiama la classe principale che passera al menu la nuova
	 * modalita, in modo che possa aggiornare la "direzione" del 
	 * criterio di ordinamento presente nel menu'.
	 * 
	 * @param modalitaVisualizzazione
	 */
	public void setModalitaVisualizzazione(ModalitaVisualizzazione modalitaVisualizzazione) {
		// Changing the view only redraws the current results, so no save confirmation is asked.
		this.modalitaVisualizzazione = modalitaVisualizzazione;
		
		/*
		 * Salva la modalita di visualizzazione nelle preferenze
		 * della modalita' corrente
		 */
	    switch (modalita) {
	    case MONETE:
		    if (modalitaVisualizzazione != null)
		    	preferenzeStore.getPreferenzeMonete().
		    			setMod(modalitaVisualizzazione);
			break;
		case CATALOGO:
		    if (modalitaVisualizzazione != null)
		    	preferenzeStore.getPreferenzeCatalogo().
		    			setMod(modalitaVisualizzazione);
			break;
		}
	    
	    /*
	     * Lancia una refresh con i nuovi dati di visualizzazione
	     */
	    refresh();
	    
	    /*
	     * Chiede alla classe principale di aggiornare il menu' in modo che
	     * tenga traccia sulla direzione dell'attuale criterio visualizzato
	     */
	    principale.refreshModalitaVisualizzazione();

	}
	
    public void inserireEnteEmettitore() {
		// The dialog works against a copy with the pending, unsynchronized operations applied.
		// That copy is closed after the dialog returns, whether or not the user confirmed.
		Info copiaTemp = getMergedInfo();
		
		/* Apre il dialog in modalita' inserimento */
		boolean b =  InserireEE.creaInserireEEDialog(copiaTemp, mainExecutor.getGestireEasyCatalogo().getInfoStore().getInfo(), 
				new InfoEnteEmettitore(), false, mainExecutor.getGestireEasyCatalogo(),	principale);
		// Only a confirmed dialog marks the changes as unsaved. The view is then redrawn with
		// refresh, not search, because search would ask to save first.
		if(b) {
			setDaSincronizzare(true);
			refresh();
		}
		
		try {
			copiaTemp.close();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}

	public void inserireTipoMoneta(int idEE) {
		Info copiaTemp = getMergedInfo();
		
		/* Apre il dialog in modalita' inserimento */
		boolean b = InserireTM.creaInserireTMDialog(copiaTemp, mainExecutor.getGestireEasyCatalogo().getInfoStore().getInfo(), 
				new InfoTipoMoneta(), idEE, false, mainExecutor.getGestireEasyCatalogo(), principale);
		if(b){
			setDaSincronizzare(true);
			refresh();
		}

		try {
			copiaTemp.close();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}

	public void inserireEmissione(int idTM) {
		Info copiaTemp = getMergedInfo();
		
		/* Apre il dialog in modalita' inserimento */
		boolean b = InserireE.creaInserireEDialog(copiaTemp, mainExecutor.getGestireEasyCatalogo().getInfoStore().getInfo(), 
				new InfoEmissione(), idTM, false, mainExecutor.getGestireEasyCatalogo(), principale);
		if(b) {
			setDaSincronizzare(true);
			refresh();
		}
		try {
			copiaTemp.close();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Coins are saved through the collection manager, while the reference info still comes from
	 * the catalog store.
	 */
	public void inserireMoneta(int idE) {
		Info copiaTemp = getMergedInfo();
		
		/* Apre il dialog in modalita' inserimento */
		boolean b = InserireM.creaInserireMDialog(copiaTemp, mainExecutor.getGestireEasyCatalogo().getInfoStore().getInfo(), 
				new InfoMoneta(), idE, false, mainExecutor.getGestireCollezione(), principale);
		if(b) {
			setDaSincronizzare(true);
			refresh();
		}
		try {
			copiaTemp.close();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}

	public void modificareEnteEmettitore(int idEE) {
		Info copiaTemp = getMergedInfo();
		
		/* Apre il dialog in modalita' modifica,
		 * partendo dall'elemento della parte selezionata */
		boolean b = false;
		// If reading the element throws, b stays false and nothing is marked unsaved, but the copy
		// is still closed.
		try {
			b = InserireEE.creaInserireEEDialog(copiaTemp,
					mainExecutor.getGestireEasyCatalogo().getInfoStore().getInfo(), 
					mainExecutor.getGestireEasyCatalogo().getParteSelezionata().getInfo().getEE(idEE),
					true, mainExecutor.getGestireEasyCatalogo(), principale);
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		if (b) {
			setDaSincronizzare(true);
			refresh();
		}
		
		try {
			copiaTemp.close();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}

	public void modificareTipoMoneta(int idTM) {
		Info copiaTemp = getMergedInfo();
		
		/* Apre il dialog in modalita' modifica,
		 * partendo dall'elemento della parte selezionata */
		boolean b = false;
		try {
			// Ricerca il TM selezionato (cioe' da modificare)
			InfoTipoMoneta iTM = mainExecutor.getGestireEasyCatalogo().getParteSelezionata().getInfo().getTM(idTM);
			b = InserireTM.creaInserireTMDialog(copiaTemp, mainExecutor.getGestireEasyCatalogo().getInfoStore().getInfo(),
					iTM, iTM.getEeId(), true, mainExecutor.getGestireEasyCatalogo(), principale);
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		if(b) {
			setDaSincronizzare(true);
			refresh();
		}
		
		try {
			copiaTemp.close();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}

	public void modificareEmissione(int idE) {
		Info copiaTemp = getMergedInfo();
		
		/* Apre il dialog in modalita' modifica,
		 * partendo dall'elemento della parte selezionata */
		boolean b = false;
		try {
			// Ricerca la Emissione selezionata (cioe' da modificare)
			InfoEmissione iE = mainExecutor.getGestireEasyCatalogo().getParteSelezionata().getInfo().getE(idE);
			b = InserireE.creaInserireEDialog(copiaTemp, mainExecutor.getGestireEasyCatalogo().getInfoStore().getInfo(), 
					iE, iE.getTmId(), true, mainExecutor.getGestireEasyCatalogo(), principale);
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		if (b) {
			setDaSincronizzare(true);
			refresh();
		}
		
		try {
			copiaTemp.close();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}

	public void modificareMoneta(int idM){
		Info copiaTemp = getMergedInfo();
		
		/* Apre il dialog in modalita' modifica,
		 * partendo dall'elemento della parte selezionata */
		boolean b = false;
		try {
			// Ricerca la moneta selezionata (cioe' da modificare)
			InfoMoneta infomon = mainExecutor.getGestireEasyCatalogo().getParteSelezionata().getInfo().getM(idM);
			b = InserireM.creaInserireMDialog(copiaTemp, mainExecutor.getGestireEasyCatalogo().getInfoStore().getInfo(), 
					infomon, infomon.getEmissioneId(), true, mainExecutor.getGestireCollezione(), principale);
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		if(b) {
			setDaSincronizzare(true);
			refresh();
		}

		try {
			copiaTemp.close();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Crea una copia in memoria delle informazioni
	 * @return la copia con applicate le modifiche ancora da sincronizzare
	 */
	private Info getMergedInfo() {
		// This stays null if copying throws.
		Info copiaTemp = null;
		try {
			/* Aggiunge a quelle gia' gestite nel modello anche le eventuali
			 * modifiche da fare.
			 */
		    switch(getModalita()){
				case MONETE:
					// Only the pending operations of the current mode's manager are applied to
					// this copy.
					copiaTemp = getMainExecutor().getGestireCollezione().getInfoStore().copiaApplicando(
							getMainExecutor().getGestireCollezione().getOperazioniDaFare());
					break;
				case CATALOGO:
					copiaTemp = getMainExecutor().getGestireEasyCatalogo().getInfoStore().copiaApplicando(
							getMainExecutor().getGestireEasyCatalogo().getOperazioniDaFare());
			    	break;
		    }
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return copiaTemp;
	}

	/**
	 * Esegue l'eliminazione dell'ente in modo confermato
	 * @param idEE l'id dell'ente in questione
	 */
	public void eliminareEnteEmettitore(int idEE) {
		Info copiaTemp = getMergedInfo();
		
		/* Apre il dialog di conferma dell'eliminazione */
		// The delete dialogs also receive the current ordering, so modalitaVisualizzazione must be
		// set before any delete is requested.
		boolean b = EliminaEE.creaEliminaEEDialog(copiaTemp, mainExecutor.getGestireEasyCatalogo().getInfoStore().getInfo(),
				idEE, mainExecutor.getGestireEasyCatalogo(), principale, modalitaVisualizzazione.getOrdinamento());
		if(b) {
			setDaSincronizzare(true);
			refresh();
		}
		
		try {
			copiaTemp.close();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Esegue l'eliminazione del tipo moneta in modo confermato
	 * @param idTM l'id del t.m. in questione
	 */
	public void eliminareTipoMoneta(int idTM) {
		Info copiaTemp = getMergedInfo();
		
		/* Apre il dialog di conferma dell'eliminazione */
		boolean b = EliminaTM.creaEliminaTMDialog(copiaTemp, mainExecutor.getGestireEasyCatalogo().getInfoStore().getInfo(),
				idTM, mainExecutor.getGestireEasyCatalogo(), principale, modalitaVisualizzazione.getOrdinamento());
		if(b) {
			setDaSincronizzare(true);
			refresh();
		}
		
		try {
			copiaTemp.close();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Esegue l'eliminazione dell'emissione in modo confermato
	 * @param idE l'id dell'emissione in questione
	 */
	public void eliminareEmissione(int idE) {
		Info copiaTemp = getMergedInfo();
		
		/* Apre il dialog di conferma dell'eliminazione */
		boolean b = EliminaE.creaEliminaEDialog(copiaTemp, mainExecutor.getGestireEasyCatalogo().getInfoStore().getInfo(),
				idE, mainExecutor.getGestireEasyCatalogo(), principale, modalitaVisualizzazione.getOrdinamento());
		if(b) {
			setDaSincronizzare(true);
			refresh();
		}
		
		try {
			copiaTemp.close();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Esegue l'eliminazione della moneta in modo confermato
	 * @param idM l'id della moneta in questione
	 */
	public void eliminareMoneta(int idM) {
		Info copiaTemp = getMergedInfo();
		
		/* Apre il dialog di conferma dell'eliminazione */
		// For coins, the reference info comes from the collection's selected part, not from the
		// catalog store.
		boolean b = EliminaM.creaEliminaMDialog(copiaTemp, mainExecutor.getGestireCollezione().getParteSelezionata().getInfo(),
				idM, mainExecutor.getGestireCollezione(), principale, modalitaVisualizzazione.getOrdinamento());
		if(b) {
			setDaSincronizzare(true);
			refresh();
		}
		
		try {
			copiaTemp.close();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		
	}

	/**
	 * Restituisce il main che gestisce il programma
	 * 
	 * @return Restituisce il main
	 */
	public Main getMainExecutor() {
		return mainExecutor;
	}

	/** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        
    	// BorderLayout lets the single Contenitore added later fill the panel.
    	setLayout(new BorderLayout());
    	setBackground(new Color(255, 204, 204));
    }
    
    /**
     * Se l'accedere e' in stato non sincronizzato, chiede conferma.
     * Quindi:
     *  In caso Si salva tutto quanto.
     *  In caso No butta via le modifiche.
     *  In caso Annulla restituisce false.
     * 
     * @return false se l'utente ha annullato l'operazione
     */
	public boolean chiediConfermaSalvataggio() {
		if(isDaSincronizzare()){
			// C'e da chiedere le conferme
	    	int r = JOptionPane.showConfirmDialog(null,
		            "Si vuole salvare le modifiche effettuate?",
		            "Informazioni non salvate",
		            JOptionPane.YES_NO_CANCEL_OPTION);
		    switch(r){
			    case JOptionPane.YES_OPTION:
			    	// Salva; se il salvataggio non riesce l'operazione non prosegue
			    	sincronizzaStore();
			    	return !isDaSincronizzare();
			    case JOptionPane.NO_OPTION:
			    	// Scarta le modifiche
			    	undo(false);
			    	return true;
			    case JOptionPane.CANCEL_OPTION:
			    case JOptionPane.CLOSED_OPTION:
			    	// Annulla, anche chiudendo la finestra
			    	return false;
		    }
		} // Non c'e da chiedere/fare nessuna azione
		return true;
	}
    
     /**
     * Setta la modalita principale all'interno del programma
     *
     * @param modalita la modalita' con la quale andare operare
     */
    public void cambiaModalità(Modalita modalita) {
    	// If the user cancels the save prompt, the current mode and all state stay as they are.
    	if(!chiediConfermaSalvataggio()) return; // Meglio non cambiare

        // The mode is assigned before the switch, so each case handles entering that mode. It
        // stores the outgoing criterion and view under the other mode's preferences, then loads
        // its own.
        this.modalita = modalita;
        
        /*
         * Salva criterio e visualizzazione nelle preferenze della
         * modalita' precedente
         */
        switch (modalita) {
        case MONETE:
    	    if (criterioRicerca != null)
    	    	preferenzeStore.getPreferenzeCatalogo().
    	    		setCriterio(criterioRicerca);
    	    if (modalitaVisualizzazione != null)
    	    	preferenzeStore.getPreferenzeCatalogo().
    	    		setMod(modalitaVisualizzazione);
    	    
    	    /*
    	     * Legge i criteri/modi associati a questa nuova modalita
    	     */
    	    criterioRicerca = preferenzeStore.getPreferenzeMonete().getCriterio();
    	    modalitaVisualizzazione = preferenzeStore.getPreferenzeMonete().getMod();
    	    
    	    preferenzeStore.setModalita(Modalita.MONETE);
    	    
    	    principale.setTitolo("Modalita' Monete");
    	    // The prompt at the start of this method already cleared the flag, so this search does
    	    // not ask again.
    	    search();
    		break;
    	case CATALOGO:
    		if (criterioRicerca != null)
    			preferenzeStore.getPreferenzeMonete().
    				setCriterio(criterioRicerca);
    		if (modalitaVisualizzazione != null)
    			preferenzeStore.getPreferenzeMonete().
    				setMod(modalitaVisualizzazione);
    		criterioRicerca = preferenzeStore.getPreferenzeCatalogo().getCriterio();
    		modalitaVisualizzazione = preferenzeStore.getPreferenzeCatalogo().getMod();
    		preferenzeStore.setModalita(Modalita.CATALOGO);
    		principale.setTitolo("Modalita' Catalogo");
    	    search();
    		break;
    	}
    }

    private void refresh() {
		/* L'operazione e' delegata al gestore della modalita' corrente */
    	try{
	        switch (modalita) {
	        case MONETE:
	            mainExecutor.getGestireCollezione().setModalitaVisualizzazione(this,
	            		modalitaVisualizzazione);
	            break;
	        case CATALOGO:
	            mainExecutor.getGestireEasyCatalogo().setModalitaVisualizzazione(this,
	            		modalitaVisualizzazione);
	            break;
	        }
    	} catch (SQLException ex) {
			ex.printStackTrace();
		}
    }
    
    /**
     * Lancia una ricerca con i dati noti
     */
    public void search() {
    	// A search reloads from storage, so unsaved changes must first be saved or discarded. If
    	// the user cancels, nothing is reloaded.
    	if(!chiediConfermaSalvataggio()) return;
    	    	
		/* La ricerca e' delegata al gestore della modalita' corrente */
    	try{
	        switch (modalita) {
	        case MONETE:
	        	mainExecutor.getGestireCollezione().ricerca(this, criterioRicerca, modalitaVisualizzazione);
	            break;
	        case CATALOGO:
	        	mainExecutor.getGestireEasyCatalogo().ricerca(this, criterioRicerca, modalitaVisualizzazione);
	            break;
	        }
    	} catch (SQLException ex) {
			ex.printStackTrace();
		}

	    // Both answers at the prompt already left nothing pending. Clearing here also empties the
	    // current mode's operation list.
	    setDaSincronizzare(false); // Naturalmente ora non ha niente da sincronizzare
	    
	    principale.refreshModalitaVisualizzazione();
    }

	/**
	 * This returns false only when the user cancels. Otherwise preferences are saved, and a
	 * failure to save them does not block quitting.
	 */
	public boolean prepareToQuit() {
		// Da chiedere le conferme del caso se serve
		if(!chiediConfermaSalvataggio()) return false;
		
		// Salva le preferenze finora in uso
		try {
			preferenzeStore.salva();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return true;
	}
	
	/**
     * Restituisce in che modalita' si trova in esecuzione (monete/catalogo).
     * 
     * @return Restituisce la modalita'
     */
    Modalita getModalita() {
    	return modalita;
    }

	/**
	 * Both managers are synchronized whatever the current mode, the collection first. If that
	 * fails, the user is told and the changes not yet saved stay pending.
	 */
	public void sincronizzaStore() {
		try {
			mainExecutor.getGestireCollezione().sincronizzaStore();
		    mainExecutor.getGestireEasyCatalogo().sincronizzaStore();
		} catch (SQLException ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(null, "Salvataggio non riuscito: " + ex.getMessage(), "Errore", JOptionPane.ERROR_MESSAGE);
			return;
		}
	    
	    setDaSincronizzare(false);
	}

	public boolean isDaSincronizzare() {
		return daSincronizzare;
	}

	/**
	 * Clearing the flag also empties the pending operations of the current mode only. The menu
	 * then receives the remaining count, which is 0 after a clear.
	 */
	public void setDaSincronizzare(boolean daSincronizzare) {
		this.daSincronizzare = daSincronizzare;
		switch (modalita) {
        case MONETE:
        	if(!daSincronizzare)
        		mainExecutor.getGestireCollezione().getOperazioniDaFare().svuota(); // Da reiniziare nel caso si disfi tutto
        	principale.daSincronizzareChanged(
        			mainExecutor.getGestireCollezione().getOperazioniDaFare().conta());
            break;
        case CATALOGO:
        	if(!daSincronizzare)
        		mainExecutor.getGestireEasyCatalogo().getOperazioniDaFare().svuota(); // Da reiniziare nel caso si disfi tutto
        	principale.daSincronizzareChanged(
        			mainExecutor.getGestireEasyCatalogo().getOperazioniDaFare().conta());
            break;
        }
	}

	/**
	 * Gestisce tutto il lavoro d'annullamento fatto da undo
	 * 
	 * @param chiediConferma Se si vuole che chieda conferma
	 */
	public void undo(boolean chiediConferma){
		// With confirmation, the user is asked only when there are unsaved changes. Without it,
		// both managers are undone unconditionally.
		if(chiediConferma){
		    if(isDaSincronizzare()){
		    	int r = JOptionPane.showConfirmDialog(null,
			            "Si vuole annullare le modifiche effettuate?",
			            "Informazioni non salvate",
			            JOptionPane.YES_NO_OPTION);
		    	switch(r){
		    		case JOptionPane.YES_OPTION:
		    			mainExecutor.getGestireCollezione().undo();
		    		    mainExecutor.getGestireEasyCatalogo().undo();
		    		    // The flag is cleared before searching, so the search does not prompt
		    		    // again.
		    		    setDaSincronizzare(false); // Non c'e' nulla da salvare!
	
		    		    search(); // Per aggiornare la visualizzazione
		    			break;
		    		case JOptionPane.NO_OPTION:
		    			return;
		    	}
		    }
		} else{
			// Esegui
			mainExecutor.getGestireCollezione().undo();
		    mainExecutor.getGestireEasyCatalogo().undo();
		    setDaSincronizzare(false); // Non c'e' nulla da salvare!
	
		    search(); // Per aggiornare la visualizzazione
		}
	}
}
