/*
 * A card for an emissione in complete concisione, using the shared ESchedaRidotto constructor with
 * completo true and the given ordinamento.
 */
package Visualizzazione.Schede;

import GUI.Accedere;

import Ordinamento.Ordinamento_2;

import Storage.Info;

import Visualizzazione.OggettoDaMostrare;

import java.sql.SQLException;

/**
 * Come ESchedaRidotto, con i frammenti addizionali.
 */
public class ESchedaCompleto extends ESchedaRidotto {

    public ESchedaCompleto(int id, Info info, Ordinamento_2 o, OggettoDaMostrare ogg, Accedere acc) throws SQLException {
        super(id, info, o, ogg, acc, true);
    }
}
