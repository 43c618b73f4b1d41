package Storage;

import Resource.Loader;

import Ricerca.CriterioRicerca;

import Storage.Operazioni.Operazione;
import Storage.Operazioni.OperazioniDaFare;

import java.io.File;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

/**
 * Store di informazioni applicativo
 */
public class InfoStore {

    /**
     * Informazioni interne
     */
    private Info info;

    /**
     * Inizializzazione normale
     * @throws java.sql.SQLException
     */
    public InfoStore() throws SQLException {
        this.init(false);
    }
    
    /**
     * Inizializzazione con o senza dati finti
     * @param testing true per avere dati finti
     * @throws java.sql.SQLException
     */
    public InfoStore(boolean testing) throws SQLException {
        this.init(testing);
    }

    /**
     * Inizializzazione dati interni
     * @param testing true per avere dati finti, false per attivare la persistenza
     * @throws SQLException 
     */
    private void init(boolean testing) throws SQLException {

        String curDir = System.getProperty("user.dir");

        if (testing) {

            // Test mode: a fresh in-memory database, given its tables and loaded from
            // insertData.sql, and lost at exit.
            info = new Info("jdbc:h2:mem:infostore");
            info.creaStruttura();
            Statement stmt = info.getConn().createStatement();
            stmt.execute(Loader.loadSql("insertData.sql"));
            stmt.close();

        } else {

            try {

                // IFEXISTS=TRUE makes H2 fail unless the database file already exists, sending
                // first runs to the catch below; a database locked by another process also lands
                // there.
                info = new Info("jdbc:h2:" + curDir + "/db/easycoin07;IFEXISTS=TRUE");

            } catch (Exception e) {

                try {

                    // Probes write access in the working directory by creating and deleting a
                    // scratch file.
                    try {
                        curDir = System.getProperty("user.dir");
                        File file = new File(curDir + "/testWrite.txt");
                        file.delete();
                        file.createNewFile();
                        file.delete();
                    } catch (Exception writeError) {

                        JOptionPane.showMessageDialog(null, "Impossibile ottenere l'accesso in scrittura nella cartella "
                                + "da cui è stato lanciato EasyCoin, l'applicazione verrà lanciata in modalità DEMO", "Errore", JOptionPane.ERROR_MESSAGE);
                        // Without write access the application runs on demo data in memory and
                        // skips the rest of init.
                        info = new Info("jdbc:h2:mem:infostore");
                        info.creaStruttura();
                        Statement stmt = info.getConn().createStatement();
                        stmt.execute(Loader.loadSql("insertData.sql"));
                        stmt.close();
                        return;

                    }
                    try {
                        curDir = System.getProperty("user.dir");
                        File dir = new File(curDir + "/db");
                        // Creates the db folder the database path points to; an existing folder is
                        // left as is.
                        dir.mkdir();
                    } catch (Exception mkdirError) {
                        JOptionPane.showMessageDialog(null, "Impossibile ottenere l'accesso in scrittura nella cartella "
                                + "da cui è stato lanciato EasyCoin", "Errore", JOptionPane.ERROR_MESSAGE);
                        System.exit(0);
                    }

                    // Same path without IFEXISTS, so H2 creates the file; tables and starting data
                    // are then loaded once.
                    info = new Info("jdbc:h2:" + curDir + "/db/easycoin07");
                    info.creaStruttura();
                    Statement stmt = info.getConn().createStatement();
                    stmt.execute(Loader.loadSql("insertData.sql"));
                    stmt.close();

                } catch (Exception lockError) {

                    // Any failure while creating, including a database already held by another
                    // instance, ends the application here.
                    JOptionPane.showMessageDialog(null, "Impossibile ottenere l'accesso esclusivo al database. Chiudere le altre istanze di EasyCoin", "Errore", JOptionPane.ERROR_MESSAGE);
                    System.exit(0);

                }

            }

        }

    }

    /**
     * Costruisce e ritorna una struttura di dati filtrata dalla query di ricerca
     * @param criterio per le tuple di cui fare una copia
     * @return Info a partire dal criterio di ricerca
     * @throws java.sql.SQLException
     */
    public Info ricercaEC(CriterioRicerca criterio) throws SQLException {

        // Same result as ricercaMonete; both delegate to ricerca.
        return ricerca(criterio);

    }

    /**
     * Costruisce e ritorna una struttura di dati filtrata dalla query di ricerca
     * @param criterio per le tuple di cui fare una copia
     * @return Info a partire dal criterio di ricerca
     * @throws java.sql.SQLException
     */
    public Info ricercaMonete(CriterioRicerca criterio) throws SQLException {

        return ricerca(criterio);

    }

    /**
     * Crea un clone filtrato su mappatura uno ad uno delle tuple
     * @param criterio per la creazione del clone
     * @return clone della struttura
     * @throws java.sql.SQLException
     */
    public Info ricerca(CriterioRicerca criterio) throws SQLException {

        // Copies follow the hierarchy parent-first: ente, its zecche and sistemi with their unità,
        // then tipi, emissioni and monete.
        Info newInfo = new Info();

        // The criterion filters enti, tipi, emissioni and monete; zecche, sistemi and unità of a
        // kept ente are copied without filtering.
        for (InfoEnteEmettitore ee : info.getAllEE(criterio, null)) {
            newInfo.inserisciEE(ee);
            for (InfoZecca z : info.getAllZfromEE(ee.getId(), null, null)) {
                newInfo.inserisciZecca(z);
            }
            for (InfoSistemaMonetario sm : info.getAllSMfromEE(ee.getId(), null, null)) {
                newInfo.inserisciSM(sm);
                for (InfoUnita u : info.getAllUnitafromSM(sm.getId(), null, null)) {
                    newInfo.inserisciUnita(u);
                }
            }
            for (InfoTipoMoneta tm : info.getAllTMfromEE(ee.getId(), criterio, null)) {
                newInfo.inserisciTM(tm);
                for (InfoEmissione e : info.getAllEfromTM(tm.getId(), criterio, null)) {
                    newInfo.inserisciE(e);
                    for (InfoMoneta m : info.getAllMfromE(e.getId(), criterio, null)) {
                        newInfo.inserisciM(m);
                    }

                }
            }
        }

        // Carries the source's last id over to the copy.
        newInfo.setLastId(info.getLastId());
        return newInfo;

    }

    /**
     * Copia i dati applicando la lista di operazioni
     * @param op operazioni da applicare alla copia di info
     * @return info aggiornato
     * @throws java.sql.SQLException
     */
    public Info copiaApplicando(OperazioniDaFare op) throws SQLException {

        Info copia = ricerca(new CriterioRicerca());
        // The operations change the copy, not the internal info; aggiorna applies them to info
        // instead.
        op.applica(copia);
        return copia;

    }

    /**
     * @return info interne
     */
    public Info getInfo() {
        return info;
    }

    /**
     * Setta la struttura interna di informazioni
     * @param info nuove informazioni da mappare
     */
    public void setInfo(Info info) {
        this.info = info;
    }

    /**
     * Applica l'operazione all'info interna
     * @param o operazione da applicare all'info
     * @throws SQLException
     */
    public void applicaOp(Operazione o) throws SQLException {
        o.applica(info);
    }

    /**
     * Applica la lista di operazioni all'info interna
     * @param o operazioni da applicare all'info
     * @throws SQLException
     */
    public void aggiorna(OperazioniDaFare o) throws SQLException {
        o.applica(info);
    }
}
