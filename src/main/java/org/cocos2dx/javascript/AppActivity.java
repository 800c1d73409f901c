/*
 * Builds the game's screen and starts its services. On create it stores itself in a static field,
 * adds two empty FrameLayouts to the engine's frame (one along the bottom for the banner and one
 * at the top centre for the native ad), and then starts the ad, Vivo account and WeChat managers.
 * Other classes reach the activity and its layouts through appActivity, as Utility does to post
 * scripts.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. Adds the banner strip and the native ad's layout to the engine's frame and
 * starts the managers that the game's script calls.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Null until onCreate runs, so anything that posts through it, such as Utility.callJavaScript,
     * works only after the activity has been created.
     */
    public static AppActivity appActivity;
    public FrameLayout bannerLayout;
    public FrameLayout xinxiLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appActivity = this;

        bannerLayout = new FrameLayout(this);
        // mFrameLayout exists only after super.onCreate, so these steps must come after that call;
        // the banner strip spans the full width along the bottom and is as tall as its content.
        mFrameLayout.addView(bannerLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // VivoAdMgr sizes and places it through its FrameLayout.LayoutParams.
        xinxiLayout = new FrameLayout(this);
        mFrameLayout.addView(xinxiLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        VivoAdMgr.getInstance().init();
        VivoMgr.getInstance().initSdk(this);
        WXManager.getInstance().regToWx();
    }
}
