/*
 * A base for the Robolectric tests. Before each test it launches the activity named by the
 * manifest's launcher intent. Its helpers run pending main-looper work, press dialog buttons and
 * read the scripts given to the JS bridge. The stubbed GL thread and the ad callbacks post to the
 * main looper, so tests must idle it before checking results; click and scripts do this
 * themselves.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** Starts the game as a device does, from the manifest's launcher intent. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    AppActivity activity;

    @Before
    public void startGame() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Taking the class from the manifest means the cast below fails the test if the launcher
        // activity is not AppActivity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start and resume, so onCreate's layouts and managers exist when a
        // test starts.
        activity = (AppActivity) Robolectric.buildActivity(launcher, launch).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a button of the dialog on top, such as DialogInterface.BUTTON_POSITIVE. */
    static void click(int button) {
        // Idles first so that a dialog opened by posted work exists, and afterwards so that the
        // button's callbacks have run.
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /** The scripts that the engine's JS bridge was given. */
    static List<String> scripts() {
        idle();
        return ShadowLog.getLogsForTag("Cocos2dxJS").stream().map(log -> log.msg).collect(Collectors.toList());
    }
}
