package ad.support;

/**
 * callback with a single boolean state
 */
public interface ToggleListener {
    /**
     * Reports a single boolean state to the listener.
     */
    void onToggle(boolean ready);
}
