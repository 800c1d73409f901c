/* Plain stand-in for the Vivo union SDK's account callback (the sign-in service is not rebuilt). */
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String openId, String authToken, String userInfo);

    void onVivoAccountLogout(int code);

    void onVivoAccountLoginCancel();
}
