package Export;
import Storage.Info;
import Visualizzazione.ModalitaVisualizzazione;
public class Stampa {
    public void produciStampa(Info info, ModalitaVisualizzazione mv) { }
}
