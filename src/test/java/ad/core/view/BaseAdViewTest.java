/*
 * Checks that a BaseAdView subclass keeps its listener by identity, with null clearing it, and
 * that applying an AdSlot copies the slot's index and the very same size Pair into selectedIndex
 * and selectedSize.
 */
package ad.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.util.Pair;

import ad.core.slot.AdSlot;
import com.app.ad.config.listener.AdViewListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseAdViewTest {

    @Test
    public void keepsListenerAndAppliesSlot() {
        TestAdView view = new TestAdView();
        AdViewListener listener = new AdViewListener() {
        };
        view.setListener(listener);
        assertSame(listener, view.getListener());
        view.setListener(null);
        assertNull(view.getListener());

        Pair<Integer, Integer> size = new Pair<>(20, 60);
        view.applySlot(new AdSlot(3, size));
        assertEquals(3, view.selectedIndex);
        assertSame(size, view.selectedSize);
    }
}
