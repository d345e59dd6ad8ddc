package ad.core;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import app.settings.AppConfig;
import com.app.ad.analytics.Analytics;
import com.app.ad.analytics.EventNames;
import com.app.ad.log.LogTags;
import com.app.ad.log.util.Logger;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * Base for all ad types: tracks status bits, the ready state, load timing, retry backoff and a
 * weak link to the activity the ad shows in.
 */
public abstract class AdBase {
    /**
     * simple class name of this instance
     */
    public final String tag = this.getClass().getSimpleName();

    private final String[] eventNames = {
            AppConfig.getConfigValue("10001"),
            AppConfig.getConfigValue("10002"),
            AppConfig.getConfigValue("10003"),
            AppConfig.getConfigValue("10004"),
            AppConfig.getConfigValue("10005"),
            AppConfig.getConfigValue("10006"),
            AppConfig.getConfigValue("10007"),
    };


    protected String unitId;

    /**
     * bit set of status flags
     */
    private int flags = 0;
    private long loadStartTime = 0;
    private boolean ready = false;
    @Nullable
    private WeakReference<Activity> activityRef;
    protected String sourceLabel = "";
    protected long lastEventTime = 0;
    private String placement = null;
    protected int retryCount;
    private int displayIndex = -1;


    /**
     * Leaves the activity link null, so getActivity returns null for instances made this way.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    public AdBase() {

        this.activityRef = null;
    }

    /**
     * Sets every bit in the mask; bits already set stay set.
     */
    public void setFlag(int flag) {
        flags |= flag;
    }

    /**
     * True if any bit of the mask is set, not only when all of them are.
     */
    public boolean hasFlag(int flag) {
        return ((flag & flags) != 0);
    }

    /**
     * Clears every bit in the mask and leaves the other bits as they were.
     */
    public void clearFlag(int flag) {
        flags &= ~flag;
    }

    /**
     * Clears the ready state as well as every flag.
     */
    public void resetFlags() {
        flags = 0;
        ready = false;
    }


    /**
     * marks the time of the start of loading and clears the last event time
     */
    public void restartLoadTimer() {
        // Zeroing the event time makes getElapsedSinceEvent return 0 until markEventTime runs
        // again.
        lastEventTime = 0;
        loadStartTime = System.currentTimeMillis();

    }

    /**
     * stops the load timer, and returns string representation in milliseconds
     *
     * @return load time in milliseconds
     */
    public String logLoadDuration() {
        // Overwrites the start time with the duration. Afterwards getLoadStartTime and
        // getLoadStartTimeText return the duration until restartLoadTimer runs again.
        loadStartTime = System.currentTimeMillis() - loadStartTime;
        Logger.d(LogTags.TAG, AppConfig.getConfigValue("10012") + loadStartTime);
        return String.valueOf(loadStartTime);
    }

    public String getLoadStartTimeText() {
        return String.valueOf(loadStartTime);
    }

    public long getLoadStartTime() {
        return loadStartTime;
    }

    public int getFlags() {
        return flags;
    }

    public void markEventTime() {
        lastEventTime = System.currentTimeMillis();
    }

    public long getElapsedSinceEvent() {
        // When no event is marked (0 or less), the stored value itself comes back rather than an
        // elapsed time.
        return lastEventTime <= 0 ? lastEventTime : (System.currentTimeMillis() - lastEventTime);
    }

    protected void reportEvent(double elapsed, String comment, String event, String value1, String value2) {
        Analytics.tracker.track(EventNames.AD_REPORT,
                new String[]{EventNames.AD_REPORT_ELAPSED, EventNames.AD_REPORT_COMMENT, EventNames.AD_REPORT_EVENT,
                        EventNames.AD_REPORT_VALUE1, EventNames.AD_REPORT_VALUE2}
                , elapsed, comment, event, value1, value2);
    }


    public void setSourceLabel(@NonNull String source) {
        sourceLabel = source;
    }

    @NonNull
    public String getSourceLabel() {
        return sourceLabel;
    }


    /**
     * Calculate the wait for the next retry delay
     * grows as a power of two of the retry count, with the power capped
     *
     * @return retry delay in milliseconds
     */
    public long getRetryDelay() {
        // retryCount 0 gives 1000 ms, 3 gives 8000 ms, and 6 or more gives 64000 ms. A negative
        // count gives a fraction that the cast turns into 0 ms.
        final int MAX_POWER = 6; //caps at retry 64 seconds
        return TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(MAX_POWER, retryCount)));
    }


    /**
     * @return ready status of the ad
     */
    public boolean isReady() {
        // Flag bit 4 overrides the ready state: while it is set the ad never reports ready.
        return (ready && !hasFlag(4));
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * get current activity reference
     *
     * @return current activity reference
     */
    public Activity getActivity() {
        // Returns null once the activity has been garbage collected, because only a weak reference
        // is held.
        return activityRef != null ? activityRef.get() : null;
    }

    public String getUnitId() {
        return unitId;
    }

    /**
     * get generic ad type string for this class
     */
    public abstract String getAdType();

    /**
     * @return true if the ad is available
     */
    public abstract boolean isAvailable();

    /**
     * starts loading the ad
     */
    public abstract void startLoad();


    public void setDisplayIndex(int displayIndex) {
        this.displayIndex = displayIndex;
    }

    public int getDisplayIndex() {
        return displayIndex;
    }

    public String getPlacement() {
        return placement;
    }


    /**
     * converts the source string to one of the ad types for comparison
     *
     * @param source unknown string
     *
     * @return the matching ad type, or an empty string
     */
    public static @NonNull
    String normalizeAdType(String source) {
        // Matching is exact and case sensitive, so "Banner" gives "". A null source throws
        // NullPointerException from the string switch.
        switch (source) {
            case "interstitial":
                return "interstitial";
            case "rewarded_video":
                return "rewarded_video";
            case "banner":
                return "banner";
            case "native":
                return "native";
            default:
                break;
        }
        return "";
    }


    public AdBase(@NonNull Activity activity, @NonNull String placement) {
        this.placement = placement;
        // Held weakly so a cached ad does not keep a finished activity in memory.
        this.activityRef = new WeakReference<>(activity);
    }
}
