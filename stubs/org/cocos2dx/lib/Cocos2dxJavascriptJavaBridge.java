/*
 * Plain stand-in for the cocos2d-x engine's JS bridge: with no script engine here, it logs each
 * script that it is given, under the tag Cocos2dxJS.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String value) {
        Log.i("Cocos2dxJS", value);
        return 0;
    }
}
