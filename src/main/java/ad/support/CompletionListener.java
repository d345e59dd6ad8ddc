package ad.support;

/**
 * completion callback with a separate error path
 */
public interface CompletionListener {
    /**
     * indicate general completion result
     *
     * @param result result of activity
     * @param info   info string, may not be present
     */
    void onComplete(boolean result, String info);

    /**
     * indicate an error and info about the error
     *
     * @param criticalError error indicator
     * @param info          info string
     */
    void onError(boolean criticalError, String info);
}
