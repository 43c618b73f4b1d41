/*
 * Builds and drives the main application window: a frame with a menu bar, a toolbar, a scrollable
 * content area holding an Accedere component, and a coloured status bar. Each user command is an
 * AbstractAction subclass that only forwards to one method of the frame, and the same action
 * instance is added to both a menu and the toolbar, so enabling or disabling it updates both
 * places at once. The frame methods read the current mode and view settings from accedere, pick
 * the catalogue or coin-collection data to match, and pass it to importer, exporter, print,
 * preview or dialog classes. The fields statusString, operazioniNonPersistite, exportEnabled and
 * the saved snapshot of the mode buttons decide together what the status label shows and which
 * actions are enabled. The constructor must build components before actions, and actions before
 * refreshModExport, because each step uses fields the previous one creates.
 */
package GUI;

import Export.Anteprima;
import Export.Esportatore;
import Export.EsportatoreHtml;
import Export.EsportatorePdf;
import Export.EsportatoreRtf;
import Export.EsportatoreXml;
import Export.Stampa;

import Import.ImportDialog;
import Import.Importatore;

import Resource.Img;

import Ricerca.CriterioRicerca;
import Ricerca.GUIRicerca.RicercaDialog;

import Storage.Info;

import Visualizzazione.Concisione;
import Visualizzazione.Formato;
import Visualizzazione.GUIModalita.ModalitaVisualizzazioneDialog;
import Visualizzazione.ModalitaVisualizzazione;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;

/**
* La classe <code>Principale</code> implementa l'interfaccia utente di 
* EasyCatalogo.
*/

public class Principale extends JFrame 
{
  
  /**
  * Lavora in tandem con l'interfaccia <code>ActionListener</code>.
  * Ha un metodo <code>actionPerformed (ActionEvent e)</code> che è 
  * chiamato quando un evento azione occorre.
  */
  
  class ActionImportaXML extends AbstractAction
  {
    /**
    * Costruttore
    */
  
    public ActionImportaXML(String text,ImageIcon icon,String desc,Integer mnemonic)
    {
      super(text,icon);
      putValue(SHORT_DESCRIPTION,desc); //descrizione breve usata nel tooltip
      putValue(MNEMONIC_KEY,mnemonic);  //abbreviazione
    }
    
    /**
    * Esegue il comando richiesto dall'evento <code>ActionEvent</code>
    * @param e evento azione.
    */
  
    public void actionPerformed(ActionEvent e)
    {
      // All logic stays in the enclosing frame; the action only routes the menu or toolbar event
      // there, and every action class below follows this same shape.
      importaXML();
    }
  }
  
   

  /**
   * Same shape as ActionImportaXML: the four constructor values become the label, icon, tooltip
   * and mnemonic, and actionPerformed calls a single frame method.
   */
  class ActionEsportaXML extends AbstractAction
  {
    public ActionEsportaXML(String text,ImageIcon icon,String desc,Integer mnemonic)
    {
      super(text,icon);
      putValue(SHORT_DESCRIPTION,desc);
      putValue(MNEMONIC_KEY,mnemonic);
    }
    public void actionPerformed(ActionEvent e)
    {
      esportaXML();
    }
  }
  
 

  class ActionStampa extends AbstractAction
  {
    public ActionStampa(String text,ImageIcon icon,String desc,Integer mnemonic)
    {
      super(text,icon);
      putValue(SHORT_DESCRIPTION,desc);
      putValue(MNEMONIC_KEY,mnemonic);
    }
    public void actionPerformed(ActionEvent e)
    {
      stampa();
    }
  }



  class ActionChiudi extends AbstractAction
  {
    public ActionChiudi(String text,ImageIcon icon,String desc,Integer mnemonic)
    {
      super(text,icon);
      putValue(SHORT_DESCRIPTION,desc);
      putValue(MNEMONIC_KEY,mnemonic);
    }
    public void actionPerformed(ActionEvent e)
    {
      // Goes through chiudi rather than exiting directly, so export mode is left and the quit can
      // still be declined.
      chiudi();
    }
  }



  class ActionModVis extends AbstractAction
  {
    public ActionModVis(String text,ImageIcon icon,String desc,Integer mnemonic)
    {
      super(text,icon);
      putValue(SHORT_DESCRIPTION,desc);
      putValue(MNEMONIC_KEY,mnemonic);
    }
    public void actionPerformed(ActionEvent e)
    {
      modVis();
    }
  }



  class ActionRicerca extends AbstractAction
  {
    public ActionRicerca(String text,ImageIcon icon,String desc,Integer mnemonic)
    {
      super(text,icon);
      putValue(SHORT_DESCRIPTION,desc);
      putValue(MNEMONIC_KEY,mnemonic);
    }
    public void actionPerformed(ActionEvent e)
    {
      ricerca();
    }
  }



  class ActionPassaACollezione extends AbstractAction
  {
    public ActionPassaACollezione(String text,ImageIcon icon,String desc,Integer mnemonic)
    {
      super(text,icon);
      putValue(SHORT_DESCRIPTION,desc);
      putValue(MNEMONIC_KEY,mnemonic);
    }
    public void actionPerformed(ActionEvent e)
    {
      passaACollezione();
    }
  }



