package Visualizzazione.GUIModalita;
import GUI.Modalita;
import GUI.Principale;
import Visualizzazione.ModalitaVisualizzazione;
public class ModalitaVisualizzazioneDialog {
    public static boolean creaDialog(Principale frame, ModalitaVisualizzazione mv, Modalita modalita) { return false; }
}
