package app.settings;

/**
 * Looks up the program's configured strings by their numeric ids.
 */
public class AppConfig {

    /**
     * The texts behind the ids are not part of this library, so the id itself comes back.
     *
     * @param id numeric id of the value
     * @return the id it is given
     */
    public static String getConfigValue(String id) {
        return id;
    }
}
