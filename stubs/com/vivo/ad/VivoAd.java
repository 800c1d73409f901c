/*
 * Plain stand-in for the Vivo ad network, which is not rebuilt here; one class serves all four
 * kinds. A load answers on the main looper that the ad has loaded. A banner or native ad is a plain
 * view in one solid colour with the word 广告 (native: at the dp size asked), and says that it
 * showed once it is attached. An interstitial or video is a dialog with that view and a 关闭 button;
 * a video verifies the reward once it has played VIDEO_MS on the main looper's clock.
 */
package com.vivo.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class VivoAd {
    public static final int BANNER = 0, INTERSTITIAL = 1, VIDEO = 2, NATIVE = 3;
    public static final long VIDEO_MS = 15000;
    private static final int[] COLOURS = {0xFFC62828, 0xFF2E7D32, 0xFF6A1B9A, 0xFF1565C0};

    public interface Listener {
        void onAdLoaded();

        default void onAdShow() {
        }

        default void onRewardVerify() {
        }

        default void onAdClose() {
        }
    }

    private final Activity activity;
    private final int kind, dpWidth, dpHeight;
    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public VivoAd(Activity activity, int kind, int dpWidth, int dpHeight, Listener listener) {
        this.activity = activity;
        this.kind = kind;
        this.dpWidth = dpWidth;
        this.dpHeight = dpHeight;
        this.listener = listener;
    }

    public void load() {
        handler.post(listener::onAdLoaded);
    }

    public View getView() {
        TextView view = new TextView(activity);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(COLOURS[kind]);
        if (kind == NATIVE) {
            float density = activity.getResources().getDisplayMetrics().density;
            view.setLayoutParams(new FrameLayout.LayoutParams((int) (dpWidth * density), (int) (dpHeight * density)));
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public void show() {
        Runnable played = listener::onRewardVerify;
        new AlertDialog.Builder(activity).setView(getView())
                .setPositiveButton("关闭", null)
                .setOnDismissListener(dialog -> {
                    handler.removeCallbacks(played);
                    listener.onAdClose();
                })
                .show();
        if (kind == VIDEO) {
            handler.postDelayed(played, VIDEO_MS);
        }
    }
}
