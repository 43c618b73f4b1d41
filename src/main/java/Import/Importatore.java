package Import;
import Storage.Info;
public class Importatore {
    public void setInfoStore(Info info) { }
    public void importa(String fileName) { }
    public Info creaNuoveInfo() { return null; }
    public void importaDifferenze() { }
    public void setInfoImportata(Info info) { }
}
