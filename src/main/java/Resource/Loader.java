package Resource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;

/**
 * Carica gli script SQL che stanno fra le risorse, in /Resource.
 */
public class Loader {

    /**
     * @param name nome del file sotto /Resource
     * @return il testo dello script
     * @throws SQLException se la risorsa manca o non si legge
     */
    public static String loadSql(String name) throws SQLException {
        try (InputStream in = Loader.class.getResourceAsStream("/Resource/" + name)) {
            if (in == null) {
                throw new SQLException("Risorsa mancante: " + name);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException ex) {
            throw new SQLException(ex);
        }
    }
}
