/*
 * A thin static wrapper over the Vivo union SDK for init with VIVO_APPID, account login and the
 * missed-order query. Each method makes one SDK call, and the login result comes back through the
 * VivoAccountCallback registered with the SDK, not through this class.
 */
package org.cocos2dx.javascript.util;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.vivo.unionsdk.open.VivoUnionSDK;

import org.cocos2dx.javascript.Constants;

public class VivoUnionHelper {
    private static final String TAG = "==VivoUnionHelper";

    public static void initSdk(Application application, boolean isDebug) {
        VivoUnionSDK.initSdk(application, Constants.VIVO_APPID, isDebug);
    }

    public static void login(Activity activity) {
        VivoUnionSDK.login(activity);
    }

    /**
     * Asks for the orders that were paid but not delivered to this account.
     */
    public static void queryMissOrderResult(String authToken) {
        // Each returned order number is only logged; an empty list logs nothing.
        for (String orderNumber : VivoUnionSDK.queryMissOrderResult(authToken)) {
            Log.d(TAG, "missed order " + orderNumber);
        }
    }
}
