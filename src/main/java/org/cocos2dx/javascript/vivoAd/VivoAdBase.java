/*
 * A base for the four ad wrappers: load makes a fresh VivoAd with the wrapper itself as listener,
 * and the SDK's onAdLoaded sets ready.
 */
package org.cocos2dx.javascript.vivoAd;

import android.app.Activity;

import com.vivo.ad.VivoAd;

/**
 * What the four ad wrappers share: an ad is ready once the SDK says it has loaded.
 */
abstract class VivoAdBase implements VivoAd.Listener {
    VivoAd ad = null;
    boolean ready = false;

    void load(Activity activity, int kind, int dpWidth, int dpHeight) {
        // Cleared before the new load, so a reload doesn't report the previous ad as ready.
        ready = false;
        ad = new VivoAd(activity, kind, dpWidth, dpHeight, this);
        ad.load();
    }

    @Override
    public void onAdLoaded() {
        ready = true;
    }

    public boolean isAdReady() {
        return ready;
    }
}
