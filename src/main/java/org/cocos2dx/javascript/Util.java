/*
 * Static helpers for the screen's width in pixels, for pixel-to-dp conversion and for turning a
 * Bitmap into JPEG bytes.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {
    public static int px2dip(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest dp instead of truncating. At density 3,
        // 300 px gives 100, and 302 px gives 100.67 + 0.5 = 101.17, so 101, where truncation would
        // give 100.
        return (int) (px / density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * JPEG, since WeChat takes a thumbnail of at most 64 KB.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail. The bitmap is recycled only after compress has
        // written every byte into out, because a recycled bitmap can't be compressed.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }
}
