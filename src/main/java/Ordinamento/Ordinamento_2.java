/*
 * Holds the sort settings for several groups of columns, with one OrdinamentoBase key per column,
 * and turns each group into a comma-separated SQL sort fragment. The constructor first creates
 * four lists, then installs ascending default keys through the setters. Each list-backed setter
 * stamps its key with a fixed column name and keeps the group list in step with the field, so a
 * list's order is the order in which its keys were last set. creaSqlEE, creaSqlTM and creaSqlM
 * join their lists, while creaSqlE, creaSqlZ and creaSqlUnita each render a single key.
 */
package Ordinamento;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Ordinamento_2 implements Serializable {

    /**
     * Keys of the EE group; while non-null, each one is also an element of listaEE, and the list's
     * order, not the order of these fields, decides the sort.
     */
    private OrdinamentoBase ee_nomeEnteEmettitore;
    private OrdinamentoBase ee_areaGeografica;
    private OrdinamentoBase ee_DataInizio;
    private OrdinamentoBase ee_DataFine;

    /**
     * Joins each key's getSql output with ", " in list order; the first flag keeps a separator off
     * the front. An empty list gives null, not an empty string. E.g. [NOME ascending, DATAFINE
     * descending] gives "NOME, DATAFINE DESC".
     */
    private String creaOrderDaLista(List<OrdinamentoBase> list) {
        if (list.isEmpty())
            return null;
        String tmp = "";
        boolean first = true;
        
        Iterator<OrdinamentoBase> it = list.iterator();
        while(it.hasNext()) {
            OrdinamentoBase elem = it.next();
            
            if (first) {
                first = false;
            } else
                tmp+=", ";
            
            tmp+=elem.getSql();
        }
    
        return tmp;
        
    }
    
    /**
     * After construction this yields "NOME, AREAGEOGRAFICA, DATAINIZIO, DATAFINE" until a setter
     * moves a column to the end.
     */
    public String creaSqlEE() {
        return this.creaOrderDaLista(listaEE);
    }
    
    /**
     * Renders only the e_AnnoEmissione field, not listaE, and returns null once that key has been
     * cleared.
     */
    public String creaSqlE() {
        if (this.e_AnnoEmissione!=null)
            return this.e_AnnoEmissione.getSql(); 
        return null;
    }
    
    /**
     * The zecca key has no list, so the result is that one key, e.g. "SIGLA DESC", or null.
     */
    public String creaSqlZ() {
        
        if (this.z_zecca!=null)
            return this.z_zecca.getSql(); 
        return null;
    }
    
    public String creaSqlTM() {
        return this.creaOrderDaLista(listaTM);
    }
    
    /**
     * Rendered on its own; its column name is NOME, like the EE name key, but the two are separate
     * objects in separate groups.
     */
    public String creaSqlUnita() {
        if (this.u_unita!=null)
            return this.u_unita.getSql(); 
        return null;
    }
    
    public String creaSqlM() {
        return this.creaOrderDaLista(listaM);
    }


    /**
     * The list getters return the lists themselves, so a caller that reorders or edits one changes
     * what the matching creaSql method produces.
     */
    public LinkedList<OrdinamentoBase> getListaEE() {
        return listaEE;
    }

    public LinkedList<OrdinamentoBase> getListaTM() {
        return listaTM;
    }

    public LinkedList<OrdinamentoBase> getListaE() {
        return listaE;
    }

    public LinkedList<OrdinamentoBase> getListaM() {
        return listaM;
    }

    /**
     * Replacing a list leaves the key fields untouched; a later setter removes the old key from
     * the new list only if that exact object is in it, and appends the new key either way.
     */
    public void setListaEE(LinkedList<OrdinamentoBase> l) {
        this.listaEE = l;
    }

    public void setListaTM(LinkedList<OrdinamentoBase> l) {
        this.listaTM = l;
    }

    public void setListaE(LinkedList<OrdinamentoBase> l) {
        this.listaE = l;
    }

    public void setListaM(LinkedList<OrdinamentoBase> l) {
        this.listaM = l;
    }
   
    /**
     * Ordered EE keys, kept in step with the four ee_ fields by their setters.
     */
    private LinkedList<OrdinamentoBase> listaEE;
    
    private OrdinamentoBase e_AnnoEmissione;
    
    private LinkedList<OrdinamentoBase> listaE;
    
    /**
     * Backed by no list; setZ_zecca only names the key.
     */
    private OrdinamentoBase z_zecca;
    
    /**
     * Eight TM keys, each mirrored in listaTM while non-null.
     */
    private OrdinamentoBase tm_valoreNominale;
    private OrdinamentoBase tm_spessore;
    private OrdinamentoBase tm_peso;
    private OrdinamentoBase tm_dimensione;
    private OrdinamentoBase tm_bordo;
    private OrdinamentoBase tm_forma;
    private OrdinamentoBase tm_Materiale;
    private OrdinamentoBase tm_descrizione;
    
    private LinkedList<OrdinamentoBase> listaTM;
    
    private OrdinamentoBase u_unita;
    
    /**
     * Three M keys, each mirrored in listaM while non-null.
     */
    private OrdinamentoBase m_valoreCommerciale;
    private OrdinamentoBase m_grado;
    private OrdinamentoBase m_stato;
    
    private LinkedList<OrdinamentoBase> listaM;

    /**
     * The lists must be created first, because every list-backed setter adds to and removes from
     * them. Each default key is ascending and the setters run in the order shown, so listaTM
     * starts as VN_PARTE_INTERA, SPESSORE, PESO, DIMENSIONE, BORDO, FORMA, MATERIALE, DESCRIZIONE.
     */
    public Ordinamento_2() {
        listaEE = new LinkedList<OrdinamentoBase>();
        listaE = new LinkedList<OrdinamentoBase>();
        listaTM = new LinkedList<OrdinamentoBase>();
        listaM = new LinkedList<OrdinamentoBase>();
        
        this.setEe_nomeEnteEmettitore(new OrdinamentoBase(true,"Nome"));
        this.setEe_areaGeografica(new OrdinamentoBase(true,"Area Geografica"));
        this.setEe_DataInizio(new OrdinamentoBase(true,"Data Inizio"));
        this.setEe_DataFine(new OrdinamentoBase(true,"Data Fine"));
        
        this.setE_AnnoEmissione(new OrdinamentoBase(true,"Anno"));
        this.setZ_zecca(new OrdinamentoBase(true,"Nome Zecca"));
        
        this.setTm_valoreNominale(new OrdinamentoBase(true,"Valore Nominale"));
        this.setTm_spessore(new OrdinamentoBase(true,"Spessore"));
        this.setTm_peso(new OrdinamentoBase(true,"Peso"));
        this.setTm_dimensione(new OrdinamentoBase(true,"Dimensione"));
        this.setTm_bordo(new OrdinamentoBase(true,"Bordo"));
        this.setTm_forma(new OrdinamentoBase(true,"Forma"));
        this.setTm_Materiale(new OrdinamentoBase(true,"Materiale"));
        this.setTm_descrizione(new OrdinamentoBase(true,"Descrizione"));
        
        this.setU_unita(new OrdinamentoBase(true,"Unita'"));
        
        this.setM_valoreCommerciale(new OrdinamentoBase(true,"Valore Commerciale"));
        this.setM_grado(new OrdinamentoBase(true,"Grado"));
        this.setM_stato(new OrdinamentoBase(true,"Stato"));
        
    }

   
    public OrdinamentoBase getEe_nomeEnteEmettitore() {
        return ee_nomeEnteEmettitore;
    }

    /**
     * Add-then-remove keeps listaEE in step with the field: the new key is appended, then the
     * previous one is dropped, so the column moves to the end of the ordering. remove(Object)
     * drops the first match by identity, since OrdinamentoBase does not override equals. Passing
     * the key already held appends a second copy and removes the first, which still moves it to
     * the end. Passing null only drops the column.
     */
    public void setEe_nomeEnteEmettitore(OrdinamentoBase ee_nomeEnteEmettitore) {
        if (ee_nomeEnteEmettitore != null) {
            // The column name is stamped here, overwriting any nomeCampo the caller set.
            ee_nomeEnteEmettitore.setNomeCampo("NOME");
            this.listaEE.add(ee_nomeEnteEmettitore);
        }
        
        if (this.ee_nomeEnteEmettitore != null)
            this.listaEE.remove(this.ee_nomeEnteEmettitore);
        this.ee_nomeEnteEmettitore = ee_nomeEnteEmettitore;
    }

    public OrdinamentoBase getEe_areaGeografica() {
        return ee_areaGeografica;
    }

    public void setEe_areaGeografica(OrdinamentoBase ee_areaGeografica) {
        if (ee_areaGeografica!= null) {
            ee_areaGeografica.setNomeCampo("AREAGEOGRAFICA");
            this.listaEE.add(ee_areaGeografica);
        }
        
        if (this.ee_areaGeografica != null)
            this.listaEE.remove(this.ee_areaGeografica);
        this.ee_areaGeografica = ee_areaGeografica;
    }

    public OrdinamentoBase getEe_DataInizio() {
        return ee_DataInizio;
    }

    public void setEe_DataInizio(OrdinamentoBase ee_DataInizio) {
        if (ee_DataInizio!= null) {
            ee_DataInizio.setNomeCampo("DATAINIZIO");
            this.listaEE.add(ee_DataInizio);
        }
        
        if (this.ee_DataInizio != null)
            this.listaEE.remove(this.ee_DataInizio);
        this.ee_DataInizio = ee_DataInizio;
    }

    public OrdinamentoBase getEe_DataFine() {
        return ee_DataFine;
    }

    public void setEe_DataFine(OrdinamentoBase ee_DataFine) {
        if (ee_DataFine!= null) {
            ee_DataFine.setNomeCampo("DATAFINE");
            this.listaEE.add(ee_DataFine);
        }
        
        if (this.ee_DataFine != null)
            this.listaEE.remove(this.ee_DataFine);
        this.ee_DataFine = ee_DataFine;
    }

    public OrdinamentoBase getE_AnnoEmissione() {
        return e_AnnoEmissione;
    }

    /**
     * Keeps listaE in step like the EE setters, although creaSqlE reads the field rather than the
     * list.
     */
    public void setE_AnnoEmissione(OrdinamentoBase e_AnnoEmissione) {
        if (e_AnnoEmissione!= null) {
            e_AnnoEmissione.setNomeCampo("ANNO");
            this.listaE.add(e_AnnoEmissione);
        }
        
        if (this.e_AnnoEmissione != null)
            this.listaE.remove(this.e_AnnoEmissione);
        this.e_AnnoEmissione = e_AnnoEmissione;
    }

    public OrdinamentoBase getZ_zecca() {
        return z_zecca;
    }

    /**
     * Only names the key; with no list, passing null makes creaSqlZ return null.
     */
    public void setZ_zecca(OrdinamentoBase z_zecca) {
        if (z_zecca!= null) {
            z_zecca.setNomeCampo("SIGLA");
        }
        
        this.z_zecca = z_zecca;
    }

    public OrdinamentoBase getTm_valoreNominale() {
        return tm_valoreNominale;
    }

    /**
     * Same add-then-remove rule as the EE setters, applied to listaTM.
     */
    public void setTm_valoreNominale(OrdinamentoBase tm_valoreNominale) {
        if (tm_valoreNominale!= null) {
            tm_valoreNominale.setNomeCampo("VN_PARTE_INTERA");
            this.listaTM.add(tm_valoreNominale);
        }
        
        if (this.tm_valoreNominale != null)
            this.listaTM.remove(this.tm_valoreNominale);
        this.tm_valoreNominale = tm_valoreNominale;
    }

    public OrdinamentoBase getTm_spessore() {
        return tm_spessore;
    }

    public void setTm_spessore(OrdinamentoBase tm_spessore) {
        if (tm_spessore!= null) {
            tm_spessore.setNomeCampo("SPESSORE");
            this.listaTM.add(tm_spessore);
        }
        
        if (this.tm_spessore != null)
            this.listaTM.remove(this.tm_spessore);
        this.tm_spessore = tm_spessore;
    }

    public OrdinamentoBase getTm_peso() {
        return tm_peso;
    }

    /**
     * E.g. after construction, setting a descending key here makes creaSqlTM end with "...,
     * MATERIALE, DESCRIZIONE, PESO DESC".
     */
    public void setTm_peso(OrdinamentoBase tm_peso) {
        if (tm_peso!= null) {
            tm_peso.setNomeCampo("PESO");
            this.listaTM.add(tm_peso);
        }
        
        if (this.tm_peso != null)
            this.listaTM.remove(this.tm_peso);
        this.tm_peso = tm_peso;
    }

    public OrdinamentoBase getTm_dimensione() {
        return tm_dimensione;
    }

    public void setTm_dimensione(OrdinamentoBase tm_dimensione) {
        if (tm_dimensione!= null) {
            tm_dimensione.setNomeCampo("DIMENSIONE");
            this.listaTM.add(tm_dimensione);
        }
        
        if (this.tm_dimensione != null)
            this.listaTM.remove(this.tm_dimensione);
        this.tm_dimensione = tm_dimensione;
    }

    public OrdinamentoBase getTm_bordo() {
        return tm_bordo;
    }

    public void setTm_bordo(OrdinamentoBase tm_bordo) {
        if (tm_bordo!= null) {
            tm_bordo.setNomeCampo("BORDO");
            this.listaTM.add(tm_bordo);
        }
        
        if (this.tm_bordo != null)
            this.listaTM.remove(this.tm_bordo);
        this.tm_bordo = tm_bordo;
    }

    public OrdinamentoBase getTm_forma() {
        return tm_forma;
    }

    public void setTm_forma(OrdinamentoBase tm_forma) {
        if (tm_forma!= null) {
            tm_forma.setNomeCampo("FORMA");
            this.listaTM.add(tm_forma);
        }
        
        if (this.tm_forma != null)
            this.listaTM.remove(this.tm_forma);
        this.tm_forma = tm_forma;
    }

    public OrdinamentoBase getTm_Materiale() {
        return tm_Materiale;
    }

    public void setTm_Materiale(OrdinamentoBase tm_Materiale) {
        if (tm_Materiale!= null) {
            tm_Materiale.setNomeCampo("MATERIALE");
            this.listaTM.add(tm_Materiale);
        }
        
        if (this.tm_Materiale != null)
            this.listaTM.remove(this.tm_Materiale);
        this.tm_Materiale = tm_Materiale;
    }

    public OrdinamentoBase getTm_descrizione() {
        return tm_descrizione;
    }

    /**
     * As the last TM default, this key ends listaTM right after construction.
     */
    public void setTm_descrizione(OrdinamentoBase tm_descrizione) {
        if (tm_descrizione!= null) {
            tm_descrizione.setNomeCampo("DESCRIZIONE");
            this.listaTM.add(tm_descrizione);
        }
        
        if (this.tm_descrizione != null)
            this.listaTM.remove(this.tm_descrizione);
        this.tm_descrizione = tm_descrizione;
    }

    public OrdinamentoBase getU_unita() {
        return u_unita;
    }

    /**
     * Like the zecca setter, this only names the key and keeps no list.
     */
    public void setU_unita(OrdinamentoBase u_unita) {
        if (u_unita!= null) {
            u_unita.setNomeCampo("NOME");
        }
        
        this.u_unita = u_unita;
    }

    public OrdinamentoBase getM_valoreCommerciale() {
        return m_valoreCommerciale;
    }

    /**
     * Same add-then-remove rule, applied to listaM.
     */
    public void setM_valoreCommerciale(OrdinamentoBase m_valoreCommerciale) {
        if (m_valoreCommerciale!= null) {
            m_valoreCommerciale.setNomeCampo("VALORE_COMM");
            this.listaM.add(m_valoreCommerciale);
        }
        
        if (this.m_valoreCommerciale!= null)
            this.listaM.remove(this.m_valoreCommerciale);
        this.m_valoreCommerciale = m_valoreCommerciale;
    }

    public OrdinamentoBase getM_grado() {
        return m_grado;
    }

    public void setM_grado(OrdinamentoBase m_grado) {
        if (m_grado!= null) {
            m_grado.setNomeCampo("GRADO");
            this.listaM.add(m_grado);
        }
        
        if (this.m_grado!= null)
            this.listaM.remove(this.m_grado);
        this.m_grado = m_grado;
    }

    public OrdinamentoBase getM_stato() {
        return m_stato;
    }

    /**
     * After construction listaM is VALORE_COMM, GRADO, STATO, so the default creaSqlM result is
     * "VALORE_COMM, GRADO, STATO".
     */
    public void setM_stato(OrdinamentoBase m_stato) {
        if (m_stato!= null) {
            m_stato.setNomeCampo("STATO");
            this.listaM.add(m_stato);
        }
        
        if (this.m_stato!= null)
            this.listaM.remove(this.m_stato);
        
        this.m_stato = m_stato;
    }
    
    
}