  class ActionPassaACatalogo extends AbstractAction
  {
    public ActionPassaACatalogo(String text,ImageIcon icon,String desc,Integer mnemonic)
    {
      super(text,icon);
      putValue(SHORT_DESCRIPTION,desc);
      putValue(MNEMONIC_KEY,mnemonic);
    }
    public void actionPerformed(ActionEvent e)
    {
      passaACatalogo();
    }
  }



  class ActionInserisciEE extends AbstractAction
  {
    public ActionInserisciEE(String text,ImageIcon icon,String desc,Integer mnemonic)
    {
      super(text,icon);
      putValue(SHORT_DESCRIPTION,desc);
      putValue(MNEMONIC_KEY,mnemonic);
    }
    public void actionPerformed(ActionEvent e)
    {
      inserisciEE();
    }
  }



  class ActionAbout extends AbstractAction
  {
    public ActionAbout(String text,ImageIcon icon,String desc,Integer mnemonic)
    {
      super(text,icon);
      putValue(SHORT_DESCRIPTION,desc);
      putValue(MNEMONIC_KEY,mnemonic);
    }
    public void actionPerformed(ActionEvent e)
    {
      about();
    }
  }



  class ActionPersist extends AbstractAction
  {
    public ActionPersist(String text,ImageIcon icon,String desc,Integer mnemonic)
    {
      super(text,icon);
      putValue(SHORT_DESCRIPTION,desc);
      putValue(MNEMONIC_KEY,mnemonic);
    }
    public void actionPerformed(ActionEvent e)
    {
      persist();
    }
  }



  class ActionUndo extends AbstractAction
  {
    public ActionUndo(String text,ImageIcon icon,String desc,Integer mnemonic)
    {
      super(text,icon);
      putValue(SHORT_DESCRIPTION,desc);
      putValue(MNEMONIC_KEY,mnemonic);
    }
    public void actionPerformed(ActionEvent e)
    {
      // Passes true so that accedere.undo is asked to confirm with the user; the export-mode
      // switches call undo(false) to skip that question.
      undo(true);
    }
  }



  class ActionEsportaPDF extends AbstractAction
  {
    public ActionEsportaPDF(String text,ImageIcon icon,String desc,Integer mnemonic)
    {
      super(text,icon);
      putValue(SHORT_DESCRIPTION,desc);
      putValue(MNEMONIC_KEY,mnemonic);
    }
    public void actionPerformed(ActionEvent e)
    {
      esportaPDF();
    }
  }



  class ActionEsportaHTML extends AbstractAction
  {
    public ActionEsportaHTML(String text,ImageIcon icon,String desc,Integer mnemonic)
    {
      super(text,icon);
      putValue(SHORT_DESCRIPTION,desc);
      putValue(MNEMONIC_KEY,mnemonic);
    }
    public void actionPerformed(ActionEvent e)
    {
      esportaHTML();
    }
  }
  


  class ActionEsportaRTF extends AbstractAction
  {
    public ActionEsportaRTF(String text,ImageIcon icon,String desc,Integer mnemonic)
    {
      super(text,icon);
      putValue(SHORT_DESCRIPTION,desc);
      putValue(MNEMONIC_KEY,mnemonic);
    }
    public void actionPerformed(ActionEvent e)
    {
      esportaRTF();
    }
  }



  class ActionAnteprima extends AbstractAction
  {
    public ActionAnteprima(String text,ImageIcon icon,String desc,Integer mnemonic)
    {
      super(text,icon);
      putValue(SHORT_DESCRIPTION,desc);
      putValue(MNEMONIC_KEY,mnemonic);
    }
    public void actionPerformed(ActionEvent e)
    {
      anteprima();
    }
  }



  class ActionModSchede extends AbstractAction
  {
    public ActionModSchede(String text,ImageIcon icon,String desc,Integer mnemonic)
    {
      super(text,icon);
      putValue(SHORT_DESCRIPTION,desc);
      putValue(MNEMONIC_KEY,mnemonic);
    }
    public void actionPerformed(ActionEvent e)
    {
      modSchede();
    }
  }


  class ActionModSezioni extends AbstractAction
  {
    public ActionModSezioni(String text,ImageIcon icon,String desc,Integer mnemonic)
    {
      super(text,icon);
      putValue(SHORT_DESCRIPTION,desc);
      putValue(MNEMONIC_KEY,mnemonic);
    }
    public void actionPerformed(ActionEvent e)
    {
      modSezioni();
    }
  }



  class ActionModRidotta extends AbstractAction
  {
    public ActionModRidotta(String text,ImageIcon icon,String desc,Integer mnemonic)
    {
      super(text,icon);
      putValue(SHORT_DESCRIPTION,desc);
      putValue(MNEMONIC_KEY,mnemonic);
    }
    public void actionPerformed(ActionEvent e)
    {
      modRidotta();
    }
  }



  class ActionModCompleta extends AbstractAction
  {
    public ActionModCompleta(String text,ImageIcon icon,String desc,Integer mnemonic)
    {
      super(text,icon);
      putValue(SHORT_DESCRIPTION,desc);
      putValue(MNEMONIC_KEY,mnemonic);
    }
    public void actionPerformed(ActionEvent e)
    {
      modCompleta();
    }
  }



  class ActionModExportOn extends AbstractAction
  {
    public ActionModExportOn(String text,ImageIcon icon,String desc,Integer mnemonic)
    {
      super(text,icon);
      putValue(SHORT_DESCRIPTION,desc);
      putValue(MNEMONIC_KEY,mnemonic);
    }
    public void actionPerformed(ActionEvent e)
    {
      modExportOn();
    }
  }



