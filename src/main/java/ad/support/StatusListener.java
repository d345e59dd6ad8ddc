package ad.support;

/**
 * callback with a status result and info
 */
public interface StatusListener {
    /**
     * Reports a status result along with an info string.
     */
    void onStatus(boolean result, String info);
}
