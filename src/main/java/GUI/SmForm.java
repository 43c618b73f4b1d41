/*
 * Modal dialog that hosts an InserireSM panel: it builds a hidden owner frame, lays the content
 * out as a grid, registers itself with the panel through SetPadre and packs around it.
 */
package GUI;

public class SmForm extends javax.swing.JDialog {

	public SmForm(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
        setLocationRelativeTo(null);
	}

    public SmForm(InserireSM panelsm) {
        this(new javax.swing.JFrame(), true);
        initComponents();
		panelsm.SetPadre(this);
        this.add(panelsm);
        pack();
    }

    private void initComponents() {
        getContentPane().setLayout(new java.awt.GridLayout());
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        pack();
    }

    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // This constructor skips initComponents, so the dialog opens empty and without the
                // grid layout.
                new SmForm(new javax.swing.JFrame(), true).setVisible(true);
            }
        });
    }
}
