package Storage.Preferenze;

import GUI.Modalita;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * questa classe raccoglie tutte le preferenze di visualizzazione del sistema
 */
public class PreferenzeStore implements Serializable
{
	/** il file su cui sono salvate le preferenze */
	private static final String path = System.getProperty("user.dir")+"/preferenze.dat";
	/** le preferenze quando il sistema è nella visualizzazione di catalogo */
	private Preferenze preferenzeCatalogo = new Preferenze(false);
	/** le preferenze quando il sistema è nella visualizzazione di monete */
	private Preferenze preferenzeMonete   = new Preferenze(true);
	/** la modalità con cui si è aperto l'applicativo */
	private Modalita   modalita           = Modalita.CATALOGO;
	
	public Preferenze getPreferenzeCatalogo()
	{
		return preferenzeCatalogo;
	}
	public void setPreferenzeCatalogo(Preferenze preferenzeCatalogo)
	{
		this.preferenzeCatalogo = preferenzeCatalogo;
	}
	public Preferenze getPreferenzeMonete()
	{
		return preferenzeMonete;
	}
	public void setPreferenzeMonete(Preferenze preferenzeMonete)
	{
		this.preferenzeMonete = preferenzeMonete;
	}
	
	/**
	 * Salva le preferenze di visualizzazione sul file.
	 */
	public void salva() throws IOException {
		// The path is fixed when the class loads, from the working directory at that time. Every
		// save overwrites the whole file.
		FileOutputStream underlyingStream = new FileOutputStream(path);
		ObjectOutputStream serializer = new ObjectOutputStream(underlyingStream);
		try {
			serializer.writeObject(this);
		} finally {
			// Closing the ObjectOutputStream flushes it and closes the file stream beneath it.
			serializer.close();
		}
	}
	
	/**
	 * Carica le preferenze dal file di default
	 * 
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public static PreferenzeStore carica() throws IOException, ClassNotFoundException {
		// With no file yet, this throws FileNotFoundException, an IOException, so callers must
		// fall back to a fresh PreferenzeStore.
		// Both streams are closed once the object is read, or when reading it fails.
		try (FileInputStream underlyingStream = new FileInputStream(path);
				ObjectInputStream deserializer = new ObjectInputStream(underlyingStream)) {
			// No serialVersionUID is declared, so changing the fields of this class or of Preferenze
			// changes the default one, and older files then fail with InvalidClassException.
			return (PreferenzeStore)deserializer.readObject();
		}
	}
	/**
	 * Restituisce la modalità con cui l'applicativo è stato aperto.
	 */
	public Modalita getModalita()
	{
		return modalita;
	}
	/**
	 * Imposta la modalità con cui si deve aprire l'applicativo.
	 */
	public void setModalita(Modalita modalita)
	{
		this.modalita = modalita;
	}
}
