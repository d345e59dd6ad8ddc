/*
 * Robolectric tests of the ad base class, driven through TestAdView as its concrete subclass. They
 * pin down the flag bit arithmetic and how it gates readiness, the load timer and its logged
 * duration, retry delay growth, ad type matching, and how a reported event reaches the analytics
 * log.
 */
package ad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import ad.core.view.TestAdView;
import com.app.ad.log.LogTags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdBaseTest {

    /**
     * Messages that Robolectric's ShadowLog captured under one tag, in the order they were logged.
     */
    private static List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void flagsDecideReadyState() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AdBase ad = new TestAdView(activity, "level_end");
        assertSame(activity, ad.getActivity());
        assertEquals("level_end", ad.getPlacement());
        assertEquals("TestAdView", ad.tag);
        assertNull(new TestAdView().getActivity());

        // Flags form a bit set: after 1|4, hasFlag(2|4) holds because bit 4 matches, so a check
        // passes when any requested bit is set.
        ad.setFlag(1 | 4);
        assertTrue(ad.hasFlag(2 | 4));
        assertFalse(ad.hasFlag(2));
        // setReady(true) is not enough while bit 4 is set; once clearing 4|8 leaves only bit 1,
        // isReady turns true.
        ad.setReady(true);
        assertFalse(ad.isReady());

        ad.clearFlag(4 | 8);
        assertEquals(1, ad.getFlags());
        assertTrue(ad.isReady());

        ad.resetFlags();
        assertEquals(0, ad.getFlags());
        assertFalse(ad.isReady());
    }

    @Test
    public void loadDurationIsLoggedAndKept() throws InterruptedException {
        AdBase ad = new TestAdView();
        ad.markEventTime();
        ad.restartLoadTimer();
        assertEquals(0, ad.getElapsedSinceEvent());

        ad.markEventTime();
        Thread.sleep(20);
        assertTrue(ad.getElapsedSinceEvent() >= 20);
        // The duration comes back as text, is kept both as text and as a number, and is logged
        // under TAG after a fixed numeric prefix.
        String duration = ad.logLoadDuration();
        assertTrue(Long.parseLong(duration) >= 20);
        assertEquals(duration, ad.getLoadStartTimeText());
        assertEquals(Long.parseLong(duration), ad.getLoadStartTime());
        assertEquals(List.of("10012" + duration), logged(LogTags.TAG));
    }

    @Test
    public void retryDelayDoublesUpToCap() {
        AdBase ad = new TestAdView();
        // The delay is 1000 ms doubled per retry: 3 gives 8000, 7 would give 128000 but is
        // expected to stop at 64000, and a negative count gives 0.
        ad.retryCount = 0;
        assertEquals(1000, ad.getRetryDelay());
        ad.retryCount = 3;
        assertEquals(8000, ad.getRetryDelay());
        ad.retryCount = 7;
        assertEquals(64000, ad.getRetryDelay());
        ad.retryCount = -1;
        assertEquals(0, ad.getRetryDelay());
    }

    @Test
    public void normalizeAdTypeKeepsOnlyKnownTypes() {
        for (String type : new String[]{"interstitial", "rewarded_video", "banner", "native"}) {
            assertEquals(type, AdBase.normalizeAdType(type));
        }
        // Matching is exact and case-sensitive, and null is not guarded.
        assertEquals("", AdBase.normalizeAdType("Banner"));
        assertEquals("", AdBase.normalizeAdType("video"));
        assertThrows(NullPointerException.class, () -> AdBase.normalizeAdType(null));
    }

    @Test
    public void reportEventTracksFiveNamedValues() {
        new TestAdView().reportEvent(1.5, "shown", "impression", "a", "b");
        assertEquals(List.of("ad_report: elapsed=1.5, comment=shown, event=impression, value1=a, value2=b"),
                logged(LogTags.PREFIX + "Analytics"));
    }
}