  class ActionModExportOff extends AbstractAction
  {
    public ActionModExportOff(String text,ImageIcon icon,String desc,Integer mnemonic)
    {
      super(text,icon);
      putValue(SHORT_DESCRIPTION,desc);
      putValue(MNEMONIC_KEY,mnemonic);
    }
    public void actionPerformed(ActionEvent e)
    {
      modExportOff();
    }
  }



  class ActionGettingStarted extends AbstractAction
  {
    public ActionGettingStarted(String text,ImageIcon icon, String desc,Integer mnemonic)
		{
			super(text,icon);
			putValue(SHORT_DESCRIPTION,desc);	
			putValue(MNEMONIC_KEY,mnemonic);
		}
		public void actionPerformed(ActionEvent e)
		{
			gettingStarted();
		}			
	}

  

  /**
   * Each action is kept in a field because later methods enable and disable it by mode, and that
   * state shows on both its menu item and its toolbar button.
   */
  private ActionEsportaXML actionEsportaXML;
  private ActionStampa actionStampa;
  private ActionChiudi actionChiudi;
  private ActionModVis actionModVis;
  private ActionRicerca actionRicerca;
  private ActionPassaACollezione actionPassaACollezione;
  private ActionPassaACatalogo actionPassaACatalogo;
  private ActionInserisciEE actionInserisciEE;
  private ActionAbout actionAbout;
  private ActionPersist actionPersist;
  private ActionUndo actionUndo;
  private ActionAnteprima actionAnteprima;
  private ActionEsportaHTML actionEsportaHTML;
  private ActionEsportaPDF actionEsportaPDF;
  private ActionEsportaRTF actionEsportaRTF;
  private ActionModRidotta actionModRidotta;
  private ActionModCompleta actionModCompleta;
  private ActionModSchede actionModSchede;
  private ActionModSezioni actionModSezioni;
  private ActionModExportOn actionModExportOn;
  private ActionModExportOff actionModExportOff;
  private ActionGettingStarted actionGettingStarted;
  private ActionImportaXML actionImportaXML;
  
  /**
  * Modalità della finestra
  */
  
  private String statusString;
  
  /**
   * Counts notifications received while changes were pending, not the sum of their values; a call
   * with zero resets it.
   */
  private int operazioniNonPersistite;
  
  /**
   * Three states: null until export mode is first switched on or off, then true or false;
   * refreshModExport and daSincronizzareChanged treat null as not exporting.
   */
  private Boolean exportEnabled=null;
  
  /**
   * Snapshot taken on entering export mode so the mode buttons and status text can be restored on
   * leaving it.
   */
  private boolean oldPassaACollezione;
  private String oldStatusString;

  public Principale()
  {
    // Order matters: initComponents creates accedere and the menus that initActions fills, and
    // refreshModExport needs the action fields that initActions assigns.
    initComponents();
    initActions();
    accedere.init(this);
    refreshModExport();
    // Scroll step in pixels: a page click moves 500, an arrow click 10.
    jScrollPane1.getVerticalScrollBar().setBlockIncrement(500);
    jScrollPane1.getVerticalScrollBar().setUnitIncrement(10);
    setIconImage(Img.createNavigationIcon("logo").getImage());
    // Set after the pack() inside initComponents, so this fixed 805 by 600 size replaces the
    // packed size; passing null then centres the frame on the screen.
    setSize(805,600);
    setLocationRelativeTo(null); //centra jframe
  }
  
