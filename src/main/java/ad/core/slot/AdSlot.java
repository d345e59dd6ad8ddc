/*
 * Holds a selected index and a size pair, both set only in the constructor; BaseAdView.applySlot
 * copies them into the view.
 */
package ad.core.slot;

import android.util.Pair;

import androidx.annotation.NonNull;

public class AdSlot {
    private Pair<Integer, Integer> bounds;
    private int index;

    public AdSlot(int selectedIndex, @NonNull Pair<Integer, Integer> selectedSize) {
        this.index = selectedIndex;
        this.bounds = selectedSize;
    }

    public int getIndex() {
        return index;
    }

    public Pair<Integer, Integer> getBounds() {
        return bounds;
    }
}
