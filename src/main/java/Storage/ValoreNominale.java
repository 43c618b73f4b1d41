package Storage;

/**
 * Questo è il tipo di nominale.
 */
public class ValoreNominale
{
	/** parte intera */
	private Integer parteIntera;
	/** numeratore di parte frazionaria */
	private Integer numeratore;
	/** denominatore di parte frazionaria */
	private Integer denominatore;
	
	/**
	 * Restituisce la parte intera del valore.
	 */
	public Integer getParteIntera()
	{
		return parteIntera;
	}
	/**
	 * Imposta la parte intera del valore.
	 */
	public void setParteIntera(Integer parteIntera)
	{
		// Fields are nullable Integer. Visualizza unboxes all three, so each must be set before
		// the value is displayed.
		this.parteIntera = parteIntera;
	}
	/**
	 * Restituisce il numeratore della parte frazionaria.
	 */
	public Integer getNumeratore()
	{
		return numeratore;
	}
	/**
	 * Imposta il numeratore della parte frazionaria.
	 */
	public void setNumeratore(Integer numeratore)
	{
		this.numeratore = numeratore;
	}
	/**
	 * Restituisce il denominatore della parte frazionaria.
	 */
	public Integer getDenominatore()
	{
		return denominatore;
	}
	/**
	 * Imposta il denominatore della parte frazionaria
	 */
	public void setDenominatore(Integer denominatore)
	{
		// A zero denominator is stored as given. Visualizza then omits the whole fraction.
		this.denominatore = denominatore;
	}
}
