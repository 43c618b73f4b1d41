package Visualizzazione;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Contenitore di oggetti da mostrare.
 */
public class Contenitore extends JPanel {
  /**
   * Costruttore di default
   */
  public Contenitore() {
    super();
    
    initComponents();
  }

  private void initComponents() {
    // Children stack vertically, one per row, in the order they are added.
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
  }
}
