/*
 * Tests WXManager's login, image sharing and version checks against the WeChat open SDK, with
 * Robolectric standing in for the phone. Requests are read from the intents the SDK starts for the
 * WeChat package. Answers go back through the SDK's MMessageActV2 to WXEntryActivity, which must
 * finish at once. A login code must reach the script, a cancel or a finished share must show a
 * toast, and sharing must check the file before it sends anything.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The tests play the WeChat app: they read its requests and send its answers. */
public class WXManagerTest extends GameTest {

    /**
     * Runs pending work first, then takes the next intent the app started and checks that it
     * targets the WeChat package; the request is rebuilt from its extras.
     */
    private Intent sentToWeChat() {
        idle();
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        return intent;
    }

    /**
     * Packs the response's fields, the token key and a sendresp URI carrying WXAPPID into the
     * arguments the SDK sends with a reply.
     */
    private WXEntryActivity answer(BaseResp resp) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        args.content = "weixin://sendresp?appid=" + Constants.WXAPPID;
        MMessageActV2.send(activity, args);
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        // The entry activity must sit at the package's .wxapi.WXEntryActivity and be declared in
        // the manifest, or resolveActivity returns null.
        assertEquals(activity.getPackageName() + ".wxapi.WXEntryActivity", intent.getComponent().getClassName());
        assertNotNull(activity.getPackageManager().resolveActivity(intent, 0));
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        // WXEntryActivity must finish itself once it has handled the reply.
        assertTrue(entry.isFinishing());
        return entry;
    }

    @Test
    public void wxLoginGivesTheCodeToTheScriptAndCancelShowsAToast() {
        WXManager.wxLogin();
        // The request read back from the intent must ask for the snsapi_userinfo scope.
        assertEquals("snsapi_userinfo", new SendAuth.Req(sentToWeChat().getExtras()).scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code42";
        answer(resp);
        assertTrue(scripts().contains("WXManager.onWxLoginBack('code42')"));

        // The same response is sent again with the cancel code; it must show a toast and send no
        // second script, so the script count stays 1.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        answer(resp);
        assertEquals("取消授权", ShadowToast.getTextOfLatestToast());
        assertEquals(1, scripts().size());
    }

    @Test
    public void shareImgSendsTheImageWithAThumbnailToTheSceneOfItsType() throws Exception {
        WXManager.shareImg(1, "ignored");
        idle();
        // the storage root is read once a process, so the first test's stays
        String missing = ShadowToast.getTextOfLatestToast();
        // The toast gives the full path that was tried, which ends in test.png at the external
        // storage root.
        assertTrue(missing.startsWith("文件不存在 path = /"));
        assertTrue(missing.endsWith("/" + Environment.getExternalStorageDirectory().getName() + "/test.png"));
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());

        // The path is cut out of the toast, so the file is written exactly where WXManager looked.
        File png = new File(missing.substring("文件不存在 path = ".length()));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write("not an image".getBytes());
        }
        // as on a device, a file that is no image decodes to null
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        WXManager.shareImg(1, "ignored");
        idle();
        assertEquals("图片无法读取 path = " + png, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());

        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 400 by 300 PNG; the thumbnail must come back 150 by 150 even though the image is
            // not square.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (int type : new int[] {1, 2}) {
            WXManager.shareImg(type, "ignored");
            SendMessageToWX.Req req = new SendMessageToWX.Req(sentToWeChat().getExtras());
            // Type 2 must go to the timeline and type 1 to a chat session.
            assertEquals(type == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession, req.scene);
            Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
            assertEquals(150, thumb.getWidth());
            assertEquals(150, thumb.getHeight());
        }
        // One answer is enough, since only the toast for a finished share is checked.
        answer(new SendMessageToWX.Resp());
        assertEquals("分享完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checksTheWeChatVersionAndAndroidVersion() {
        // The installed package's OPEN_SDK_VERSION metadata must make checkVersionValid false for
        // the first value and true for the second, so the accepted minimum lies between them.
        for (int version : new int[] {654314751, 654314752}) {
            PackageInfo weChat = new PackageInfo();
            weChat.packageName = "com.tencent.mm";
            weChat.applicationInfo = new ApplicationInfo();
            weChat.applicationInfo.packageName = "com.tencent.mm";
            weChat.applicationInfo.metaData = new Bundle();
            weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", version);
            shadowOf(activity.getPackageManager()).installPackage(weChat);
            assertEquals(version == 654314752, WXManager.checkVersionValid(activity));
        }
        assertTrue(WXManager.checkAndroidNotBelowN());
    }
}
