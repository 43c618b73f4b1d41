package Export;
import Storage.Info;
import Visualizzazione.ModalitaVisualizzazione;
public class EsportatoreRtf implements Esportatore {
    public void esporta(String fileName, Info info, ModalitaVisualizzazione mv) { }
}
