package Export;
import Storage.Info;
import Visualizzazione.ModalitaVisualizzazione;
public class Anteprima {
    public void mostraAnteprima(Info info, ModalitaVisualizzazione mv) { }
}
