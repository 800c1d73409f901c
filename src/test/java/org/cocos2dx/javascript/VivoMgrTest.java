/*
 * Tests the Vivo account flow through the stub's dialogs. A sign-in must show a toast, send
 * onLoginBack(1, token, user, open id) to the script and query missed orders with that token. A
 * cancel must send zeros, and exit must finish the activity only on confirm.
 */
package org.cocos2dx.javascript;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VivoMgrTest extends GameTest {
    @Test
    public void loginReportsTheSignInOrTheCancel() {
        VivoMgr.login();
        click(BUTTON_POSITIVE);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        Matcher login = Pattern.compile("VivoMgr.onLoginBack\\(1,'(token\\w+)','user\\w+','open\\w+'\\)").matcher(scripts().get(0));
        assertTrue(login.matches());
        // Log index 1 is checked because index 0 is the stub's initSdk line, written when the
        // activity started.
        assertEquals("queryMissOrderResult " + login.group(1), ShadowLog.getLogsForTag("VivoUnionSDK").get(1).msg);

        VivoMgr.login();
        click(BUTTON_NEGATIVE);
        assertEquals("VivoMgr.onLoginBack(0,'0','0','0')", scripts().get(1));
    }

    @Test
    public void exitGameFinishesOnlyOnConfirm() {
        VivoMgr.exitGame();
        click(BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        VivoMgr.exitGame();
        click(BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
