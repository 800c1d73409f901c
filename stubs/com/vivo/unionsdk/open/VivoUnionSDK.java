/*
 * Plain stand-in for the Vivo union (account and billing) SDK, a sign-in and billing service that
 * is not rebuilt here. Sign-in is a dialog whose sign-in button makes a new account session; the
 * exit is a dialog with confirm and cancel; no payment is ever made, so no order is ever missed.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static VivoAccountCallback accountCallback;

    public static void initSdk(Context context, String appId, boolean isDebug) {
        // Only logs its arguments here, whereas the Vivo union SDK sets itself up for the given
        // app id.
        Log.d(TAG, "initSdk " + appId + " debug=" + isDebug);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("vivo 账号")
                .setPositiveButton("登录", (dialog, which) -> {
                    String session = UUID.randomUUID().toString().replace("-", "");
                    accountCallback.onVivoAccountLogin("open" + session.substring(0, 8),
                            "token" + session, "user" + session.substring(8, 16));
                })
                .setNegativeButton("取消", (dialog, which) -> accountCallback.onVivoAccountLoginCancel())
                .show();
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity).setTitle("退出游戏?")
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .show();
    }

    /** The orders paid for but not delivered to the account of this token: none, as nothing is paid. */
    public static List<String> queryMissOrderResult(String authToken) {
        Log.d(TAG, "queryMissOrderResult " + authToken);
        return Collections.emptyList();
    }
}
