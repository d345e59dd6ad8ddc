package ad.support;

/**
 * notification with a result and info
 */
public interface NotifyListener {
    /**
     * Delivers a notification result along with an info string.
     */
    void onNotify(boolean result, String info);
}
