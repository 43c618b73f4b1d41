/*
 * Checks that InfoStore keeps data on disk and that copiaApplicando works on a copy. The first
 * test deletes the db folder in the working directory. A new store then creates the database file
 * holding two sample enti. A third ente is inserted through an OperazioniDaFare batch, and a
 * second store reopening the file must find three. The other test applies an insert to a copy and
 * checks that the store itself lacks it.
 */
package Storage;

import static org.junit.jupiter.api.Assertions.*;

import Storage.Operazioni.OpInserimento;
import Storage.Operazioni.OperazioniDaFare;

import java.io.File;

import org.junit.jupiter.api.Test;

class InfoStoreTest {

    /**
     * Depth first: listFiles returns null for a plain or missing file, which stops the recursion.
     */
    static void cancella(File f) {
        File[] figli = f.listFiles();
        if (figli != null)
            for (File c : figli)
                cancella(c);
        f.delete();
    }

    @Test
    void ilPrimoAvvioCreaIlDatabaseEIlSecondoLoRiapre() throws Exception {
        File dir = new File(System.getProperty("user.dir"));
        cancella(new File(dir, "db"));

        InfoStore primo = new InfoStore();
        assertTrue(new File(dir, "db/easycoin07.mv.db").exists());
        assertEquals(2, primo.getInfo().getAllEE(null, null).size());
        OperazioniDaFare op = new OperazioniDaFare();
        InfoEnteEmettitore nuovo = new InfoEnteEmettitore();
        nuovo.setId(primo.getInfo().generaId());
        nuovo.setNome("Svizzera");
        op.put(new OpInserimento(nuovo));
        primo.aggiorna(op);
        // The first store is closed before the second opens the same database file.
        primo.getInfo().close();

        InfoStore secondo = new InfoStore();
        assertEquals(3, secondo.getInfo().getAllEE(null, null).size());
        assertEquals("Svizzera", secondo.getInfo().getEE(nuovo.getId()).getNome());
        secondo.getInfo().close();
    }

    @Test
    void copiaApplicandoNonToccaLoStore() throws Exception {
        InfoStore store = new InfoStore(true);
        OperazioniDaFare op = new OperazioniDaFare();
        InfoEnteEmettitore nuovo = new InfoEnteEmettitore();
        nuovo.setId(99);
        nuovo.setNome("Svizzera");
        op.put(new OpInserimento(nuovo));
        Info copia = store.copiaApplicando(op);
        assertNotNull(copia.getEE(99));
        assertNull(store.getInfo().getEE(99));
        store.getInfo().close();
    }
}
