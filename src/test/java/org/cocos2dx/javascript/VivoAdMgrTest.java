/*
 * Drives VivoAdMgr's static entry points against the VivoAd stub and checks what the player sees
 * and what reaches the script: the video's reward result, the banner's view count and visibility,
 * that the interstitial needs a load, and where the native ad is placed. Each load is followed by
 * idle, because the stub reports onAdLoaded through the main looper.
 */
package org.cocos2dx.javascript;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.ad.VivoAd;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

public class VivoAdMgrTest extends GameTest {
    @Test
    public void videoRewardsOnlyAWatchedVideo() {
        VivoAdMgr.loadVideoAd();
        idle();
        VivoAdMgr.showVideo();
        click(BUTTON_POSITIVE);
        // closed early; then shown again, used up
        VivoAdMgr.showVideo();
        // Both results are 0: the first video was dismissed before the stub's reward timer fired,
        // and the second call came with no new load.
        assertEquals(List.of("VivoMgr.showVideoBack(0)", "VivoMgr.showVideoBack(0)"), scripts());

        VivoAdMgr.loadVideoAd();
        idle();
        VivoAdMgr.showVideo();
        // Moving the looper clock forward by VIDEO_MS fires the stub's reward callback before the
        // dialog closes, so the third script is showVideoBack(1).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(VivoAd.VIDEO_MS));
        click(BUTTON_POSITIVE);
        assertEquals("VivoMgr.showVideoBack(1)", scripts().get(2));
    }

    @Test
    public void bannerShowsOneViewAndHidesOnRemove() {
        VivoAdMgr.loadBannerAdVivo();
        idle();
        VivoAdMgr.showBannerAd();
        // A second showBannerAd must not add a second view, as the child count of 1 below checks.
        VivoAdMgr.showBannerAd();
        idle();
        assertEquals(1, activity.bannerLayout.getChildCount());
        assertEquals("广告", ((TextView) activity.bannerLayout.getChildAt(0)).getText());
        assertEquals(View.VISIBLE, activity.bannerLayout.getVisibility());

        VivoAdMgr.removeBannerAd();
        idle();
        assertEquals(0, activity.bannerLayout.getChildCount());
        // Removal empties the layout and hides it with INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, activity.bannerLayout.getVisibility());
    }

    @Test
    public void interstitialShowsOnlyWhenLoaded() {
        VivoAdMgr.showInsertAd();
        idle();
        // With no load yet, showInsertAd must open no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        VivoAdMgr.loadInsertAdVivo();
        idle();
        VivoAdMgr.showInsertAd();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void nativeAdIsLoadedInDpAndPlacedInXinxiLayout() {
        // xxhdpi gives density 3. The test expects the size to reach the ad in dp: 900 and 300 px
        // are 300 and 100 dp, which the stub multiplies by 3 back to the 900 and 300 px asserted
        // below.
        VivoAdMgr.loadNativeAdVivo(900, 300);
        idle();
        VivoAdMgr.showNativeExpressAd(0.5f, 0.25f, 0.5f, 0.75f, 2000);
        idle();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) activity.xinxiLayout.getLayoutParams();
        assertEquals(Util.getScreenWidth(activity) / 2, lp.width);
        assertEquals(500, lp.height);
        assertEquals(250, lp.topMargin);
        View ad = activity.xinxiLayout.getChildAt(0);
        assertEquals(900, ad.getLayoutParams().width);
        assertEquals(300, ad.getLayoutParams().height);
        // Attaching the stub's view raises onAdShow, which has to reach the script as
        // showNativeAdBack(1).
        assertEquals(List.of("VivoMgr.showNativeAdBack(1)"), scripts());

        VivoAdMgr.removeNativeExpressAd();
        idle();
        assertEquals(0, activity.xinxiLayout.getChildCount());
        assertEquals(View.INVISIBLE, activity.xinxiLayout.getVisibility());
    }
}
