package Visualizzazione;

import GUI.Accedere;
import GUI.Formattatore;

import Storage.Forma;
import Storage.Grado;
import Storage.Info;
import Storage.InfoEmissione;
import Storage.InfoEnteEmettitore;
import Storage.InfoMoneta;
import Storage.InfoTipoMoneta;
import Storage.StatoM;
import Storage.ValoreNominale;

import Visualizzazione.Schede.EESchedaCompleto;
import Visualizzazione.Schede.EESchedaRidotto;
import Visualizzazione.Schede.ESchedaCompleto;
import Visualizzazione.Schede.ESchedaRidotto;
import Visualizzazione.Schede.MSchedaCompleto;
import Visualizzazione.Schede.MSchedaRidotto;
import Visualizzazione.Schede.TMSchedaCompleto;
import Visualizzazione.Schede.TMSchedaRidotto;
import Visualizzazione.Sezioni.EESezioneCompleto;
import Visualizzazione.Sezioni.EESezioneRidotto;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Questa classe è il motore della visualizzazione.
 */
public class Visualizza {
	
	/**
	 * SimpleDateFormat keeps internal state, so one Visualizza must not format dates from several
	 * threads at once.
	 */
	private SimpleDateFormat formatoData;
	
	/**
	 * Costruttore di default
	 */
	public Visualizza() {
		// The full date is kept: 5 March 2001 gives "05-03-2001".
		formatoData = new SimpleDateFormat("dd-MM-yyyy");
	}
	
	/**
	 * Restituisce una representazione in formato stringa del valore
	 * nominale passato come valore.
	 * @param valNominale ValoreNominale Valore nominale della moneta
	 * @return String Il valore nominale nel formato stringa.
	 */
	public String visualizzaValoreNominale(ValoreNominale valNominale) {
		String ret = "";
		// All three parts must be non-null, since they are unboxed. A zero integer part is
		// dropped, and the fraction appears only when both its terms are nonzero. Examples: 2, 1/2
		// gives "2 + 1/2"; 0, 1/2 gives " + 1/2"; 0, 0/0 gives "".
		if(valNominale.getParteIntera().intValue() != 0)
			ret += valNominale.getParteIntera();
		if(valNominale.getNumeratore().intValue() != 0 && valNominale.getDenominatore().intValue() != 0)
			ret += " + " + valNominale.getNumeratore() + "/" + valNominale.getDenominatore();
		return ret;
	}
	
	/**
	 * Restituisce una represetazione in formato stringa del valore passatto come parametro,
	 * al fine di rendere la visualizzazione uniforme.
	 * 
	 * @param anno Date L'anno da rappresentare
	 * @return String L'anno nel formato stringa.
	 */
	public String visualizzaAnno(Date anno) {
		return formatoData.format(anno);
	}
	
	/**
	 * Restituisce una representazione in formato stringa del valore
	 * di forma della moneta passata come valore.
	 * @param forma Forma della moneta
	 * @return String La forma della moneta nel format stringa.
	 */
	public String visualizzaForma(Forma forma) {
		// A null forma throws NullPointerException. Any constant not listed yields an empty
		// string.
		switch(forma) {
		case ALTRO:
			return "Altro";
		case BUCATA:
			return "Bucata";
		case LOBATA:
			return "Lobata";
		case POLIGONO:
			return "Poligono";
		case ROTONDA:
			return "Rotonda";
		default:
			return "";
		}
	}
  
	/**
	 * Restituisce una representazione in formato stringa del valore
	 * di grado della moneta passata come valore.
	 * @param grado Grado della moneta
	 * @return String Il grado della moneta nel format stringa.
	 */
	public String visualizzaGrado(Grado grado)
	{
	  // A null grado throws NullPointerException. The labels are the English grading terms.
	  switch(grado) {
	  case ALMOSTGOOD:
	    return "Almost Good";
	  case EXTREMELYFINE:
	    return "Extremely Fine";
	  case FINE:
	    return "Fine";
	  case GOOD:
	    return "Good";
	  case PROOF:
	    return "Proof";
	  case UNCIRCULATED:
	    return "Uncirculated";
	  case VERYFINE:
	    return "Very Fine";
	  case VERYGOOD:
	    return "Very Good";
	  default:
	    return "";
	  }
	}
  
	/**
	 * Restituisce una representazione in formato stringa del valore
	 * del fattore di molteplicità della moneta passata come valore.
	 */
	public String visualizzaFattoreMolteplicita(float fattMolt) {
		// Widening from float exposes binary error, so 0.1f reaches fDouble as 0.10000000149011612
		// and the shown text depends on its rounding.
		return Formattatore.fDouble(new Double(fattMolt));
	}
  
	/**
	 * Restituisce una rappresentazione in formato stringa di un valore a
	 * virgola mobile passato come parametro.
	 */
	public String visualizzaVirgolaMobile(double vm)
	{
	  return Formattatore.fDouble(vm);
	}
	
