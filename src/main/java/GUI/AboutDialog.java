/*
 * Shows an about box with the program title, a logo, a group caption, four centered credit lines,
 * and three rows that describe the running system using JVM system properties. The constructor
 * builds every widget and a GroupLayout in initComponents, which ends with pack. It then replaces
 * the placeholder texts of the so, java and vm labels with live values and centers the window. The
 * close button and the window's close box both run the same hide-then-dispose sequence. The main
 * method opens the dialog on its own, against a frame that is never shown.
 */
package GUI;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class AboutDialog extends JDialog {

    /** Return status values */
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;

    /** Creates new form AboutDialog */
    public AboutDialog(Frame parent, boolean modal) {
        super(parent, modal);
        // initComponents must run first: it creates the so, java and vm labels, which are null
        // until then, and gives them placeholder text that the next statements overwrite.
        initComponents();
        // Joins three properties with single spaces, so os.name "Linux", os.version "6.1.0" and
        // os.arch "amd64" give "Linux 6.1.0 amd64".
        so.setText(System.getProperty("os.name")+" "+System.getProperty("os.version")+" "+
        		System.getProperty("os.arch"));
        java.setText(System.getProperty("java.version"));
        // VM name and VM version, separated by one space.
        vm.setText(System.getProperty("java.vm.name")+" "+System.getProperty("java.vm.version"));
        // Passing null centers the dialog on the screen rather than over the parent; the centering
        // uses the size already fixed by pack.
        setLocationRelativeTo(null);
        // Makes the Enter key in the dialog press the close button.
        getRootPane().setDefaultButton(okButton);
    }

    /** @return the return status of this dialog - one of RET_OK or RET_CANCEL */
    public int getReturnStatus() {
        return returnStatus;
    }

    /** This method is called from within the constructor to initialize the form. */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {
        
        okButton = new JButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        so = new JLabel();
        java = new JLabel();
        vm = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        
        setTitle("Informazioni");
        // Sending the close box to closeDialog gives it the same hide-and-dispose effect as the
        // close button.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });
        
        // getResource resolves the path from the classpath root, so the image must be packaged
        // under Resource for the icon to load.
        okButton.setIcon(new ImageIcon(getClass().getResource("/Resource/close.png"))); // NOI18N
        okButton.setText("Chiudi");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });
        
        // 24 is the point size.
        jLabel1.setFont(new Font("Dialog", Font.BOLD, 24)); // NOI18N
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("EasyCoin");
        
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("Sviluppato da:");
        
        jLabel3.setText("Sistema operativo: ");
        
        jLabel4.setText("Java:");
        
        jLabel5.setText("VM:");
        
        so.setText("so");
        
        java.setText("java");
        
        vm.setText("vm");
        
        jLabel6.setIcon(new ImageIcon(getClass().getResource("/Resource/EasyCoin.png"))); // NOI18N
        
        // 18 is the point size.
        jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 18)); // NOI18N
        jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel7.setText("Gruppo 07");
        
        jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel8.setText("Paolo Verdi");
        
        jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel9.setText("Marco Neri");
        
        jLabel10.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel10.setText("Giulia Azzurri");
        
        jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel11.setText("Sara Rosati");
        
        GroupLayout layout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        // Three blocks share the width: the close button (preferred 649 px, growing without
        // limit), a row with the logo beside a column of centered text labels, and a row with
        // captions beside values (preferred 550 px). Groups built with resizable false make their
        // labels take one common width, which keeps the credit lines aligned and lines up the
        // three values.
        layout.setHorizontalGroup(
        		layout.createParallelGroup(GroupLayout.LEADING)
        		.add(layout.createSequentialGroup()
        				.addContainerGap()
        				.add(layout.createParallelGroup(GroupLayout.LEADING)
        						.add(okButton, GroupLayout.DEFAULT_SIZE, 649, Short.MAX_VALUE)
        						.add(layout.createSequentialGroup()
        								.add(jLabel6)
        								.addPreferredGap(LayoutStyle.RELATED)
        								.add(layout.createParallelGroup(GroupLayout.LEADING)
        										.add(jLabel7, GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE)
        										.add(layout.createParallelGroup(GroupLayout.LEADING, false)
        												.add(jLabel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        												.add(jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        												.add(jLabel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        												.add(jLabel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        												.add(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        												.add(jLabel1, GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE))
        										)
        								.addPreferredGap(LayoutStyle.RELATED)
        								)
        						.add(layout.createSequentialGroup()
        								.add(layout.createParallelGroup(GroupLayout.LEADING, false)
        										.add(jLabel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        										.add(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        										.add(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        										)
        								.addPreferredGap(LayoutStyle.RELATED)
        								.add(layout.createParallelGroup(GroupLayout.LEADING)
        										.add(so, GroupLayout.DEFAULT_SIZE, 550, Short.MAX_VALUE)
        										.add(java, GroupLayout.DEFAULT_SIZE, 550, Short.MAX_VALUE)
        										.add(vm, GroupLayout.DEFAULT_SIZE, 550, Short.MAX_VALUE)
        										)
        								)
        						)
        				.addContainerGap())
        		);
        // The title and group labels have fixed heights of 65 and 107 px, and the logo stretches
        // beside the whole text column. A fixed 18 px gap comes before the system rows, and each
        // caption is baseline-aligned with its value.
        layout.setVerticalGroup(
        		layout.createParallelGroup(GroupLayout.LEADING)
        		.add(layout.createSequentialGroup()
        				.addContainerGap()
        				.add(layout.createParallelGroup(GroupLayout.LEADING)
        						.add(layout.createSequentialGroup()
        								.add(jLabel1, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
        								.addPreferredGap(LayoutStyle.RELATED)
        								.add(jLabel7, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
        								.addPreferredGap(LayoutStyle.RELATED)
        								.add(jLabel2)
        								.addPreferredGap(LayoutStyle.RELATED)
        								.add(jLabel8)
        								.addPreferredGap(LayoutStyle.RELATED)
        								.add(jLabel9)
        								.addPreferredGap(LayoutStyle.RELATED)
        								.add(jLabel10)
        								.addPreferredGap(LayoutStyle.RELATED)
        								.add(jLabel11))
        						.add(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        						)
        				.add(18, 18, 18)
        				.add(layout.createParallelGroup(GroupLayout.BASELINE)
        						.add(jLabel3)
        						.add(so)
        						)
        				.addPreferredGap(LayoutStyle.RELATED)
        				.add(layout.createParallelGroup(GroupLayout.BASELINE)
        						.add(jLabel4)
        						.add(java)
        						)
        				.addPreferredGap(LayoutStyle.RELATED)
        				.add(layout.createParallelGroup(GroupLayout.BASELINE)
        						.add(jLabel5)
        						.add(vm)
        						)
        				.addPreferredGap(LayoutStyle.RELATED)
        				.add(okButton)
        				.addContainerGap())
        		);
        // Sizes the dialog from the components' preferred sizes; this happens before the
        // constructor puts the real system texts into the value labels.
        pack();
    }// </editor-fold>
    
    /**
     * setVisible(false) returns control to a caller blocked in a modal setVisible(true); dispose
     * then releases the window's native resources.
     */
    private void okButtonActionPerformed(ActionEvent evt) {
    	setVisible(false);
        dispose();
    }
    
    /**
     * Same sequence as the close button, so both ways of closing end in the same state.
     */
    private void closeDialog(WindowEvent evt) {
        setVisible(false);
        dispose();
    }
    
    /**
     * The components are fields so that the constructor can still reach so, java and vm after
     * initComponents has built them.
     */
    private JButton okButton;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLabel java;
    private JLabel so;
    private JLabel vm;
    
    /**
     * Starts as RET_CANCEL; both closing paths leave it unchanged, so getReturnStatus reports
     * RET_CANCEL after the dialog closes.
     */
    private int returnStatus = RET_CANCEL;
    
    /**
     * Standalone launch. The parent is a new frame that is never shown, and because the dialog is
     * modal, setVisible blocks until the dialog is closed; the frame is then disposed so the
     * program can end.
     */
    public static void main(String args[]) {
    	JFrame frame = new JFrame();
    	new AboutDialog(frame, true).setVisible(true);
    	frame.dispose();
    }
    
}
