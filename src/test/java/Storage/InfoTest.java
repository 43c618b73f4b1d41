/*
 * Tests Info record handling, id generation, search and ordering. The first test builds a full
 * chain in a fresh Info: ente, zecca, sistema monetario, unità, tipo moneta, emissione and moneta,
 * each pointing to its parent by id. It reads each record back, modifies, deletes, and checks that
 * deleting the ente removes its dependants. The other tests use the sample data of
 * InfoStore(true). They filter it through CriterioRicerca and sort tipi with an Ordinamento_2
 * whose first key is weight.
 */
package Storage;

import static org.junit.jupiter.api.Assertions.*;

import Ordinamento.OrdinamentoBase;
import Ordinamento.Ordinamento_2;
import Ricerca.CriterioForma;
import Ricerca.CriterioGrado;
import Ricerca.CriterioString;
import Ricerca.CriterioFloat;
import Ricerca.CriterioRicerca;
import Ricerca.Operatore;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.jupiter.api.Test;

class InfoTest {

    /**
     * Fills the text fields and a date, so that the round trip covers both kinds of value.
     */
    static InfoEnteEmettitore ente(int id, String nome) throws Exception {
        InfoEnteEmettitore ee = new InfoEnteEmettitore();
        ee.setId(id);
        ee.setNome(nome);
        ee.setNomeOriginale(nome + " orig");
        ee.setAreaGeografica("Europa");
        ee.setNote("l'ente");
        ee.setDataInizio(new SimpleDateFormat("yyyy-MM-dd").parse("1900-01-02"));
        return ee;
    }

    @Test
    void inserisceRileggeModificaEliminaOgniTipoDiRecord() throws Exception {
        Info info = new Info();
        InfoEnteEmettitore ee = ente(1, "Italia");
        ee.inserisci(info);
        InfoZecca z = new InfoZecca();
        // Ids are set by hand, and parents are inserted before the records that point to them:
        // zecca to ente 1, unità to sistema 3, tipo to ente 1 and unità 4, emissione to zecca 2
        // and tipo 5, moneta to emissione 6.
        z.setId(2); z.setEeId(1); z.setSigla("R"); z.setDescrizione("Roma");
        z.inserisci(info);
        InfoSistemaMonetario sm = new InfoSistemaMonetario();
        sm.setId(3); sm.setEeId(1); sm.setNome("Lira"); sm.setNomeO("Lira");
        sm.inserisci(info);
        InfoUnita u = new InfoUnita();
        u.setId(4); u.setSmId(3); u.setNome("Lira"); u.setNomeO("Lira"); u.setFattoreMolt(1.0);
        u.inserisci(info);
        InfoTipoMoneta tm = new InfoTipoMoneta();
        ValoreNominale vn = new ValoreNominale();
        // Nominal value 100 + 0/1, a whole 100.
        vn.setParteIntera(100); vn.setNumeratore(0); vn.setDenominatore(1);
        tm.setId(5); tm.setEeId(1); tm.setUnitaId(4); tm.setVnom(vn); tm.setDescrizione("100 lire");
        tm.setSpessore(1.5); tm.setPeso(8.0); tm.setDimensione(27.8); tm.setForma(Forma.ROTONDA);
        tm.setBordo("liscio"); tm.setMateriale("acciaio"); tm.setNota("");
        tm.inserisci(info);
        InfoEmissione e = new InfoEmissione();
        e.setId(6); e.setZeccaId(2); e.setTmId(5); e.setAnno(1955); e.setNote("n");
        e.inserisci(info);
        InfoMoneta m = new InfoMoneta();
        m.setId(7); m.setEmissioneId(6); m.setGrado(Grado.VERYFINE); m.setStato(StatoM.DESTINATAA);
        m.setStatoStr("zio"); m.setValoreCommerciale(new BigDecimal("4.5"));
        m.inserisci(info);

        assertTrue(info.getEE(1).ugualeA(ee));
        // Apostrophes are removed from fDate's output before comparing, so the stored date must
        // come back as the same day, 1900-01-02.
        assertEquals("1900-01-02", Formatter.fDate(info.getEE(1).getDataInizio()).replace("'", ""));
        assertTrue(info.getZecca(2).ugualeA(z));
        assertTrue(info.getSM(3).ugualeA(sm));
        assertTrue(info.getUnita(4).ugualeA(u));
        assertTrue(info.getTM(5).ugualeA(tm));
        assertTrue(info.getE(6).ugualeA(e));
        assertEquals(Grado.VERYFINE, info.getM(7).getGrado());
        assertEquals(StatoM.DESTINATAA, info.getM(7).getStato());
        // 4.5 is read back as 4.50. BigDecimal.equals also compares scale, so the value comes back
        // with two decimals and "4.5" would not match.
        assertEquals(new BigDecimal("4.50"), info.getM(7).getValoreCommerciale());

        ee.setNome("Repubblica");
        ee.modifica(info);
        assertEquals("Repubblica", info.getEE(1).getNome());
        m.setGrado(Grado.PROOF);
        m.modifica(info);
        assertEquals(Grado.PROOF, info.getM(7).getGrado());

        m.elimina(info);
        assertNull(info.getM(7));

        // deleting the ente takes its tipi, emissioni, zecche, sistemi and unità with it
        m.inserisci(info);
        ee.elimina(info);
        assertNull(info.getEE(1));
        assertNull(info.getTM(5));
        assertNull(info.getE(6));
        assertNull(info.getM(7));
        assertNull(info.getZecca(2));
        assertNull(info.getUnita(4));
        info.close();
    }

