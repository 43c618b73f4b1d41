/*
 * Shows an emissione below its ente and its tipo moneta. The record is loaded by id, then its
 * parents are looked up upward through the stored ids, and the fragments are added from the top
 * down.
 */
package Visualizzazione.Schede;

import GUI.Accedere;

import Ordinamento.Ordinamento_2;

import Storage.Info;
import Storage.InfoEmissione;
import Storage.InfoTipoMoneta;

import Visualizzazione.OggettoDaMostrare;

import java.sql.SQLException;

/**
 * Scheda di un'emissione, con il suo tipo moneta e il suo ente.
 */
public class ESchedaRidotto extends Scheda {

    public ESchedaRidotto(int id, Info info, OggettoDaMostrare ogg, Accedere acc) throws SQLException {
        // A null ordinamento is fine only with completo false, where mostraEE never reads it.
        this(id, info, null, ogg, acc, false);
    }

    protected ESchedaRidotto(int id, Info info, Ordinamento_2 o, OggettoDaMostrare ogg, Accedere acc, boolean completo) throws SQLException {
        super(info, o, ogg, acc, completo);
        // The ente id is stored on the tipo moneta and not on the emissione, so the tipo moneta
        // has to be fetched before mostraEE can be called.
        InfoEmissione e = info.getE(id);
        InfoTipoMoneta tm = info.getTM(e.getTmId());
        mostraEE(tm.getEeId());
        mostraTM(tm);
        mostraE(e);
    }
}
