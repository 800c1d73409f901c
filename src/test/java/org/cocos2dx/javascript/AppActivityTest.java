/*
 * Checks what launching the game leaves behind: the static application and activity fields, the
 * engine context, both ad layouts attached to the engine's frame, and the started ad, Vivo and
 * WeChat managers.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import org.junit.Test;

public class AppActivityTest extends GameTest {
    @Test
    public void startsTheGameWithItsLayoutsAndManagers() {
        assertSame(activity.getApplication(), MyApplication.myApp);
        assertSame(activity, AppActivity.appActivity);
        assertSame(activity, AppActivity.getContext());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content view's first child is the engine's mFrameLayout, to which onCreate added
        // both layouts.
        ViewGroup frame = (ViewGroup) content.getChildAt(0);
        assertSame(frame, activity.bannerLayout.getParent());
        assertSame(frame, activity.xinxiLayout.getParent());
        assertNotNull(VivoAdMgr.getInstance().vivoNative);
        assertSame(activity, VivoMgr.getInstance().activity);
        assertNotNull(WXManager.api);
    }
}