  /**
   * Creates every action with its label, icon, tooltip and mnemonic, then places the same
   * instances in the menus and on the toolbar.
   */
  public void initActions()
	{
    actionImportaXML= new ActionImportaXML("Importa XML",Img.createNavigationIcon("import"),"Importa dati da file XML",new Integer(KeyEvent.VK_I));
    actionEsportaXML= new ActionEsportaXML("Esporta XML",Img.createNavigationIcon("export"),"Esporta dati su file XML",new Integer(KeyEvent.VK_E));
    actionStampa= new ActionStampa("Stampa",Img.createNavigationIcon("print"),"Stampa il catalogo/monete",new Integer(KeyEvent.VK_S));
    actionChiudi= new ActionChiudi("Chiudi",Img.createNavigationIcon("close"),"Termina l'applicazione",new Integer(KeyEvent.VK_C));
    actionModVis= new ActionModVis("Modifica criterio di visualizzazione",Img.createNavigationIcon("modvis"),"Modifica criterio di visualizzazione",new Integer(KeyEvent.VK_V));
    actionRicerca= new ActionRicerca("Ricerca",Img.createNavigationIcon("search"),"Esegue una nuova ricerca",new Integer(KeyEvent.VK_R));
    actionPassaACollezione= new ActionPassaACollezione("Modalità Collezione",Img.createNavigationIcon("collezione"),"Passa a modalità Collezione",new Integer(KeyEvent.VK_E));
    actionPassaACatalogo= new ActionPassaACatalogo("Modalità Catalogo",Img.createNavigationIcon("catalogo"),"Passa a modalità Catalogo",new Integer(KeyEvent.VK_O));
    actionInserisciEE= new ActionInserisciEE("Inserisci Ente Emettitore",Img.createNavigationIcon("insee"),"Inserisci Ente Emettitore",new Integer(KeyEvent.VK_I));
    actionAbout= new ActionAbout("Informazioni",Img.createNavigationIcon("about"),"Informazioni",new Integer(KeyEvent.VK_I));
    actionPersist= new ActionPersist("Salva modifiche",Img.createNavigationIcon("persist"),"Salva le modifiche",new Integer(KeyEvent.VK_S));
    actionUndo= new ActionUndo("Annulla modifiche",Img.createNavigationIcon("undo"),"Annulla le modifiche",new Integer(KeyEvent.VK_A));
    actionAnteprima= new ActionAnteprima("Anteprima di stampa",Img.createNavigationIcon("print"),"Anteprima di stampa",new Integer(KeyEvent.VK_A));
    actionEsportaHTML = new ActionEsportaHTML("Esporta in HTML",Img.createNavigationIcon("html"),"Esporta in formato HTML le informazioni correntemente visualizzate",new Integer(KeyEvent.VK_A));
    actionEsportaPDF = new ActionEsportaPDF("Esporta in PDF",Img.createNavigationIcon("pdf"),"Esporta in formato PDF le informazioni correntemente visualizzate",new Integer(KeyEvent.VK_A));
    actionEsportaRTF = new ActionEsportaRTF("Esporta in RTF",Img.createNavigationIcon("rtf"),"Esporta in formato RTF le informazioni correntemente visualizzate",new Integer(KeyEvent.VK_A));
    actionModRidotta = new ActionModRidotta("Concisione ridotta",Img.createNavigationIcon("ridotta"),"Concisione ridotta",new Integer(KeyEvent.VK_V));
    actionModCompleta = new ActionModCompleta("Concisione completa",Img.createNavigationIcon("completa"),"Concisione completa",new Integer(KeyEvent.VK_V));
    actionModSchede = new ActionModSchede("Visualizzazione schede",Img.createNavigationIcon("schede"),"Visualizzazione schede",new Integer(KeyEvent.VK_V));
    actionModSezioni = new ActionModSezioni("Visualizzazione a sezioni",Img.createNavigationIcon("sezioni"),"Visualizzazione a sezioni",new Integer(KeyEvent.VK_V));
    actionModExportOn = new ActionModExportOn("Attiva Modalità esportazione",Img.createNavigationIcon("exporton"),"In modalità esportazione le modifiche effettuate non possono essere salvate",new Integer(KeyEvent.VK_A));
    actionModExportOff = new ActionModExportOff("Disattiva Modalità esportazione",Img.createNavigationIcon("exportoff"),"Esce dalla modalità esportazione",new Integer(KeyEvent.VK_A));
    actionGettingStarted = new ActionGettingStarted("Manuale d'uso",Img.createNavigationIcon("help"),"Manuale d'uso",new Integer(KeyEvent.VK_A));
    
    // The four export actions are grouped in an "Esporta" submenu of File; on the toolbar they sit
    // as separate buttons.
    fileMenu.add(actionImportaXML);
    fileMenu.addSeparator();
    JMenu exportMenu = new JMenu("Esporta");
    exportMenu.add(actionEsportaPDF);
    exportMenu.add(actionEsportaHTML);
    exportMenu.add(actionEsportaXML);
    exportMenu.add(actionEsportaRTF);
    fileMenu.add(exportMenu);
    fileMenu.addSeparator();
    fileMenu.add(actionAnteprima);
    fileMenu.add(actionStampa);
    fileMenu.addSeparator();
    fileMenu.add(actionChiudi);
    modificaMenu.add(actionPersist);
    modificaMenu.add(actionUndo);
    modificaMenu.addSeparator();
    modificaMenu.add(actionInserisciEE);
    ricercaMenu.add(actionRicerca);
    visualizzaMenu.add(actionModVis);
    visualizzaMenu.addSeparator();
    visualizzaMenu.add(actionModRidotta);
    visualizzaMenu.add(actionModCompleta);
    visualizzaMenu.addSeparator();
    visualizzaMenu.add(actionModSezioni);
    visualizzaMenu.add(actionModSchede);
    modalitaMenu.add(actionPassaACollezione);
    modalitaMenu.add(actionPassaACatalogo);
    modalitaMenu.addSeparator();
    modalitaMenu.add(actionModExportOn);
    modalitaMenu.add(actionModExportOff);
    aiutoMenu.add(actionGettingStarted);
    aiutoMenu.addSeparator();
    aiutoMenu.add(actionAbout);
    // Toolbar order mirrors the menu groups, with separators between them, and ends with the close
    // button.
    toolBar.add(actionPersist);
    toolBar.add(actionUndo);
    toolBar.addSeparator();
    toolBar.add(actionInserisciEE);
    toolBar.addSeparator();
    toolBar.add(actionImportaXML);
    toolBar.add(actionEsportaXML);
    toolBar.addSeparator();
    toolBar.add(actionEsportaPDF);
    toolBar.add(actionEsportaHTML);
    toolBar.add(actionEsportaRTF);
    toolBar.addSeparator();
    toolBar.add(actionAnteprima);
    toolBar.addSeparator();
    toolBar.add(actionPassaACollezione);
    toolBar.add(actionPassaACatalogo);
    toolBar.addSeparator();
    toolBar.add(actionRicerca);
    toolBar.addSeparator();    
    toolBar.add(actionModVis);
    toolBar.addSeparator();
    toolBar.add(actionModRidotta);
    toolBar.add(actionModCompleta);
    toolBar.addSeparator();
    toolBar.add(actionModSezioni);
    toolBar.add(actionModSchede);
    toolBar.addSeparator();
    toolBar.add(actionModExportOn);
    toolBar.add(actionModExportOff);
    toolBar.addSeparator();
    toolBar.add(actionChiudi);
  }
  
