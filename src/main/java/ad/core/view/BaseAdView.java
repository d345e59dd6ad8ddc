package ad.core.view;

import android.app.Activity;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.app.ad.config.listener.AdViewListener;
import ad.core.AdBase;
import ad.core.slot.AdSlot;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad that draws into views and reports view events to a listener.
 */
public abstract class BaseAdView extends AdBase implements AdViews {
    /**
     * Shared by all instances and filled once when the class loads. The first two entries are
     * equal.
     */
    protected static List<Pair<Integer, Integer>> sizes;
    protected int selectedIndex = 0;
    protected AdViewListener listener;


    /**
     * Stays null until applySlot runs.
     */
    protected Pair<Integer, Integer> selectedSize = null;

    static {
        sizes = new ArrayList<>();
        sizes.add(new Pair<>(10, 50));
        sizes.add(new Pair<>(10, 50));
        sizes.add(new Pair<>(15, 55));
        sizes.add(new Pair<>(20, 60));
    }


    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    public BaseAdView() {
        super();
    }

    /**
     * sets the listener for view events
     *
     * @param listener listener interface for view events
     */
    public final void setListener(AdViewListener listener) {
        // May be null. getListener then returns null, so callers must check.
        this.listener = listener;
    }

    /**
     * renders the ad view for actual display
     */
    public abstract void render();

    /**
     * get listener that receives reported events
     *
     * @return reference to listener, if available
     */
    @Nullable
    public final AdViewListener getListener() {
        return listener;
    }

    /**
     * applies the slot settings to the ad
     *
     * @param slot slot settings to apply
     */
    public final void applySlot(@NonNull AdSlot slot) {
        // Replaces both index and size together, so the two always come from the same slot.
        this.selectedIndex = slot.getIndex();
        this.selectedSize = slot.getBounds();
    }


    /**
     * internally create base ad instance
     *
     * @param activity  current valid activity for ad to display in
     * @param placement placement name of this instance
     */
    public BaseAdView(@NonNull Activity activity, @NonNull String placement) {
        super(activity, placement);
    }
}
