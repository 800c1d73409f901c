/*
 * Sends WeChat requests for login and image sharing. regToWx must run first, because it creates
 * the static api used by wxLogin, wxShareImg and checkVersionValid. shareImg moves to the UI
 * thread and calls wxShareImg, which shares the file test.png at the external storage root with a
 * 150 px thumbnail. The login answer does not come back here: WeChat delivers it to
 * WXEntryActivity.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class WXManager {
    public static WXManager wxManager;

    public static WXManager getInstance() {
        if (wxManager == null) {
            wxManager = new WXManager();
        }

        return wxManager;
    }

    public static IWXAPI api;
    /**
     * Read once when the class loads, so AppActivity must already hold a context the first time
     * WXManager is used.
     */
    static Context context = AppActivity.getContext();
    private static final String SDCARD_ROOT = Environment.getExternalStorageDirectory()
            .getAbsolutePath();

    public void regToWx() {
        api = WXAPIFactory.createWXAPI(context, Constants.WXAPPID, false);
        api.registerApp(Constants.WXAPPID);
    }

    private final static int THUMB_SIZE = 150;
    // type 2 shares to the timeline, anything else to a chat
    public void wxShareImg(int type, String url) {
        int WXScene = type == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        String filePath = SDCARD_ROOT + "/test.png";

        Log.d("=====shareImg=1=",filePath);

        File file = new File(filePath);
        // A missing file stops here with a toast showing the path, and nothing is sent.
        if (!file.exists()) {
            Log.d("=====shareImg==","5");
            Toast.makeText(context, "文件不存在 path = " + filePath, Toast.LENGTH_LONG).show();
            return;
        }

        Log.d("=====shareImg=2=","2");

        WXImageObject imageObject = new WXImageObject();
        // The full image is passed by path for WeChat to read; only the thumbnail is embedded as
        // bytes.
        imageObject.setImagePath(filePath);
        Log.d("=====shareImg=4=","4");

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        Bitmap bmp = BitmapFactory.decodeFile(filePath);
        if (bmp == null) {
            // A file that cannot be decoded as an image shows a toast and sends nothing.
            Toast.makeText(context, "图片无法读取 path = " + filePath, Toast.LENGTH_LONG).show();
            return;
        }
        // The thumbnail is forced to 150 by 150 regardless of aspect ratio. The full-size bitmap
        // is recycled right after, because only the thumbnail is kept.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        bmp.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Gives "img" followed by the current time in milliseconds.
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = WXScene;
        api.sendReq(req);
    }

    public static void wxLogin() {
        Log.i("cxw", "wxLogin()wxLogin()");
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks for access to the user's profile, and WeChat returns the
        // state value with its response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_kxddx_20210313";
        api.sendReq(req);
    }

    public static void shareImg(int type, String path) {
        AppActivity activity = (AppActivity) AppActivity.getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WXManager.getInstance().wxShareImg(type, path);
            }
        });
    }

    /**
     * Joins the prefix with System.currentTimeMillis(); a null type gives only the millisecond
     * count. Two calls in the same millisecond produce the same id.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * check whether the installed WeChat supports the required API level
     */
    public static boolean checkVersionValid(Context context) {
        // True when WeChat reports a supported API level at or above the fixed threshold. regToWx
        // must have set api first.
        return api.getWXAppSupportAPI() >= 654314752;
    }

    /**
     * check whether the android version >= 7.0
     */
    public static boolean checkAndroidNotBelowN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
