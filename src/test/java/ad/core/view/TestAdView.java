/*
 * Minimal concrete BaseAdView for tests: it shows no views, reports the banner type, counts as
 * available exactly when the base class reports ready, and loads only by restarting the base load
 * timer.
 */
package ad.core.view;

import android.app.Activity;
import android.view.View;

/**
 * The caller's own ad type, as an app would write it.
 */
public class TestAdView extends BaseAdView {

    public TestAdView() {
        super();
    }

    public TestAdView(Activity activity, String placement) {
        super(activity, placement);
    }

    @Override
    public void render() {
    }

    @Override
    public View getPrimaryView() {
        return null;
    }

    @Override
    public View getSecondaryView() {
        return null;
    }

    @Override
    public String getAdType() {
        return "banner";
    }

    @Override
    public boolean isAvailable() {
        return isReady();
    }

    @Override
    public void startLoad() {
        restartLoadTimer();
    }
}