	/**
	 * Mostra a partire dall'oggetto Info attraverso la modalità di visualizzazione scelta.
	 * 
	 * @param mod Modalita La modalità di visualizzazione
	 * @param i Info L'oggetto da visualizzare
	 * @param acc 
	 */
	public Contenitore creaVisualizza(ModalitaVisualizzazione mod, Info i, Accedere acc) throws SQLException {
	  Contenitore c = new Contenitore();
		// A null formato throws NullPointerException. The container is always returned, and it is
		// empty if no case matched.
		switch(mod.getFormato()) {
		case SCHEDE:
			creaVisualizzaSchede(c,mod, i,acc);
			break;
		case SEZIONI: 
			creaVisualizzaSezioni(c,mod, i,acc);
			break;
		}
		return c;
	}
	
	
	/**
	 * Crea la visualizzazione a partire dall'oggetto info in formato schede.
	 */
	private void creaVisualizzaSchede(Contenitore c,ModalitaVisualizzazione mod, Info i, Accedere acc) throws SQLException {
		// One card per element, in the order returned. Complete cards also receive the ordering,
		// reduced ones do not.
		switch(mod.getMostra()) {
		case ENTIEMETTITORI:
			//modalità di visualizzazione informazioni ENTI EMETTITORI
			for(InfoEnteEmettitore elem : i.getAllEE(null,mod.getOrdinamento())) {
				switch(mod.getConcisione()) {
				case COMPLETA:
				  c.add(new EESchedaCompleto(elem.getId(),i,mod.getOrdinamento(),mod.getMostra(),acc));
					break;
				case RIDOTTA:
				  c.add(new EESchedaRidotto(elem.getId(),i,mod.getMostra(),acc));
					break;
				}
			}
			break;
		case TIPIMONETA:
			//modalità avanzata di visualizzazione informazioni TIPI DI MONETA
			for(InfoTipoMoneta elem : i.getAllTM(null,mod.getOrdinamento())) {
				switch(mod.getConcisione()) {
				case COMPLETA:
				  c.add(new TMSchedaCompleto(elem.getId(),i,mod.getOrdinamento(),mod.getMostra(),acc));
					break;
				case RIDOTTA:
				  c.add(new TMSchedaRidotto(elem.getId(),i,mod.getMostra(),acc));
					break;
				}
			}
			break;
		case EMISSIONI:
			//modalità avanzata di visualizzazione informazioni EMISSIONI
			for(InfoEmissione elem : i.getAllE(null,mod.getOrdinamento())) {
				switch(mod.getConcisione()) {
				case COMPLETA:
				  c.add(new ESchedaCompleto(elem.getId(),i,mod.getOrdinamento(),mod.getMostra(),acc));
					break;
				case RIDOTTA:
				  c.add(new ESchedaRidotto(elem.getId(),i,mod.getMostra(),acc));
					break;
				}
			}
			break;
		case MONETE:
			//modalità avanzata di visualizzazione informazioni MONETE
			for(InfoMoneta elem : i.getAllM(null,mod.getOrdinamento())) {
				switch(mod.getConcisione()) {
				case COMPLETA:
				  c.add(new MSchedaCompleto(elem.getId(),i,mod.getOrdinamento(),mod.getMostra(),acc));
					break;
				case RIDOTTA:
				  c.add(new MSchedaRidotto(elem.getId(),i,mod.getMostra(),acc));
					break;
				}
			}
			break;
		}
	}
  
	/**
	 * Crea la visualizzazione a partire dall'oggetto info in formato sezioni.
	 */
	private void creaVisualizzaSezioni(Contenitore c, ModalitaVisualizzazione mod, Info i, Accedere acc) throws SQLException {
	  // Sections always start from the enti emettitori whatever mostra says, and the whole mod is
	  // passed on, unlike the schede.
	  for(InfoEnteEmettitore elem : i.getAllEE(null,mod.getOrdinamento())) {
      switch(mod.getConcisione()) {
      case COMPLETA:
        c.add(new EESezioneCompleto(elem.getId(),i,mod,acc));
        break;
      case RIDOTTA:
        c.add(new EESezioneRidotto(elem.getId(),i,mod,acc));
        break;
      }
	  }
	}
  
  public String visualizzaStato(StatoM statoM,String note) {
    String ret = "";
    // A null statoM throws NullPointerException.
    switch(statoM) {
    case CEDIBILE:
      ret = "Cedibile";
      break;
    case DESTINATAA:
      ret = "Destinata A";
      break;
    case INCOLLEZIONE:
      ret = "In Collezione";
      break;
    case VIRTUALE:
      ret = "Virtuale";
      break;
    }
    // A note is appended only when it is non-null and non-empty: DESTINATAA with "zio" gives
    // "Destinata A (zio)".
    if(note != null && note.compareTo("") != 0)
      ret += " ("+note+")";
    return ret;
  }
}
