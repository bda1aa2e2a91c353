/*
 * Walks one new user through the whole app against the backend that AppTest starts. The first
 * launch leads to login; registering and choosing Hindi lead to the main screen. Ten older texts
 * then go straight to the backend before a text and an image are posted from the post screen. A
 * second launch checks that the home feed, the profile tab and the category screen each show the
 * image first and the text second.
 */
package com.ellara.shareme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import com.ellara.shareme.Activities.LoginActivity;
import com.ellara.shareme.Activities.MainActivity;
import com.ellara.shareme.Activities.MsgListActivity;
import com.ellara.shareme.Activities.PostSMSActivity;
import com.ellara.shareme.content.ShareItem;

import org.junit.Test;

/** A fresh app against the backend: register, post a text and an image, find them everywhere. */
public class BackendFlowTest extends AppTest {

    /**
     * Reads the adapter's item rather than a bound row, so it also works for positions that are
     * off screen.
     */
    private static String text(AbsListView list, int position) {
        return ((ShareItem) list.getAdapter().getItem(position)).getText();
    }

    @Test
    public void aFreshAppPostsAndFindsItsMessagesEverywhere() throws Exception {
        LoginActivity login = follow(launch(), LoginActivity.class);
        ((EditText) login.findViewById(R.id.userNameEditText)).setText("Asha");
        ((EditText) login.findViewById(R.id.mobileNumberEditText)).setText("9876543210");
        tap(login.getWindow().getDecorView(), "Login");
        DialogFragment language = (DialogFragment) login.getFragmentManager().findFragmentByTag("Select Language");
        language.getView().findViewById(R.id.hindibutton).performClick();
        MainActivity main = follow(login, MainActivity.class);
        // These go out before the posts made from the post screen, so in the newest-first lists
        // they sort below those posts.
        for (int i = 0; i < 10; i++) {
            post(1, "earlier " + i, 2);
        }

        shadowOf(main).clickMenuItem(R.id.action_post);
        PostSMSActivity text = follow(main, PostSMSActivity.class);
        ((EditText) text.findViewById(R.id.messageEditText)).setText("my text");
        text.findViewById(R.id.post_sms).performClick();
        pickCategory(text, 1);

        shadowOf(main).clickMenuItem(R.id.action_post);
        PostSMSActivity image = follow(main, PostSMSActivity.class);
        pickImage(image, bitmap(60, 40, Color.MAGENTA));
        pickCategory(image, 1);

        MainActivity again = follow(launch(), MainActivity.class);
        // After the posts the main screen opens on Profile once.
        tapTab(again, 0);
        View feed = page(again, 0).findViewById(R.id.my_recycler_view);
        AbsListView home = rows(feed);
        // Content type 2 marks the image post (cid 2 in post()); it was posted last, so it heads
        // the feed and the text follows it.
        assertEquals(2, ((ShareItem) home.getAdapter().getItem(0)).getContentType());
        assertEquals("my text", text(home, 1));
        home.getChildAt(0).findViewById(R.id.imagedownloadbutton).performClick();
        idle();
        // The row is fetched again after idle(), so the check sees the row as bound after the tap.
        assertEquals(View.GONE, rows(feed).getChildAt(0).findViewById(R.id.imagedownloadbutton).getVisibility());
        // One scroll brings the second page of six: the twelve posts fill rows 0 to 6 and 8 to 12
        // around the ad at row 7, so the oldest text ends up last.
        scrollToEnd(feed);
        assertEquals("earlier 0", text(home, home.getCount() - 1));

        tapTab(again, 3);
        AbsListView mine = rows(page(again, 3).findViewById(R.id.my_recycler_view));
        // Only the two posts sent from the post screen show here; the ten sent straight to the
        // backend do not.
        assertEquals(2, mine.getCount());
        assertEquals(2, ((ShareItem) mine.getAdapter().getItem(0)).getContentType());
        assertEquals("my text", text(mine, 1));

        tapTab(again, 1);
        rows(page(again, 1).findViewById(R.id.my_recycler_view)).getChildAt(1).findViewById(R.id.backgroundView).performClick();
        MsgListActivity love = follow(again, MsgListActivity.class);
        AbsListView category = rows(love.findViewById(R.id.my_recycler_view));
        assertEquals(2, ((ShareItem) category.getAdapter().getItem(0)).getContentType());
        assertEquals("my text", text(category, 1));
    }
}
