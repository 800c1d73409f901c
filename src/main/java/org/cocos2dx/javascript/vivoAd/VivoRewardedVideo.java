/*
 * Wraps a rewarded video: show stores the listener, clears ready and plays the ad, and the SDK's
 * onRewardVerify and onAdClose are then passed to that listener.
 */
package org.cocos2dx.javascript.vivoAd;

import android.app.Activity;

import com.vivo.ad.VivoAd;

public class VivoRewardedVideo extends VivoAdBase {
    private VivoVideoAdListener listener;

    public interface VivoVideoAdListener {
        void onRewardVerify();

        void onAdClose();
    }

    public void loadRewardedVideo(Activity activity) {
        load(activity, VivoAd.VIDEO, 0, 0);
    }

    /**
     * The ad was loaded for the activity it shows in.
     */
    public void show(Activity activity, VivoVideoAdListener listener) {
        // Set before ad.show, because the SDK's reward and close callbacks read it.
        this.listener = listener;
        ready = false;
        ad.show();
    }

    @Override
    public void onRewardVerify() {
        listener.onRewardVerify();
    }

    @Override
    public void onAdClose() {
        listener.onAdClose();
    }
}
