package Visualizzazione;

import Ordinamento.Ordinamento_2;

import java.io.Serializable;

/**
 * Raccoglie come mostrare le informazioni: cosa, in che formato, con che
 * concisione e in che ordine.
 */
public class ModalitaVisualizzazione implements Serializable {

    /** oggetto da mostrare (impostato dalle preferenze) */
    private OggettoDaMostrare mostra = OggettoDaMostrare.EMISSIONI;
    /** formato: sezioni o schede */
    private Formato formato = Formato.SEZIONI;
    /** concisione: ridotta o completa */
    private Concisione concisione = Concisione.RIDOTTA;
    /** ordinamento dei campi */
    private Ordinamento_2 ordinamento = new Ordinamento_2();

    public OggettoDaMostrare getMostra() {
        return mostra;
    }

    public void setMostra(OggettoDaMostrare mostra) {
        this.mostra = mostra;
    }

    public Formato getFormato() {
        return formato;
    }

    public void setFormato(Formato formato) {
        this.formato = formato;
    }

    public Concisione getConcisione() {
        return concisione;
    }

    public void setConcisione(Concisione concisione) {
        this.concisione = concisione;
    }

    public Ordinamento_2 getOrdinamento() {
        return ordinamento;
    }

    public void setOrdinamento(Ordinamento_2 ordinamento) {
        this.ordinamento = ordinamento;
    }
}
