/*
 * Loads a banner with no size and, on show, adds the ad's view to the given layout; showing leaves
 * ready as it was.
 */
package org.cocos2dx.javascript.vivoAd;

import android.app.Activity;
import android.widget.FrameLayout;

import com.vivo.ad.VivoAd;

public class VivoBanner extends VivoAdBase {
    public void loadBanner(Activity activity) {
        load(activity, VivoAd.BANNER, 0, 0);
    }

    public void showBannerView(FrameLayout layout) {
        layout.addView(ad.getView());
    }
}