  public void importaXML()
  {
    // Pending changes are settled first; if the user declines, nothing is imported.
    if (!accedere.chiediConfermaSalvataggio())
      return;
    String sourceFileName = null;

		JFileChooser chooser = new JFileChooser();
		FileFilter filterxml = new ExtensionFileFilter("xml", "File XML");
		chooser.addChoosableFileFilter(filterxml);
		int returnVal = chooser.showOpenDialog(this);
    Info info = null;
    Info nuovaInfo = null;

		// Import compares against the whole store of the current mode (getInfoStore), not only the
		// selected part used by the export methods; any mode other than CATALOGO or MONETE leaves
		// info null.
		switch(accedere.getModalita())
    {
      case CATALOGO: info = accedere.getMainExecutor().getGestireEasyCatalogo().getInfoStore().getInfo(); break;
      case MONETE: info = accedere.getMainExecutor().getGestireCollezione().getInfoStore().getInfo(); break;
    }
    
    // Cancelling the chooser ends the method with no changes.
    if (returnVal==JFileChooser.APPROVE_OPTION)
    {
      sourceFileName=chooser.getSelectedFile().getPath();
      Importatore xmlImporter = new Importatore();
      xmlImporter.setInfoStore(info);
      xmlImporter.importa(sourceFileName);
      nuovaInfo = xmlImporter.creaNuoveInfo();
      // The importer first reads the file and builds the new data only for display;
      // importaDifferenze applies it just when the dialog returns true.
      boolean scelta = ImportDialog.creaDialog(this,nuovaInfo);
      if (scelta)
      {
        xmlImporter.importaDifferenze();
        // Re-runs the search so the content area shows the imported data.
        accedere.search(); //aggiornamento view
      }
    }
  }
  
  public void esportaXML()
  {
    ModalitaVisualizzazione mv = accedere.getModalitaVisualizzazione();
    Info info = null;
    String destFileName = null;
    
    // Exports the selected part of the current mode's data together with the current view
    // settings, so the file matches what is on screen.
    switch(accedere.getModalita())
    {
      case CATALOGO: info = accedere.getMainExecutor().getGestireEasyCatalogo().getParteSelezionata().getInfo(); break;
      case MONETE: info = accedere.getMainExecutor().getGestireCollezione().getParteSelezionata().getInfo(); break;
    }
    
		JFileChooser chooser = new JFileChooser();
		FileFilter filterxml = new ExtensionFileFilter("xml", "File XML");
		chooser.addChoosableFileFilter(filterxml);
		int returnVal = chooser.showSaveDialog(this);
    if (returnVal==JFileChooser.APPROVE_OPTION)
    {
      destFileName=chooser.getSelectedFile().getPath();
      // The extension is added only when the name lacks it (case-insensitive) and the XML filter
      // is active: "catalogo" becomes "catalogo.xml", "DATI.XML" stays as is, and with "All files"
      // selected the name is never changed.
      if(!destFileName.toLowerCase().endsWith(".xml")&&(chooser.getFileFilter()==filterxml))
        destFileName+=".xml";
      
      Esportatore export = new EsportatoreXml();
      export.esporta(destFileName, info, mv);
    }
  }
  
  public void stampa()
  {
    ModalitaVisualizzazione mv = accedere.getModalitaVisualizzazione();
    Info info = null; 
    // Same data choice as the export methods: selected part of the current mode, printed with the
    // current view settings.
    switch(accedere.getModalita())
    {
      case CATALOGO: info = accedere.getMainExecutor().getGestireEasyCatalogo().getParteSelezionata().getInfo(); break;
      case MONETE: info = accedere.getMainExecutor().getGestireCollezione().getParteSelezionata().getInfo(); break;
    }
    Stampa printer = new Stampa();
    printer.produciStampa(info,mv);
  }
  
  public void daSincronizzareChanged(int nuoveOperazioni)
  {
    // While export mode is on, change notifications are ignored, so the counter, the undo/save
    // buttons and the label all stay as refreshModExport set them.
    if (exportEnabled!=null&&exportEnabled)
      return;
    // The counter grows by one per call whatever the value passed: calls with 3 then 5 give 1 then
    // 2, and a call with 0 resets it to 0.
    if (nuoveOperazioni==0)
      operazioniNonPersistite=0;
    else
      operazioniNonPersistite++;
    // Undo and save are enabled only while accedere reports unsynchronised changes.
    if (accedere.isDaSincronizzare())
    {
      actionUndo.setEnabled(true);
      actionPersist.setEnabled(true);
    }
    else
    {
      actionUndo.setEnabled(false);
      actionPersist.setEnabled(false);
    }
    // Example: after two notifications the label reads the status text followed by " ( 2
    // operazioni non salvate)"; a zero clears the suffix.
    if (nuoveOperazioni>0)
      addToStatusLabel(" ( "+operazioniNonPersistite+" operazioni non salvate"+")");
    else
      addToStatusLabel("");
  }

  public void chiudi()
  {
    // Leaving export mode first restores the mode buttons and undoes export-only changes before
    // the quit check.
    if (exportEnabled!=null&&exportEnabled)
      modExportOff();
    // A false answer keeps the application running.
    if (!accedere.prepareToQuit())
      return;
    System.exit(0);
  }
  
