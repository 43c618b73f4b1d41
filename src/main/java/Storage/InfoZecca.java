package Storage;

import java.sql.SQLException;

public class InfoZecca extends InfoBase {
  /* id d'ente emettitore di appartenenza */
  private Integer eeId;
  /* sigla */
  private String  sigla;
  /* descrizione */
  private String  descrizione;
  /**
   * Ritorna l'identificativo dell'ee padre
   */
  public Integer getEeId() {
    return eeId;
  }
  /**
   * Imposta l'identificativo dell'ee padre
   */
  public void setEeId(Integer eeId) {
    this.eeId = eeId;
  }
  /**
   * Restituisce la sigla della zecca.
   */
  public String getSigla() {
    return sigla;
  }
  /**
   * Imposta la sigla della zecca.
   */
  public void setSigla(String sigla)
  {
    this.sigla = sigla;
  }
  /**
   * Restituisce la descrizione della zecca.
   */
  public String getDescrizione() {
    return descrizione;
  }
  /**
   * Imposta la descrizione della zecca.
   */
  public void setDescrizione(String descrizione)
  {
    this.descrizione = descrizione;
  }
  /**
   * Dice se questa zecca è uguale alla zecca zecca che viene passata.
   */
  public boolean ugualeA(InfoZecca zecca)
  {
    boolean uguale = true;
    // Only sigla and descrizione are compared, so id and eeId do not count. Both zecche must have
    // a non-null sigla and descrizione, because compareTo is called on one side's value and given
    // the other's.
    if(zecca.getSigla().compareTo(sigla) != 0)
      uguale = false;
    if(zecca.getDescrizione().compareTo(descrizione) != 0)
      uguale = false;
    return uguale;
  }
  /**
   * Metodo usato per inserire questo InfoBase nel database.
   */
  public void inserisci(Info i) throws SQLException
  {
    // A null Info makes this call do nothing. The same holds for modifica and elimina.
    if(i != null)
      i.inserisciZecca(this);
  }
  /**
   * Metodo usato per modificare UNA ZECCA all'interno del database.
   */
  public void modifica(Info i) throws SQLException
  {
    if(i != null)
      i.modificaZecca(this);
  }
  /**
   * Metodo usato per eliminare UNA ZECCA nel database.
   */
  public void elimina(Info i) throws SQLException
  {
    // Deletion passes only the id inherited from InfoBase, not the whole zecca.
    if(i != null)
      i.eliminaZecca(id);
  }
  
  @Override
  public String toString() {
	// Lists and combo boxes show only the sigla.
	return sigla;
  }
}
