package ad.support;

/**
 * a listener that notifies of load event completion and may also return an information string
 */
public interface LoadListener {
    /**
     * Signals whether loading succeeded, with optional info.
     */
    void onLoaded(boolean success, String info);
}
