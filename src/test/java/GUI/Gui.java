package GUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.MenuElement;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Drives the real windows as a user would: finds them, clicks their buttons, reads their labels.
 */
public class Gui {

    /** Empties the working directory's database and preferences, as on a first run. */
    public static void primoAvvio() {
        File dir = new File(System.getProperty("user.dir"));
        cancella(new File(dir, "db"));
        new File(dir, "preferenze.dat").delete();
    }

    static void cancella(File f) {
        File[] figli = f.listFiles();
        if (figli != null)
            for (File c : figli)
                cancella(c);
        f.delete();
    }

    /** Starts the program as GUI.Principale.main does and waits for its window. */
    public static Principale avvia() throws Exception {
        Principale.main(new String[0]);
        return (Principale) attendi(() -> trova(w -> w instanceof Principale && w.isShowing()));
    }

    public static <T> T suEdt(Callable<T> c) throws Exception {
        if (SwingUtilities.isEventDispatchThread())
            return c.call();
        AtomicReference<T> r = new AtomicReference<>();
        AtomicReference<Exception> ex = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                r.set(c.call());
            } catch (Exception e) {
                ex.set(e);
            }
        });
        if (ex.get() != null)
            throw ex.get();
        return r.get();
    }

    public static void esegui(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Clicks without waiting: the click may open a modal dialog. */
    public static void clicca(AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    /** Clicks and waits for what the click does. */
    public static void cliccaEAttendi(AbstractButton b) throws Exception {
        SwingUtilities.invokeAndWait(b::doClick);
    }

    public static Window trova(Predicate<Window> p) {
        for (Window w : Window.getWindows())
            if (p.test(w))
                return w;
        return null;
    }

    public static <T> T attendi(Callable<T> c) throws Exception {
        long fine = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < fine) {
            T t = suEdt(c);
            if (t != null && !Boolean.FALSE.equals(t))
                return t;
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    /** Waits for a visible dialog whose title starts with the given text. */
    public static JDialog dialog(String titolo) throws Exception {
        return (JDialog) attendi(() -> trova(w -> w instanceof JDialog && w.isShowing()
                && ((JDialog) w).getTitle() != null && ((JDialog) w).getTitle().startsWith(titolo)));
    }

    public static List<Component> tutti(Container c) {
        List<Component> l = new ArrayList<>();
        for (Component figlio : c.getComponents()) {
            l.add(figlio);
            if (figlio instanceof Container)
                l.addAll(tutti((Container) figlio));
        }
        return l;
    }

    /** The visible button, or the menu item, with this text or this tooltip. */
    public static AbstractButton bottone(Container c, String nome) throws Exception {
        return suEdt(() -> {
            List<Component> l = tutti(c);
            if (c instanceof JFrame && ((JFrame) c).getJMenuBar() != null)
                for (MenuElement m : ((JFrame) c).getJMenuBar().getSubElements())
                    l.addAll(tutti(((JMenu) m).getPopupMenu()));
            for (Component x : l) {
                if (x instanceof AbstractButton && (x.isShowing() || x instanceof JMenuItem)) {
                    AbstractButton b = (AbstractButton) x;
                    Action a = b.getAction();
                    if (nome.equals(b.getText()) || nome.equals(b.getToolTipText())
                            || (a != null && nome.equals(a.getValue(Action.NAME))))
                        return b;
                }
            }
            throw new AssertionError("no button " + nome);
        });
    }

    /** The texts of the visible labels, in layout order. */
    public static List<String> testi(Container c) throws Exception {
        return suEdt(() -> {
            List<String> l = new ArrayList<>();
            for (Component x : tutti(c))
                if (x instanceof JLabel && x.isShowing() && ((JLabel) x).getText() != null)
                    l.add(((JLabel) x).getText());
            return l;
        });
    }

    /** The first component of this class inside c. */
    public static <T> T pannello(Container c, Class<T> tipo) throws Exception {
        return suEdt(() -> {
            for (Component x : tutti(c))
                if (tipo.isInstance(x))
                    return tipo.cast(x);
            throw new AssertionError("no " + tipo.getSimpleName());
        });
    }

    /** A widget of a form, by its field name. */
    @SuppressWarnings("unchecked")
    public static <T> T campo(Object form, String nome) throws Exception {
        java.lang.reflect.Field f = form.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return (T) f.get(form);
    }

    public static void testo(Object form, String nome, String testo) throws Exception {
        JTextComponent t = campo(form, nome);
        esegui(() -> t.setText(testo));
    }

    /** Waits for a message or question with this title and returns its option pane. */
    public static JOptionPane messaggio(String titolo) throws Exception {
        return pannello(dialog(titolo), JOptionPane.class);
    }

    /** Answers a message or question, as a click on its button does. */
    public static void rispondi(JOptionPane p, Object risposta) throws Exception {
        esegui(() -> p.setValue(risposta));
    }

    /** The button with this tooltip in the fragment of this class that shows this text. */
    public static AbstractButton bottoneDi(Container c, Class<?> frammento, String mostrato, String nome) throws Exception {
        Container f = suEdt(() -> {
            for (Component x : tutti(c))
                if (frammento.isInstance(x) && x.isShowing())
                    for (Component y : tutti((Container) x))
                        if (y instanceof JLabel && mostrato.equals(((JLabel) y).getText()))
                            return (Container) x;
            throw new AssertionError("no " + frammento.getSimpleName() + " showing " + mostrato);
        });
        return bottone(f, nome);
    }

    /** Chiudi, as the user closes the window; the program's exit is stopped so the test goes on. */
    @SuppressWarnings("removal")
    public static void chiudi(Principale p) throws Exception {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            esegui(() -> {
                try {
                    p.chiudi();
                    throw new AssertionError("did not exit");
                } catch (SecurityException fine) {
                }
            });
        } finally {
            System.setSecurityManager(null);
        }
        esegui(() -> p.dispose());
    }

    /** Chooses this file in the file chooser the program has opened. */
    public static void scegliFile(java.io.File f) throws Exception {
        javax.swing.JFileChooser fc = (javax.swing.JFileChooser) attendi(() -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && w instanceof JDialog)
                    for (Component c : tutti((Container) w))
                        if (c instanceof javax.swing.JFileChooser)
                            return c;
            return null;
        });
        esegui(() -> {
            fc.setSelectedFile(f);
            fc.approveSelection();
        });
    }
}
