package Ricerca.GUIRicerca;
import GUI.Modalita;
import Ricerca.CriterioRicerca;
import javax.swing.JPanel;
public class RicercaJPanel extends JPanel {
    private CriterioRicerca criterio;
    public void setModalita(Modalita m) { }
    public void carica(CriterioRicerca c) { criterio = c; }
    public boolean update() { return true; }
    public CriterioRicerca getCriterioRicerca() { return criterio; }
}
