/*
 * Sends a result from Java back to the game's script; it reads AppActivity.appActivity, so it can
 * be used only after the activity's onCreate.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Utility {
    /**
     * Hands the script to the engine's JS bridge, on the engine's GL thread.
     */
    public static void callJavaScript(final String script) {
        // The script runs later on the GL thread, not before callJavaScript returns, which is why
        // the tests idle the looper before reading scripts().
        AppActivity.appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}