  public void modVis()
  {
    // The dialog receives the current view-settings object and returns only whether it changed;
    // the same instance is then re-submitted so accedere applies the new settings.
    boolean modificato = ModalitaVisualizzazioneDialog.creaDialog(this,accedere.getModalitaVisualizzazione(),accedere.getModalita());
    if (modificato)
      accedere.setModalitaVisualizzazione(accedere.getModalitaVisualizzazione());
  }
  
  public void ricerca()
  {
    // A null result means the dialog was cancelled and the current search criterion is kept.
    CriterioRicerca criterio = RicercaDialog.creaDialog(this, accedere.getCriterioRicerca(),accedere.getModalita());
    if (criterio!=null)
      accedere.setCriterioRicerca(criterio);
  }
  
  public void passaACollezione()
  {
    // Pending changes are settled first; if the user cancels, the mode and the bar stay as they are.
    if (!accedere.chiediConfermaSalvataggio())
      return;
    // The status text is set before the mode switch so later label updates use the new prefix; the
    // collection button is disabled because it is now the active mode.
    statusString="Modalità Monete";
    accedere.cambiaModalità(Modalita.MONETE);
    actionPassaACollezione.setEnabled(false);
    actionPassaACatalogo.setEnabled(true);
    // Green bar marks coin mode; passaACatalogo sets an orange tone for catalogue mode.
    statusBar.setBackground(new Color(50,205,50));               
  }
  
  public void passaACatalogo()
  {
    // Pending changes are settled first; if the user cancels, the mode and the bar stay as they are.
    if (!accedere.chiediConfermaSalvataggio())
      return;
    // Mirror of passaACollezione: catalogue button disabled, collection button enabled.
    statusString="Modalità Catalogo";
    accedere.cambiaModalità(Modalita.CATALOGO);
    actionPassaACollezione.setEnabled(true);
    actionPassaACatalogo.setEnabled(false);
    statusBar.setBackground(new Color(255,127,80));    
  }
  
  public void addToStatusLabel(String testo)
	{
		// Every label text is the current mode prefix plus the given suffix, so an empty suffix
		// shows the mode alone.
		statusLabel.setText(statusString+testo);
	}
  
  public void inserisciEE()
  {
    accedere.inserireEnteEmettitore();
  }
  
  public void about()
  {
    new AboutDialog(this,true).setVisible(true);
  }
  
  public void persist()
  {
    accedere.sincronizzaStore();
  }
  
  public void undo(boolean chiediConferma)
  {
    accedere.undo(chiediConferma);
  }



  /**
   * Shows folders and files with one extension in the chooser dialogs of the import and export
   * methods.
   */
  class ExtensionFileFilter extends FileFilter
  {
    
    private String extension;
    private String description;
    
    public ExtensionFileFilter(String extension, String description)
    {
      super();
      // The dot is stored with the extension so "fooxml" does not match while "foo.xml" does.
      this.extension = "." + extension;
      this.description = description;
    }

    public boolean accept(File f)
    {
      // Directories must pass, or the user could not navigate into folders.
      if (f.isDirectory()) return true;
      // The file name is lower-cased before comparison, so "foto.XML" is accepted for the "xml"
      // filter.
      return (f.getName().toLowerCase().endsWith(extension));
    }

    public String getDescription()
    {
      return description;
    }
  }
  
  
  /**
   * Same data and view-settings choice as stampa, shown in a preview instead of printed.
   */
  public void anteprima()
  {
    ModalitaVisualizzazione mv = accedere.getModalitaVisualizzazione();
    Info info = null;
    switch(accedere.getModalita())
    {
      case CATALOGO: info = accedere.getMainExecutor().getGestireEasyCatalogo().getParteSelezionata().getInfo(); break;
      case MONETE: info = accedere.getMainExecutor().getGestireCollezione().getParteSelezionata().getInfo(); break;
    }
    Anteprima preview = new Anteprima();
    preview.mostraAnteprima(info,mv);
  }
  
  
  public void esportaHTML()
  {
    ModalitaVisualizzazione mv = accedere.getModalitaVisualizzazione();
    Info info = null;
    String destFileName = null;
    
    switch(accedere.getModalita())
    {
      case CATALOGO: info = accedere.getMainExecutor().getGestireEasyCatalogo().getParteSelezionata().getInfo(); break;
      case MONETE: info = accedere.getMainExecutor().getGestireCollezione().getParteSelezionata().getInfo(); break;
    }
    
		JFileChooser chooser = new JFileChooser();
		FileFilter filterhtml = new ExtensionFileFilter("html", "File Html");
		chooser.addChoosableFileFilter(filterhtml);
		int returnVal = chooser.showSaveDialog(this);
    if (returnVal==JFileChooser.APPROVE_OPTION)
    {
      destFileName=chooser.getSelectedFile().getPath();
      // Same extension rule as esportaXML, with ".html": added only when missing and the HTML
      // filter is selected.
      if(!destFileName.toLowerCase().endsWith(".html")&&(chooser.getFileFilter()==filterhtml))
        destFileName+=".html";
      Esportatore export = new EsportatoreHtml();
      export.esporta(destFileName, info, mv);
    }
  }
  
