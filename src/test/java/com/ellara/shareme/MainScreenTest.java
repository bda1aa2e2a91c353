/*
 * Drives the signed-in main screen under Robolectric: each test sets the login flag, opens the
 * screen, then checks that the four tabs switch pages, that two menu items start the settings and
 * post screens, and that the back key asks before exiting. The exit test swaps in a JVM security
 * manager only around the click that ends the app, and puts the earlier one back afterwards, so
 * later tests run under the same JVM settings.
 */
package com.ellara.shareme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellara.shareme.Activities.MainActivity;
import com.ellara.shareme.Activities.PostSMSActivity;
import com.ellara.shareme.Activities.SettingActivity;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** Job 5: the main screen's tabs, menu and exit. */
public class MainScreenTest extends AppTest {

    private MainActivity open() {
        // Committed before launch so the flag is already stored when the app starts; the test then
        // expects launch to lead to the main screen.
        prefs().edit().putBoolean("ISLOGIN", true).commit();
        return follow(launch(), MainActivity.class);
    }

    @Test
    public void eachTabShowsItsPage() {
        MainActivity main = open();
        ViewGroup tabs = main.findViewById(R.id.tabs);
        String[] titles = {"Home", "Search", "Likes", "Profile"};
        for (int i = 0; i < 4; i++) {
            // Tab i's title is the text of its first child view, so tab 0 must read Home and tab 3
            // must read Profile.
            assertEquals(titles[i], ((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0)).getText().toString());
            tabs.getChildAt(i).performClick();
            for (int j = 0; j < 4; j++) {
                // After clicking tab i, only page i is visible and the other three are GONE, not
                // INVISIBLE; for example, clicking tab 2 leaves pages 0, 1 and 3 gone.
                assertEquals(i == j ? View.VISIBLE : View.GONE, page(main, j).getVisibility());
            }
        }
    }

    @Test
    public void theMenuOpensSettingsAndThePostScreen() {
        MainActivity main = open();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        follow(main, SettingActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_post);
        follow(main, PostSMSActivity.class);
    }

    @Test
    public void backAsksFirstAndYesExits() {
        MainActivity main = open();
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit Application?", shadowOf(dialog).getTitle().toString());
        // The negative button only closes the dialog, and the activity must keep running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // A one-element array lets the anonymous manager record the status; it stays -1 if exit is
        // never reached.
        final int[] exitStatus = {-1};
        SecurityManager host = System.getSecurityManager();
        // Keeps the test's JVM alive while recording the app's System.exit.
        System.setSecurityManager(new SecurityManager() {
            // Left empty so every other permission check passes, including putting the earlier
            // manager back in the finally block.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                // Throwing turns the app's System.exit into an exception, so the test JVM keeps
                // running.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        } finally {
            // Put back even if the click throws, so other tests do not inherit this manager.
            System.setSecurityManager(host);
        }
        // A yes moves the task to the back, kills the process and exits with status 1, and all
        // three are checked.
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(1, exitStatus[0]);
    }
}
