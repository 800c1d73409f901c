/*
 * Loads an interstitial; show clears ready first, so the ad already shown is not reported ready
 * again.
 */
package org.cocos2dx.javascript.vivoAd;

import android.app.Activity;

import com.vivo.ad.VivoAd;

public class VivoInterstitial extends VivoAdBase {
    public void loadInterstitialAd(Activity activity) {
        load(activity, VivoAd.INTERSTITIAL, 0, 0);
    }

    public void show() {
        ready = false;
        ad.show();
    }
}