    @Test
    void generaIdConsumaIlNumeratore() throws Exception {
        Info info = new Info();
        // The counter of a new Info starts at 0 and advances on each call. After ids 0 and 1,
        // getLastId is 2, the next value to hand out.
        assertEquals(0, info.generaId());
        assertEquals(1, info.generaId());
        assertEquals(2, info.getLastId());
    }

    @Test
    void ricercaTieneSoloIRecordCheSoddisfanoIlCriterio() throws Exception {
        InfoStore store = new InfoStore(true);

        CriterioRicerca nome = new CriterioRicerca();
        CriterioString cs = new CriterioString();
        cs.setOperatore(Operatore.LIKE);
        cs.setArg("ranc");
        nome.setEe_nomeEnteEmettitore(cs);
        // The result keeps Francia together with its related records: one tipo and one zecca of
        // ente 14. It also keeps the store's id counter.
        Info trovati = store.ricerca(nome);
        assertEquals(1, trovati.getAllEE(null, null).size());
        assertEquals("Francia", trovati.getAllEE(null, null).get(0).getNome());
        assertEquals(1, trovati.getAllTM(null, null).size());
        assertEquals(1, trovati.getAllZfromEE(14, null, null).size());
        assertEquals(store.getInfo().getLastId(), trovati.getLastId());

        CriterioRicerca peso = new CriterioRicerca();
        CriterioFloat cf = new CriterioFloat();
        cf.setOperatore(Operatore.MAGGIORE);
        cf.setArg(7.0);
        peso.setTm_peso(cf);
        CriterioForma forma = new CriterioForma();
        forma.setOperatore(Operatore.UGUALE);
        forma.setArg(Forma.ROTONDA);
        peso.setTm_forma(forma);
        // Weight above 7 and round shape leave two tipi, and each must weigh more than 7.
        List<InfoTipoMoneta> tipi = store.ricerca(peso).getAllTM(null, null);
        assertEquals(2, tipi.size());
        for (InfoTipoMoneta tm : tipi)
            assertTrue(tm.getPeso() > 7.0);
        forma.setOperatore(Operatore.MAGGIORE); // a criterion with no condition filters nothing
        // The shape condition with MAGGIORE leaves the result the same as before, two tipi.
        assertEquals(2, store.ricerca(peso).getAllTM(null, null).size());

        CriterioRicerca grado = new CriterioRicerca();
        CriterioGrado cg = new CriterioGrado();
        cg.setOperatore(Operatore.UGUALE);
        cg.setArg(Grado.FINE);
        grado.setM_grado(cg);
        List<InfoMoneta> monete = store.ricerca(grado).getAllM(null, null);
        assertEquals(1, monete.size());
        // Only moneta 20 has grade FINE.
        assertEquals(20, monete.get(0).getId());

        // An empty criterion keeps every moneta.
        assertEquals(store.getInfo().getAllM(null, null).size(), store.ricerca(new CriterioRicerca()).getAllM(null, null).size());
        store.getInfo().close();
    }

    @Test
    void ordinamentoDecideLOrdineDeiTipiMoneta() throws Exception {
        InfoStore store = new InfoStore(true);
        Ordinamento_2 o = new Ordinamento_2();
        // With false, weight sorts heaviest first: the test expects 11.0 at the top and 6.0 at the
        // bottom.
        o.setTm_peso(new OrdinamentoBase(false, "Peso"));
        // Removing the weight entry before addFirst moves it to the head of the list without a
        // duplicate, which makes it the primary key.
        o.getListaTM().remove(o.getTm_peso());
        o.getListaTM().addFirst(o.getTm_peso());
        List<InfoTipoMoneta> tipi = store.getInfo().getAllTM(null, o);
        assertEquals(11.0, tipi.get(0).getPeso());
        assertEquals(6.0, tipi.get(tipi.size() - 1).getPeso());
        store.getInfo().close();
    }
}
