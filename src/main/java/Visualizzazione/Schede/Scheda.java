/*
 * An abstract card panel that shows one element along with its parents. A subclass constructor
 * calls this constructor first, then calls the mostra methods from the top level down, and each
 * call appends a minimal fragment. When completo is true, each minimal fragment is followed by its
 * additional one, and mostraEE also appends the ente's zecche and its sistemi monetari, each
 * followed by its unita.
 */
package Visualizzazione.Schede;

import GUI.Accedere;

import Ordinamento.Ordinamento_2;

import Storage.Info;
import Storage.InfoEmissione;
import Storage.InfoEnteEmettitore;
import Storage.InfoMoneta;
import Storage.InfoSistemaMonetario;
import Storage.InfoTipoMoneta;
import Storage.InfoUnita;
import Storage.InfoZecca;

import Visualizzazione.Contenitore;
import Visualizzazione.Frammenti.EAddizionali;
import Visualizzazione.Frammenti.EEAddizionali;
import Visualizzazione.Frammenti.EEMinimali;
import Visualizzazione.Frammenti.EMinimali;
import Visualizzazione.Frammenti.MAddizionali;
import Visualizzazione.Frammenti.MMinimali;
import Visualizzazione.Frammenti.SM;
import Visualizzazione.Frammenti.TMAddizionali;
import Visualizzazione.Frammenti.TMMinimali;
import Visualizzazione.Frammenti.Unita;
import Visualizzazione.Frammenti.Zecche;
import Visualizzazione.OggettoDaMostrare;

import java.awt.Color;
import java.sql.SQLException;

import javax.swing.BorderFactory;

/**
 * Scheda: un elemento mostrato insieme ai suoi padri, cosi' che si legga da solo.
 * In concisione completa ogni frammento minimale e' seguito dal suo frammento addizionale.
 */
public abstract class Scheda extends Contenitore {

    private Info info;
    /**
     * Used only to order the zecche in complete concisione; the reduced subclasses pass null.
     */
    private Ordinamento_2 ordinamento;
    private OggettoDaMostrare ogg;
    private Accedere acc;
    private boolean completo;

    /**
     * Stores the shared settings for the mostra methods, which subclasses call only after this
     * constructor returns. The border puts a 4-pixel empty margin outside a gray line.
     */
    protected Scheda(Info info, Ordinamento_2 ordinamento, OggettoDaMostrare ogg, Accedere acc, boolean completo) {
        this.info = info;
        this.ordinamento = ordinamento;
        this.ogg = ogg;
        this.acc = acc;
        this.completo = completo;
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4),
                BorderFactory.createLineBorder(Color.GRAY)));
    }

    /**
     * Mostra l'ente; in concisione completa anche zecche, sistemi monetari e unita'.
     */
    protected void mostraEE(int idEE) throws SQLException {
        // The ente is the only level fetched here by id; the other mostra methods take records
        // that the caller has already loaded.
        InfoEnteEmettitore ee = info.getEE(idEE);
        add(new EEMinimali(ee, ogg, acc));
        if (!completo)
            return;
        add(new EEAddizionali(ee));
        // Zecche are ordered by the card's ordinamento, while sistemi monetari and unita are
        // fetched with null for the last two arguments.
        for (InfoZecca z : info.getAllZfromEE(idEE, null, ordinamento)) {
            add(new Zecche(z));
        }
        for (InfoSistemaMonetario sm : info.getAllSMfromEE(idEE, null, null)) {
            add(new SM(sm));
            // Each sistema monetario is followed straight away by its own unita, before the next
            // sistema monetario.
            for (InfoUnita u : info.getAllUnitafromSM(sm.getId(), null, null)) {
                add(new Unita(u));
            }
        }
    }

    protected void mostraTM(InfoTipoMoneta tm) {
        add(new TMMinimali(tm, ogg, acc));
        if (completo)
            add(new TMAddizionali(tm, info));
    }

    protected void mostraE(InfoEmissione e) {
        add(new EMinimali(e, ogg, acc, info));
        if (completo)
            add(new EAddizionali(e));
    }

    protected void mostraM(InfoMoneta m) {
        add(new MMinimali(m, ogg, acc));
        if (completo)
            add(new MAddizionali(m));
    }
}
