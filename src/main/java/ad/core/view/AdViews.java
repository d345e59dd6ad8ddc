/*
 * Exposes a primary and a secondary view, implemented by BaseAdView.
 */
package ad.core.view;

import android.view.View;

public interface AdViews {
    View getPrimaryView();
    View getSecondaryView();
}
