/*
 * A card showing just one ente emettitore. The public constructor builds the reduced card; the
 * protected one, used by EESchedaCompleto, takes the concisione flag and the ordinamento.
 */
package Visualizzazione.Schede;

import GUI.Accedere;

import Ordinamento.Ordinamento_2;

import Storage.Info;

import Visualizzazione.OggettoDaMostrare;

import java.sql.SQLException;

/**
 * Scheda di un ente emettitore.
 */
public class EESchedaRidotto extends Scheda {

    public EESchedaRidotto(int id, Info info, OggettoDaMostrare ogg, Accedere acc) throws SQLException {
        // The ordinamento can be null here because, with completo false, mostraEE returns before
        // it reads it.
        this(id, info, null, ogg, acc, false);
    }

    protected EESchedaRidotto(int id, Info info, Ordinamento_2 o, OggettoDaMostrare ogg, Accedere acc, boolean completo) throws SQLException {
        super(info, o, ogg, acc, completo);
        mostraEE(id);
    }
}
