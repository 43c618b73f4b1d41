/*
 * Shows a moneta with its whole chain of parents. It follows the stored ids upward from moneta to
 * emissione to tipo moneta to ente, then adds the fragments in the reverse order, from ente down
 * to moneta.
 */
package Visualizzazione.Schede;

import GUI.Accedere;

import Ordinamento.Ordinamento_2;

import Storage.Info;
import Storage.InfoEmissione;
import Storage.InfoMoneta;
import Storage.InfoTipoMoneta;

import Visualizzazione.OggettoDaMostrare;

import java.sql.SQLException;

/**
 * Scheda di una moneta, con la sua emissione, il suo tipo moneta e il suo ente.
 */
public class MSchedaRidotto extends Scheda {

    public MSchedaRidotto(int id, Info info, OggettoDaMostrare ogg, Accedere acc) throws SQLException {
        // The ordinamento is null because the reduced card never lists zecche, the only place
        // mostraEE uses it.
        this(id, info, null, ogg, acc, false);
    }

    protected MSchedaRidotto(int id, Info info, Ordinamento_2 o, OggettoDaMostrare ogg, Accedere acc, boolean completo) throws SQLException {
        super(info, o, ogg, acc, completo);
        // Each lookup needs the id read from the record before it, so these three calls must run
        // in this order.
        InfoMoneta m = info.getM(id);
        InfoEmissione e = info.getE(m.getEmissioneId());
        InfoTipoMoneta tm = info.getTM(e.getTmId());
        mostraEE(tm.getEeId());
        mostraTM(tm);
        mostraE(e);
        mostraM(m);
    }
}
