package ad.support;

/**
 * callback with a message string
 */
public interface MessageListener {
    /**
     * Passes a single message string to the listener.
     */
    void onMessage(String info);
}
