/*
 * Connects JavaScript game calls to four vivo ad types: rewarded video, banner, interstitial and
 * native (feed) ads. Each public static entry point posts its work to the UI thread of
 * AppActivity.appActivity and hands it to the lazily created singleton, whose instance methods
 * call the matching ad wrapper. init() has to run before any load or show call, because the four
 * wrapper fields start as null. Results go back to script through Utility.callJavaScript:
 * VivoMgr.showVideoBack(1 or 0) after a rewarded video, and VivoMgr.showNativeAdBack(1) when a
 * native ad appears.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import org.cocos2dx.javascript.vivoAd.VivoBanner;
import org.cocos2dx.javascript.vivoAd.VivoInterstitial;
import org.cocos2dx.javascript.vivoAd.VivoNative;
import org.cocos2dx.javascript.vivoAd.VivoRewardedVideo;

public class VivoAdMgr {
    /**
     * Created on the first getInstance() call and reused after that.
     */
    public static VivoAdMgr vivoAdMgr;
    private  String TAG = "==VivoAdMgr";
    /**
     * The last native ad size passed to showNativeExpressAd, as fractions of screen width and of
     * the caller's height cH; screenHeight keeps that cH.
     */
    public float preWXinXi = 0;
    public float preHXinXi = 0;
    public int screenHeight = 0;

    VivoRewardedVideo vivoRewardedVideo = null;
    VivoBanner vivoBanner = null;
    VivoInterstitial vivoInterstitial = null;
    VivoNative vivoNative = null;

    /**
     * Set by onRewardVerify and read in onAdClose to choose the 1 or 0 result. It is reset before
     * each show, so a reward from an earlier video does not carry over.
     */
    boolean isGetVideoReward = false;


    public static VivoAdMgr getInstance() {
        if (vivoAdMgr == null) {
            vivoAdMgr = new VivoAdMgr();
        }

        return vivoAdMgr;
    }

    /**
     * Replaces all four wrappers, so calling it again drops the references to earlier wrappers and
     * anything they had loaded.
     */
    public void init() {
        vivoRewardedVideo = new VivoRewardedVideo();
        vivoBanner = new VivoBanner();
        vivoInterstitial = new VivoInterstitial();
        vivoNative = new VivoNative();
    }

    public void loadRewardVideoAd() {
        vivoRewardedVideo.loadRewardedVideo(AppActivity.appActivity);
    }

    /**
     * When no video is ready, this reports 0 at once, so the script still gets a showVideoBack
     * answer for its request.
     */
    private void showVideo(Activity activity) {
        if (vivoRewardedVideo.isAdReady()) {
            isGetVideoReward = false;
            vivoRewardedVideo.show(activity, new VivoRewardedVideo.VivoVideoAdListener() {
                @Override
                public void onRewardVerify() {
                    Log.d(TAG, "onRewardVerify=");
                    isGetVideoReward = true;

                }

                @Override
                public void onAdClose() {
                    Log.d(TAG, "onAdClose=");
                    // The reward counts only if verification came before the close. For example,
                    // if the user closes early, onRewardVerify never fires and showVideoBack(0) is
                    // sent.
                    if (isGetVideoReward) {
                        Utility.callJavaScript(String.format("VivoMgr.showVideoBack(%s)", 1));
                    } else {
                        Utility.callJavaScript(String.format("VivoMgr.showVideoBack(%s)", 0));
                    }
                }
            });
        } else {
            Utility.callJavaScript(String.format("VivoMgr.showVideoBack(%s)", 0));
        }
    }

    public void loadBannerAd() {
        vivoBanner.loadBanner(AppActivity.appActivity);
    }

    public void showBannerUi() {
        // If no banner has loaded, nothing is added to the container.
        if (vivoBanner.isAdReady()) {
            vivoBanner.showBannerView(AppActivity.appActivity.bannerLayout);
        }
    }

    public void loadInterstitialAd() {
        vivoInterstitial.loadInterstitialAd(AppActivity.appActivity);
    }

    public void showInteractionExpressAdUi() {
        if (vivoInterstitial.isAdReady()) {
            vivoInterstitial.show();
        }
    }

    /**
     * The caller passes pixels, and the native wrapper gets the size converted to dp with
     * Util.px2dip against the activity.
     */
    public void loadNativeAd(int w, int h) {
        Log.d(TAG, w + "=" + h);
        int dpW = Util.px2dip(AppActivity.appActivity, w);
        int dpH = Util.px2dip(AppActivity.appActivity, h);
        vivoNative.loadNative(AppActivity.appActivity, dpW, dpH);
    }

    public void showNativeExpressUi() {
        if (vivoNative.isAdReady()) {
            // The ad goes into xinxiLayout, which showNativeExpressAd sizes just before this call.
            // onAdClose is empty, so the script is not told when the ad closes.
            vivoNative.show(AppActivity.appActivity.xinxiLayout, new VivoNative.VivoNativeAdListener() {
                @Override
                public void onAdShow() {
                    Utility.callJavaScript(String.format("VivoMgr.showNativeAdBack(%s)", 1));
                }

                @Override
                public void onAdClose() {

                }
            });
        }
    }


    //视频
    public static void loadVideoAd() {
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getInstance().loadRewardVideoAd();
            }
        });
    }

    public static void showVideo() {
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getInstance().showVideo(AppActivity.appActivity);
            }
        });
    }

    //banner

    public static void loadBannerAdVivo() {
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getInstance().loadBannerAd();
            }
        });
    }

    /**
     * Shows the container and clears any earlier banner before adding a new one, so repeated calls
     * do not stack views. If no banner is ready, the container stays visible but empty.
     */
    public static void showBannerAd() {
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.appActivity.bannerLayout.setVisibility(View.VISIBLE);
                AppActivity.appActivity.bannerLayout.removeAllViews();
                getInstance().showBannerUi();
            }
        });
    }

    public static void removeBannerAd() {
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.appActivity.bannerLayout.removeAllViews();
                // INVISIBLE hides the container but keeps its layout space.
                AppActivity.appActivity.bannerLayout.setVisibility(View.INVISIBLE);
            }
        });
    }

    //插屏

    public static void loadInsertAdVivo() {
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getInstance().loadInterstitialAd();
            }
        });
    }

    public static void showInsertAd() {
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getInstance().showInteractionExpressAdUi();
            }
        });
    }

    // 信息流
    public static void loadNativeAdVivo(int width, int height) {
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getInstance().loadNativeAd(width, height);
            }
        });
    }
    /**
     * w and h are fractions of screen width and of cH, and pY places the ad vertically. The three
     * fields are written on the calling thread before the UI work is posted.
     */
    public static void showNativeExpressAd(float w, float h, float pX, float pY, int cH) {
        getInstance().preWXinXi = w;
        getInstance().preHXinXi = h;
        getInstance().screenHeight = cH;

        Log.d("==showNativeExpressAd", w + "=" + h + "=" + cH);
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AppActivity.appActivity.xinxiLayout.setVisibility(View.VISIBLE);
                AppActivity.appActivity.xinxiLayout.removeAllViews();
                // Color.alpha(0) evaluates to 0, which gives a fully transparent background.
                AppActivity.appActivity.xinxiLayout.setBackgroundColor(Color.alpha(0));
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) AppActivity.appActivity.xinxiLayout.getLayoutParams();
                // Width is measured against the real screen width, while height and position use
                // the caller's cH.
                int width = Util.getScreenWidth(AppActivity.appActivity);
                float heightF = cH;
                // pY is the ad centre as a fraction of the height, measured from the bottom
                int top = (int) ((heightF - pY * heightF) - (h * heightF * 0.5));

                Log.d("==initXinXiLayout=", "" + top + "==" + cH + "==" + width);

                // For example, a 1080 px screen with w = 0.9 gives a 972 px wide container.
                lp.width = (int) (width * w);
                lp.height = (int) (heightF * h);
                lp.topMargin = top;

                // Called only after the container is sized, because the native wrapper adds its
                // view into xinxiLayout.
                getInstance().showNativeExpressUi();
            }
        });
    }

    public static void removeNativeExpressAd(){
        AppActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.appActivity.xinxiLayout.removeAllViews();
                AppActivity.appActivity.xinxiLayout.setVisibility(View.INVISIBLE);
            }
        });
    }
}
