/*
 * Wraps vivo union SDK login and exit for the game script. initSdk must be called first: it stores
 * the activity used for the login toast and the login call, starts the SDK through
 * VivoUnionHelper, and registers mAccountCallback. Login results reach the script as
 * VivoMgr.onLoginBack(flag, authToken, userInfo, openId). The flag is 1 on success, and 0 with
 * placeholder 0 values on logout or cancel.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.cocos2dx.javascript.util.VivoUnionHelper;

public class VivoMgr {

    protected static VivoMgr instance;
    String TAG = "==VivoMgr=";

    Activity activity = null;

    public static VivoMgr getInstance()
    {
        if( instance == null)
        {
            instance = new VivoMgr();
        }
        return instance;
    }

    public void initSdk(Activity activity){
        this.activity = activity;
        VivoUnionHelper.initSdk(MyApplication.myApp, false);
        //账号登录回调设置
        VivoUnionSDK.registerAccountCallback(this.activity, mAccountCallback);
    }

    private VivoAccountCallback mAccountCallback = new VivoAccountCallback() {
        @Override
        public void onVivoAccountLogin(final String openId, String authToken, String userInfo) {
            Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();

            // Looks up orders missed before this login with the new auth token, before the script
            // hears about the login.
            VivoUnionHelper.queryMissOrderResult(authToken);
            Utility.callJavaScript(String.format("VivoMgr.onLoginBack(%s,'%s','%s','%s')",1, authToken, userInfo, openId));
        }

        @Override
        public void onVivoAccountLogout(int code) {
            // Logout and cancel send the same call, so the script cannot tell them apart, and the
            // logout code is not passed on.
            Utility.callJavaScript(String.format("VivoMgr.onLoginBack(%s,'%s','%s','%s')",0, 0, 0, 0));
        }

        @Override
        public void onVivoAccountLoginCancel() {
            Utility.callJavaScript(String.format("VivoMgr.onLoginBack(%s,'%s','%s','%s')",0, 0, 0, 0));
        }
    };

    public void loginVivoAccount(){
        VivoUnionHelper.login(activity);
    }

    public static void login(){
        Log.d("====why==","login");
        getInstance().loginVivoAccount();
    }

    /**
     * Shows the SDK's exit dialog. Only confirming finishes the activity; cancelling leaves the
     * game running.
     */
    public static void exitGame() {
        VivoUnionSDK.exit(AppActivity.appActivity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                // 确认退出游戏
                AppActivity.appActivity.finish();
            }

            @Override
            public void onExitCancel() {
                // 点击退出游戏的取消按钮
            }
        });
    }
}