  public void esportaPDF()
  {
    ModalitaVisualizzazione mv = accedere.getModalitaVisualizzazione();
    Info info = null;
    String destFileName = null;
    
    switch(accedere.getModalita())
    {
      case CATALOGO: info = accedere.getMainExecutor().getGestireEasyCatalogo().getParteSelezionata().getInfo(); break;
      case MONETE: info = accedere.getMainExecutor().getGestireCollezione().getParteSelezionata().getInfo(); break;
    }
    
		JFileChooser chooser = new JFileChooser();
		FileFilter filterpdf = new ExtensionFileFilter("pdf", "File Pdf");
		chooser.addChoosableFileFilter(filterpdf);
		int returnVal = chooser.showSaveDialog(this);
    if (returnVal==JFileChooser.APPROVE_OPTION)
    {
      destFileName=chooser.getSelectedFile().getPath();
      // Same extension rule as esportaXML, with ".pdf".
      if(!destFileName.toLowerCase().endsWith(".pdf")&&(chooser.getFileFilter()==filterpdf))
        destFileName+=".pdf";
      Esportatore export = new EsportatorePdf();
      export.esporta(destFileName, info, mv);
    }
  }
  
  public void esportaRTF()
  {
    ModalitaVisualizzazione mv = accedere.getModalitaVisualizzazione();
    Info info = null;
    String destFileName = null;
    
    switch(accedere.getModalita())
    {
      case CATALOGO: info = accedere.getMainExecutor().getGestireEasyCatalogo().getParteSelezionata().getInfo(); break;
      case MONETE: info = accedere.getMainExecutor().getGestireCollezione().getParteSelezionata().getInfo(); break;
    }
    
		JFileChooser chooser = new JFileChooser();
		FileFilter filterrtf = new ExtensionFileFilter("rtf", "File Rtf");
		chooser.addChoosableFileFilter(filterrtf);
		int returnVal = chooser.showSaveDialog(this);
    if (returnVal==JFileChooser.APPROVE_OPTION)
    {
      destFileName=chooser.getSelectedFile().getPath();
      // Same extension rule as esportaXML, with ".rtf".
      if(!destFileName.toLowerCase().endsWith(".rtf")&&(chooser.getFileFilter()==filterrtf))
        destFileName+=".rtf";
      Esportatore export = new EsportatoreRtf();
      export.esporta(destFileName, info, mv);
    }
  }
  
  /**
   * This method and the next three change one field of the current view-settings object in place,
   * then re-submit that same object so accedere applies it.
   */
  public void modCompleta()
  {
    accedere.getModalitaVisualizzazione().setConcisione(Concisione.COMPLETA);
    accedere.setModalitaVisualizzazione(accedere.getModalitaVisualizzazione());
  }
  
  public void modRidotta()
  {
    accedere.getModalitaVisualizzazione().setConcisione(Concisione.RIDOTTA);
    accedere.setModalitaVisualizzazione(accedere.getModalitaVisualizzazione());
  }
  
  public void modSchede()
  {
    accedere.getModalitaVisualizzazione().setFormato(Formato.SCHEDE);
    accedere.setModalitaVisualizzazione(accedere.getModalitaVisualizzazione());
  }
  
  public void modSezioni()
  {
    accedere.getModalitaVisualizzazione().setFormato(Formato.SEZIONI);
    accedere.setModalitaVisualizzazione(accedere.getModalitaVisualizzazione());
  }
  
  public void modExportOn()
  {
    // Entering export mode needs pending changes settled first; declining leaves the mode
    // unchanged.
    if (!accedere.chiediConfermaSalvataggio())
      return;
    // Undo without a second question, then re-apply the current search criterion, so export starts
    // from the stored data.
    undo(false);
    accedere.setCriterioRicerca(accedere.getCriterioRicerca());
    // Set only after the undo and search, so daSincronizzareChanged still handles any
    // notifications they produce; from here on it ignores them.
    exportEnabled = true;
    refreshModExport();
  }
  
  public void modExportOff()
  {
    // The flag is cleared before undo(false), so notifications produced by the undo are handled
    // again.
    exportEnabled = false;
    refreshModExport();
    // Discards every change made while exporting, since those cannot be saved.
    undo(false);
  }
  
  public void refreshModExport()
  {
    // With exportEnabled still null only the on/off pair is set; the remaining actions keep their
    // current state.
    if (exportEnabled==null) //primo refresh
    {
      actionModExportOn.setEnabled(true);
      actionModExportOff.setEnabled(false);
      return;
    }
    if (exportEnabled)
    {
      // Remembers which mode button was enabled and the status text, then disables both mode
      // switches so the mode cannot change while exporting.
      oldPassaACollezione=actionPassaACollezione.isEnabled();
      oldStatusString=statusString;
      statusString="Modalità esportazione";
      addToStatusLabel("");
      actionPassaACollezione.setEnabled(false);
      actionPassaACatalogo.setEnabled(false);
    }
    else
    {
      // Restores from the snapshot: exactly one mode button is enabled. In catalogue mode the
      // collection button was enabled (true), so it is re-enabled and the catalogue one gets
      // false.
      actionPassaACollezione.setEnabled(oldPassaACollezione);
      actionPassaACatalogo.setEnabled(!oldPassaACollezione);
      statusString=oldStatusString;
      addToStatusLabel("");
    }
    // Exactly one of the on/off actions is enabled at a time.
    actionModExportOn.setEnabled(!exportEnabled);
    actionModExportOff.setEnabled(exportEnabled);
    // Import, search, save and undo are all unavailable while exporting; leaving export mode
    // re-enables save and undo here, and daSincronizzareChanged adjusts them on its next call.
    actionImportaXML.setEnabled(!exportEnabled);
    actionRicerca.setEnabled(!exportEnabled);
    actionPersist.setEnabled(!exportEnabled);
    actionUndo.setEnabled(!exportEnabled);
  }

