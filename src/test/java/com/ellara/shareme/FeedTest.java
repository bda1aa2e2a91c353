package com.ellara.shareme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.ellara.shareme.Activities.FullMessageActivity;
import com.ellara.shareme.Activities.MainActivity;
import com.ellara.shareme.Activities.MsgListActivity;
import com.ellara.shareme.Activities.UserListActivity;
import com.ellara.shareme.Support.ShareMeDbHelper;
import com.ellara.shareme.content.ShareItem;
import com.google.android.gms.ads.l;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 to 8: the home feed, the categories and the user list. */
public class FeedTest extends AppTest {

    private MainActivity signedInWithMessages(int count, int category) throws Exception {
        signIn("Asha", "9000000001");
        for (int i = 0; i < count; i++) {
            post(1, "message " + i, category);
        }
        return follow(launch(), MainActivity.class);
    }

    private static String text(AbsListView list, int position) {
        int first = list.getFirstVisiblePosition();
        return ((TextView) list.getChildAt(position - first).findViewById(R.id.messageTextView)).getText().toString();
    }

    @Test
    public void theHomeFeedPagesUntilAnEmptyPageAndOpensAMessage() throws Exception {
        MainActivity main = signedInWithMessages(25, 3);
        View feed = page(main, 0).findViewById(R.id.my_recycler_view);
        AbsListView list = rows(feed);
        // The first page, newest first, with an ad row at 7; the rows below the screen are not bound yet.
        assertEquals(11, list.getCount());
        assertTrue(list.getAdapter().getItem(7) instanceof l);
        assertEquals("message 24", text(list, 0));
        assertTrue(list.getChildCount() < 11);

        scrollToEnd(feed);
        assertEquals(22, list.getCount());
        assertTrue(list.getAdapter().getItem(14) instanceof l);
        // Row 21, a multiple of 7, is shown as an ad slot, so the next page starts after row 20 and
        // brings the message of row 21 again; the page after the last one is empty and ends paging.
        scrollToEnd(feed);
        scrollToEnd(feed);
        scrollToEnd(feed);
        assertEquals(28, list.getCount());
        assertEquals("message 5", ((ShareItem) list.getAdapter().getItem(22)).getTitle());
        assertEquals("message 0", text(list, 27));
        assertEquals(26, ShareMeDbHelper.getInstance().getSavedMessages().size());

        list.setSelection(0);
        idle();
        list.getChildAt(0).performClick();
        FullMessageActivity full = follow(main, FullMessageActivity.class);
        assertEquals("message 24", ((TextView) full.findViewById(R.id.messageTextView)).getText().toString());
    }

    @Test
    public void offlineTheFeedShowsTheSavedCopy() throws Exception {
        signedInWithMessages(3, 1);
        goOffline();
        MainActivity offline = follow(launch(), MainActivity.class);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        AbsListView list = rows(page(offline, 0).findViewById(R.id.my_recycler_view));
        assertEquals(3, list.getCount());
    }

    @Test
    public void aCategoryListsItsOwnMessagesInPages() throws Exception {
        MainActivity main = signedInWithMessages(12, 2);
        post(1, "a joke", 1);
        ViewGroup search = page(main, 1);
        AbsListView grid = rows(search.findViewById(R.id.my_recycler_view));
        assertEquals(18, grid.getCount());
        tapTab(main, 1);
        // The second cell is Love, category 2.
        grid.getChildAt(1).findViewById(R.id.backgroundView).performClick();
        MsgListActivity category = follow(main, MsgListActivity.class);
        assertEquals("Love", category.getActionBar().getTitle().toString());
        View messages = category.findViewById(R.id.my_recycler_view);
        AbsListView list = rows(messages);
        assertEquals(11, list.getCount());
        assertTrue(list.getAdapter().getItem(7) instanceof l);
        scrollToEnd(messages);
        scrollToEnd(messages);
        assertEquals(13, list.getCount());
        assertEquals("message 0", text(list, 12));

        list.setSelection(0);
        idle();
        list.getChildAt(0).performClick();
        Intent open = shadowOf(category).getNextStartedActivity();
        assertEquals(FullMessageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Messages", open.getStringExtra("tablename"));
    }

    @Test
    public void theSearchTabOpensTheUserList() {
        prefs().edit().putBoolean("ISLOGIN", true).commit();
        MainActivity main = follow(launch(), MainActivity.class);
        page(main, 1).findViewById(R.id.searchUserButtonBackground).performClick();
        UserListActivity users = follow(main, UserListActivity.class);
        assertEquals("Top users", users.getActionBar().getTitle().toString());
        assertEquals(0, rows(users.findViewById(R.id.userListRecycler)).getCount());
    }
}
