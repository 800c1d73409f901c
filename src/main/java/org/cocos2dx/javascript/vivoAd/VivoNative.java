/*
 * Wraps a native ad: it loads at a size in dp, and show adds the ad's view to the given layout and
 * passes the SDK's show and close callbacks to the listener given to show.
 */
package org.cocos2dx.javascript.vivoAd;

import android.app.Activity;
import android.widget.FrameLayout;

import com.vivo.ad.VivoAd;

public class VivoNative extends VivoAdBase {
    private VivoNativeAdListener listener;

    public interface VivoNativeAdListener {
        void onAdShow();

        void onAdClose();
    }

    public void loadNative(Activity activity, int dpWidth, int dpHeight) {
        load(activity, VivoAd.NATIVE, dpWidth, dpHeight);
    }

    public void show(FrameLayout layout, VivoNativeAdListener listener) {
        // Stored before addView, because attaching the view can raise onAdShow at once, and
        // onAdShow reads listener.
        this.listener = listener;
        ready = false;
        layout.addView(ad.getView());
    }

    @Override
    public void onAdShow() {
        listener.onAdShow();
    }

    @Override
    public void onAdClose() {
        listener.onAdClose();
    }
}
