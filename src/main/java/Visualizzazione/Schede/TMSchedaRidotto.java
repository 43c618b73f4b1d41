/*
 * Shows a tipo moneta below its ente. The record is loaded by id, then its ente id is used to add
 * the ente fragments first and the tipo moneta fragments after them.
 */
package Visualizzazione.Schede;

import GUI.Accedere;

import Ordinamento.Ordinamento_2;

import Storage.Info;
import Storage.InfoTipoMoneta;

import Visualizzazione.OggettoDaMostrare;

import java.sql.SQLException;

/**
 * Scheda di un tipo moneta, con il suo ente.
 */
public class TMSchedaRidotto extends Scheda {

    public TMSchedaRidotto(int id, Info info, OggettoDaMostrare ogg, Accedere acc) throws SQLException {
        // A null ordinamento here is read nowhere, because the reduced card stops mostraEE before
        // it lists the zecche.
        this(id, info, null, ogg, acc, false);
    }

    protected TMSchedaRidotto(int id, Info info, Ordinamento_2 o, OggettoDaMostrare ogg, Accedere acc, boolean completo) throws SQLException {
        super(info, o, ogg, acc, completo);
        // The tipo moneta must be loaded first, because it holds the id of the ente that mostraEE
        // shows above it.
        InfoTipoMoneta tm = info.getTM(id);
        mostraEE(tm.getEeId());
        mostraTM(tm);
    }
}
