/*
 * Plain stand-in for the cocos2d-x engine's activity (the engine is not rebuilt here): its content
 * is the game's FrameLayout, with no GL view in it, and the main looper serves as the GL thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    private static Cocos2dxActivity sContext;
    protected FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }

    public static Context getContext() {
        return sContext;
    }

    public void runOnGLThread(Runnable runnable) {
        // Posts to the main looper, unlike cocos2d-x, which queues the runnable on its GL view's
        // render thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
