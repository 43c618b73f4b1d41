package Resource;

import javax.swing.ImageIcon;

/**
 * Icone dell'applicazione, in /Resource.
 */
public class Img {

    /**
     * @param name nome dell'immagine, senza l'estensione .png
     * @return l'icona
     */
    public static ImageIcon createNavigationIcon(String name) {
        return new ImageIcon(Img.class.getResource("/Resource/" + name + ".png"));
    }
}
