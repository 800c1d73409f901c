/*
 * Holds the app ids passed to the SDKs: VivoUnionHelper.initSdk uses VIVO_APPID, and the WeChat
 * test puts WXAPPID in its reply's URI.
 */
package org.cocos2dx.javascript;

/**
 * Settings: the ids that WeChat and Vivo issued for this game.
 */
public class Constants {
    public static final String WXAPPID = "wx0000000000000000";
    public static final String VIVO_APPID = "100000000";
}
