/*
 * Checks the likes and profile tabs, which list the likes and own posts saved in ShareMeDbHelper.
 * One test likes a backend post from the home feed; the others seed the database directly. Each
 * test opens a row and checks the table name that the tab passes to FullMessageActivity.
 */
package com.ellara.shareme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AbsListView;
import android.view.View;
import android.widget.TextView;

import com.ellara.shareme.Activities.FullMessageActivity;
import com.ellara.shareme.Activities.MainActivity;
import com.ellara.shareme.Support.ShareMeDbHelper;
import com.ellara.shareme.content.ShareItem;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 11 and 12: the likes tab and the profile tab. */
public class LikesAndProfileTest extends AppTest {

    private static String shownText(FullMessageActivity full) {
        return ((TextView) full.findViewById(R.id.messageTextView)).getText().toString();
    }

    @Test
    public void aCardLikedOnHomeShowsOnTheLikesTabAndOpens() throws Exception {
        signIn("Asha", "9000000001");
        post(1, "liked words", 2);
        MainActivity main = follow(launch(), MainActivity.class);
        tapTab(main, 2);
        // Before any like, the likes page has no rows.
        assertEquals(0, rows(page(main, 2).findViewById(R.id.my_recycler_view)).getCount());
        // Home is out of the pager's reach from Likes, and Likes from Home: each tap attaches its page again.
        tapTab(main, 0);
        // Liking the first home card is what puts it on the likes tab.
        rows(page(main, 0).findViewById(R.id.my_recycler_view)).getChildAt(0).findViewById(R.id.likeMessageButton).performClick();
        tapTab(main, 2);
        AbsListView likes = rows(page(main, 2).findViewById(R.id.my_recycler_view));
        assertEquals(1, likes.getCount());
        likes.getChildAt(0).performClick();
        // peek leaves the intent in place, so follow() can still start it.
        assertEquals("LikeTable", shadowOf(main).peekNextStartedActivity().getStringExtra("tablename"));
        assertEquals("liked words", shownText(follow(main, FullMessageActivity.class)));
    }

    @Test
    public void theProfileTabShowsTheUserAndTheirPosts() {
        // The profile's name comes from "username" in the prefs.
        prefs().edit().putBoolean("ISLOGIN", true).putString("username", "Asha").commit();
        ShareMeDbHelper.getInstance().saveSms(item("my post", 0));
        // Built directly, without going through LaunchActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        tapTab(main, 3);
        assertEquals("Asha", ((TextView) page(main, 3).findViewById(R.id.userName)).getText().toString());
        AbsListView posts = rows(page(main, 3).findViewById(R.id.my_recycler_view));
        assertEquals(1, posts.getCount());
        posts.getChildAt(0).performClick();
        assertEquals("MYSMSTable", shadowOf(main).peekNextStartedActivity().getStringExtra("tablename"));
        assertEquals("my post", shownText(follow(main, FullMessageActivity.class)));
    }

    @Test
    public void eightLikesAndEightPostsEachShowInMessageRowsAroundTheAdRow() {
        prefs().edit().putBoolean("ISLOGIN", true).commit();
        // Distinct timestamps, 1 to 8 and 101 to 108, keep the sixteen items apart.
        for (int i = 1; i <= 8; i++) {
            ShareMeDbHelper.getInstance().saveLike(item("like " + i, i));
            ShareMeDbHelper.getInstance().saveSms(item("post " + i, 100 + i));
        }
        MainActivity main = follow(launch(), MainActivity.class);
        for (int tab = 2; tab <= 3; tab++) {
            tapTab(main, tab);
            AbsListView rows = rows(page(main, tab).findViewById(R.id.my_recycler_view));
            // Eight messages plus the ad at row 7, so the eighth message sits at row 8.
            assertEquals(9, rows.getCount());
            assertTrue(rows.getAdapter().getItem(7) instanceof NativeExpressAdView);
            Set<String> shown = new HashSet<String>();
            for (int row = 0; row < 9; row++) {
                if (row != 7) {
                    shown.add(((ShareItem) rows.getAdapter().getItem(row)).getText());
                }
            }
            // Eight distinct texts prove that no message is repeated or lost around the ad; their
            // order is not checked.
            assertEquals(8, shown.size());
            rows.setSelection(8);
            idle();
            // Shifted by the first visible position because getChildAt counts only the rows on
            // screen.
            View last = rows.getChildAt(8 - rows.getFirstVisiblePosition());
            String text = ((TextView) last.findViewById(R.id.messageTextView)).getText().toString();
            assertEquals(((ShareItem) rows.getAdapter().getItem(8)).getText(), text);
            last.performClick();
            // The full screen opened from that row shows the same text as the row.
            assertEquals(text, shownText(follow(main, FullMessageActivity.class)));
        }
    }
}
