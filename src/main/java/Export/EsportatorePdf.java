package Export;
import Storage.Info;
import Visualizzazione.ModalitaVisualizzazione;
public class EsportatorePdf implements Esportatore {
    public void esporta(String fileName, Info info, ModalitaVisualizzazione mv) { }
}