  private void initComponents()
  {
    // Creates the Swing parts and the accedere content component; initActions fills the menus and
    // toolbar later.
    toolBar = new JToolBar();
    jScrollPane1 = new JScrollPane();
    accedere = new Accedere();
    statusBar = new JPanel();
    statusLabel = new JLabel();
    jMenuBar1 = new JMenuBar();
    fileMenu = new JMenu();
    modificaMenu = new JMenu();
    ricercaMenu = new JMenu();
    visualizzaMenu = new JMenu();
    modalitaMenu = new JMenu();
    aiutoMenu = new JMenu();

    // The default close is disabled so the window-closing event goes through chiudi, which can ask
    // to save or refuse to quit.
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    setLocationByPlatform(true);
    addWindowListener(new WindowAdapter()
        {
          public void windowClosing(WindowEvent evt)
          {
            formWindowClosing(evt);
          }
        });

    /// barra degli strumenti ///
    toolBar.setFloatable(false);
    getContentPane().add(toolBar, BorderLayout.NORTH);

    /// contenuto ///
    jScrollPane1.setViewportView(accedere);
    getContentPane().add(jScrollPane1, BorderLayout.CENTER);

    /// barra di stato ///
    statusBar.setLayout(new BorderLayout());
    statusBar.setPreferredSize(new Dimension(34, 24));
    statusLabel.setFont(new Font("Tahoma", Font.BOLD, 14));
    statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
    // Placeholder text, replaced on the first call to addToStatusLabel.
    statusLabel.setText("jLabel1");
    statusLabel.setMinimumSize(new Dimension(34, 28));
    statusLabel.setPreferredSize(new Dimension(34, 28));
    statusBar.add(statusLabel, java.awt.BorderLayout.SOUTH);
    getContentPane().add(statusBar, BorderLayout.SOUTH);

    /// barra dei menu ///
    fileMenu.setText("File");
    jMenuBar1.add(fileMenu);

    modificaMenu.setText("Modifica");
    jMenuBar1.add(modificaMenu);

    ricercaMenu.setText("Ricerca");
    jMenuBar1.add(ricercaMenu);

    visualizzaMenu.setText("Visualizza");
    jMenuBar1.add(visualizzaMenu);

    modalitaMenu.setText("Modalità");
    jMenuBar1.add(modalitaMenu);

    aiutoMenu.setText("Aiuto");
    jMenuBar1.add(aiutoMenu);

    setJMenuBar(jMenuBar1);

    // Packs to the preferred sizes; the constructor then sets a fixed size anyway.
    pack();
  }
  
  /**
   * Routes the title-bar close button to the same path as the Chiudi action.
   */
  private void formWindowClosing(WindowEvent evt)
  {
    chiudi();
  }
  

  /*=========================*\
  |*		  main		  *|
  \*=========================*/
  
  public static void main(String[] args)
  {
    // Builds and shows the frame on the Swing event thread, where Swing components must be
    // created.
    EventQueue.invokeLater(new Runnable()
    {
      public void run()
      {
        new Principale().setVisible(true);
      }
    });
  }

  public void setTitolo(String titolo)
	{
    String tmp = "EasyCatalogo 07";
    // A null title leaves just the base title; otherwise it is appended after " - ".
    if (titolo!=null)
      tmp+=" - "+titolo;
		setTitle(tmp);
	}
  
  public void gettingStarted()
  {
    // Opens a new manual window on each call.
    GettingStarted manuale = new GettingStarted();
    manuale.setVisible(true);
  }

  /**
   * Disables the action for the active option so only the alternative can be clicked: with
   * COMPLETA active only "Concisione ridotta" is enabled, with SCHEDE only "Visualizzazione a
   * sezioni".
   */
  void refreshModalitaVisualizzazione()
  {
    ModalitaVisualizzazione mv = accedere.getModalitaVisualizzazione();
    switch(mv.getConcisione())
    {
      case COMPLETA:
        actionModCompleta.setEnabled(false);
        actionModRidotta.setEnabled(true); break;
      case RIDOTTA:
        actionModCompleta.setEnabled(true);
        actionModRidotta.setEnabled(false); break;
    }
    switch(mv.getFormato())
    {
      case SCHEDE:
        actionModSchede.setEnabled(false);
        actionModSezioni.setEnabled(true); break;
      case SEZIONI:
        actionModSchede.setEnabled(true);
        actionModSezioni.setEnabled(false); break;
    }
  }

  private JMenu aiutoMenu;
  private JMenu fileMenu;
  private JMenu modalitaMenu;
  private JMenu modificaMenu;
  private JMenu ricercaMenu;
  private JMenu visualizzaMenu;
  /**
   * The content component shown in the scroll pane; it holds the mode, view settings, search
   * criterion and data access that the frame methods query.
   */
  private Accedere accedere;
  private JScrollPane jScrollPane1;
  private JMenuBar jMenuBar1;
  private JPanel statusBar;
  private JLabel statusLabel;
  private JToolBar toolBar;
}
