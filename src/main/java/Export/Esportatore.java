package Export;

import Storage.Info;

import Visualizzazione.ModalitaVisualizzazione;

/**
 * Scrive su file le informazioni, come le mostra la modalita' di visualizzazione data.
 * Un errore viene segnalato all'utente.
 */
public interface Esportatore {

    void esporta(String fileName, Info info, ModalitaVisualizzazione mv);
}
