package Import;
import GUI.Principale;
import Storage.Info;
public class ImportDialog {
    public static boolean creaDialog(Principale frame, Info info) { return false; }
}
