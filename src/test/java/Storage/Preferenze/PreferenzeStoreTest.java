/*
 * Round-trips PreferenzeStore through salva and carica. It sets the mode, the catalogue's format
 * and object shown, the monete concision and a year criterion, then saves. A freshly loaded
 * instance must return each value. Settings left untouched must also come back: monete still shows
 * MONETE and its ordering still builds SQL.
 */
package Storage.Preferenze;

import static org.junit.jupiter.api.Assertions.*;

import GUI.Modalita;
import Ricerca.CriterioInt;
import Ricerca.CriterioRicerca;
import Ricerca.Operatore;
import Visualizzazione.Concisione;
import Visualizzazione.Formato;
import Visualizzazione.OggettoDaMostrare;

import org.junit.jupiter.api.Test;

class PreferenzeStoreTest {

    @Test
    void salvaECaricaConservanoModalitaVisualizzazioneECriterio() throws Exception {
        PreferenzeStore ps = new PreferenzeStore();
        ps.setModalita(Modalita.MONETE);
        ps.getPreferenzeCatalogo().getMod().setFormato(Formato.SCHEDE);
        ps.getPreferenzeCatalogo().getMod().setMostra(OggettoDaMostrare.TIPIMONETA);
        ps.getPreferenzeMonete().getMod().setConcisione(Concisione.COMPLETA);
        CriterioRicerca cr = new CriterioRicerca();
        CriterioInt anno = new CriterioInt();
        anno.setOperatore(Operatore.MAGGIORE);
        anno.setArg(1950);
        cr.setE_AnnoEmissione(anno);
        ps.getPreferenzeMonete().setCriterio(cr);
        ps.salva();

        PreferenzeStore letto = PreferenzeStore.carica();
        assertEquals(Modalita.MONETE, letto.getModalita());
        assertEquals(Formato.SCHEDE, letto.getPreferenzeCatalogo().getMod().getFormato());
        assertEquals(OggettoDaMostrare.TIPIMONETA, letto.getPreferenzeCatalogo().getMod().getMostra());
        assertEquals(Concisione.COMPLETA, letto.getPreferenzeMonete().getMod().getConcisione());
        assertEquals(OggettoDaMostrare.MONETE, letto.getPreferenzeMonete().getMod().getMostra());
        // The criterion is loaded so that it builds the same SQL fragment it was saved with,
        // "(ANNO > 1950)".
        assertEquals("(ANNO > 1950)", letto.getPreferenzeMonete().getCriterio().creaSqlE());
        // The monete ordering was never set here, yet after loading it must still produce SQL for
        // tipi moneta.
        assertNotNull(letto.getPreferenzeMonete().getMod().getOrdinamento().creaSqlTM());
    }
}
