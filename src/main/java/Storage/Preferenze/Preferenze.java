package Storage.Preferenze;

import Ricerca.CriterioRicerca;

import Visualizzazione.ModalitaVisualizzazione;
import Visualizzazione.OggettoDaMostrare;

import java.io.Serializable;

/**
 * Questa classe rappresenta le preferenze del visualizzatore
 */
public class Preferenze implements Serializable
{
	/**
	 * costruttore, che in base al tipo di oggetto da mostrare (catalogo o monete) imposta 
	 * l'oggetto mostrato di default.
	 * @param monete true per le preferenze monetarie, false altrimenti 
	 */
	public Preferenze(boolean monete)
	{
	  // Field initializers run before the constructor body whatever their textual position, so mod
	  // is already non-null here.
	  if(monete)
	    mod.setMostra(OggettoDaMostrare.MONETE);
	  else
	    mod.setMostra(OggettoDaMostrare.EMISSIONI);
	}
	
	/** modalità predefinita di visualizzazione */
	private ModalitaVisualizzazione mod        = new ModalitaVisualizzazione();
	/** criterio rappresentante i default per la ricerca */
	private CriterioRicerca         criterio    = new CriterioRicerca();
	/**
	 * Restituisce la modalità di visualizzazione impostata attualmente nelle preferenze.
	 */
	public ModalitaVisualizzazione getMod()
	{
		return mod;
	}
	/**
	 * Permette di impostare qui le modalità di visualizzazione correnti.
	 */
	public void setMod(ModalitaVisualizzazione mod)
	{
		// The reference is stored as given, so later changes made by the caller show through.
		// Whatever is set must be Serializable, or PreferenzeStore.salva fails.
		this.mod = mod;
	}
	
	/**
	 * Restituisce il criterio di ricerca di default impostato nelle preferenze.
	 */
	public CriterioRicerca getCriterio() {
		return criterio;
	}
	/**
	 * Permette di impostare il criterio di ricerca di default attraverso le preferenze.
	 */
	public void setCriterio(CriterioRicerca criterio) {
		this.criterio = criterio;
	}
}
