/*
 * Receives WeChat callbacks. WeChat starts this activity with an intent, and IWXAPI.handleIntent
 * decodes it and passes it to onReq or onResp. onResp acts on the error code and command type: a
 * successful login sends the auth code to the script through WXManager.onWxLoginBack, a finished
 * share shows a toast, and a cancelled login shows a toast. The activity finishes after each
 * response, so it does not stay on screen.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds its own IWXAPI with the same app id as WXManager.regToWx. If handleIntent throws,
        // the error is only printed, onResp never runs, and the activity stays open.
        api = WXAPIFactory.createWXAPI(this, Constants.WXAPPID, false);
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current when the running activity is reused for a new
        // callback.
        setIntent(intent);
        api.handleIntent(intent, this);

    }

    @Override
    public void onReq(BaseReq req) {
        Log.d("====onResp=", "1111");
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Log.d("====onResp=", "000");

                if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

                } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    Toast.makeText(this, "分享完成", Toast.LENGTH_LONG).show();
                } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    // The cast holds because the command type is checked just above.
                    SendAuth.Resp loginResp = (SendAuth.Resp) resp;
                    String code = loginResp.code;
                    Log.d("====onRcode", "received");
                    // The script gets the code inside single quotes as its only argument.
                    Utility.callJavaScript(String.format("WXManager.onWxLoginBack('%s')",code));
                }

                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.d("====onResp=", "111");
                if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

                } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {

                } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    Toast.makeText(this, "取消授权", Toast.LENGTH_LONG).show();
                }
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                Log.d("====onResp=", "ERR_UNSUPPORT");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.d("====onResp=", "ERR_AUTH_DENIED");
                break;
        }

        // Runs after every error code, including codes without a case, so the activity closes
        // after each response.
        finish();
    }
}
