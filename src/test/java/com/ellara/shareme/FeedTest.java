/*
 * Checks the home feed, a category screen and the user list, either against the backend or against
 * the copy saved in the local database. Most tests register, post through the backend and
 * relaunch, so MainActivity fetches what was posted. Others mark a login in the prefs and go
 * offline, or hand batches straight to a MessageListCallback. The counts rest on paging: a first
 * page of 6 rows, a further page requested when the last row is bound, and an ad row at each
 * nonzero multiple of 7.
 */
package com.ellara.shareme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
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
import com.ellara.shareme.fragments.HomeFragment;
import com.ellara.shareme.network.MessageListCallback;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 to 8: the home feed, the categories and the user list. */
public class FeedTest extends AppTest {

    /**
     * Posts in order, so "message count-1" is the newest and should head every list.
     */
    private MainActivity signedInWithMessages(int count, int category) throws Exception {
        signIn("Asha", "9000000001");
        for (int i = 0; i < count; i++) {
            post(1, "message " + i, category);
        }
        return follow(launch(), MainActivity.class);
    }

    /**
     * getChildAt counts only the rows on screen, so the position is shifted by the first visible
     * one. The row must be on screen first, which is why callers scroll or select before reading.
     */
    private static String text(AbsListView list, int position) {
        int first = list.getFirstVisiblePosition();
        return ((TextView) list.getChildAt(position - first).findViewById(R.id.messageTextView)).getText().toString();
    }

    /**
     * Row 0 is excluded because 0 % 7 is also 0.
     */
    private static void assertAdRowsAtMultiplesOfSeven(AbsListView list) {
        for (int row = 0; row < list.getCount(); row++) {
            assertEquals(row != 0 && row % 7 == 0, list.getAdapter().getItem(row) instanceof NativeExpressAdView);
        }
    }

    @Test
    public void theHomeFeedPagesUntilAnEmptyPageAndOpensAMessage() throws Exception {
        MainActivity main = signedInWithMessages(25, 3);
        View feed = page(main, 0).findViewById(R.id.my_recycler_view);
        AbsListView list = rows(feed);
        // Only the first page of six has arrived; the first ad row would be row 7, so there is
        // none yet.
        assertEquals(6, list.getCount());
        assertEquals("message 24", text(list, 0));
        // Each page of 6 brings one ad row, at the next multiple of 7; the page after the last one
        // is empty and ends paging.
        for (int page = 0; page < 6; page++) {
            // From 6 rows, four scrolls bring 6, 6, 6 and then 1 more message, reaching all 25;
            // the later scrolls find nothing new.
            scrollToEnd(feed);
        }
        // 25 messages plus ad rows at 7, 14 and 21 give 28 rows; row 28 would be the next ad, but
        // no row follows 27.
        assertEquals(28, list.getCount());
        List<String> shown = new ArrayList<String>();
        for (int row = 0; row < list.getCount(); row++) {
            Object item = list.getAdapter().getItem(row);
            assertEquals(row != 0 && row % 7 == 0, item instanceof NativeExpressAdView);
            if (!(item instanceof NativeExpressAdView)) {
                shown.add(((ShareItem) item).getText());
            }
        }
        for (int i = 0; i < 25; i++) {
            assertEquals("message " + (24 - i), shown.get(i));
        }
        assertEquals("message 0", text(list, 27));
        // Every fetched message is also saved locally, which is the copy the offline test relies
        // on.
        assertEquals(25, ShareMeDbHelper.getInstance().getSavedMessages().size());

        // Goes back to the top so row 0 is a bound child that can be clicked.
        list.setSelection(0);
        idle();
        list.getChildAt(0).performClick();
        FullMessageActivity full = follow(main, FullMessageActivity.class);
        assertEquals("message 24", ((TextView) full.findViewById(R.id.messageTextView)).getText().toString());
    }

    @Test
    public void offlineTheFeedShowsTheSavedCopy() throws Exception {
        // Eight messages come as a page of 6 and a page of 2; the two scrolls load the second page
        // and then the empty one, so all eight are saved.
        View online = page(signedInWithMessages(8, 1), 0).findViewById(R.id.my_recycler_view);
        scrollToEnd(online);
        scrollToEnd(online);
        // With no active network, isInternetAvailable() is false, so the relaunch toasts and falls
        // back to the saved copy.
        goOffline();
        MainActivity offline = follow(launch(), MainActivity.class);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        AbsListView list = rows(page(offline, 0).findViewById(R.id.my_recycler_view));
        // Eight saved messages plus the ad at row 7.
        assertEquals(9, list.getCount());
        Set<String> shown = new HashSet<String>();
        for (int row = 0; row < list.getCount(); row++) {
            Object item = list.getAdapter().getItem(row);
            assertEquals(row == 7, item instanceof NativeExpressAdView);
            if (!(item instanceof NativeExpressAdView)) {
                // add() returns false on a repeat, so this proves the eight rows are distinct.
                assertTrue(shown.add(((ShareItem) item).getText()));
            }
        }
        assertEquals(8, shown.size());
        // Binding row 8, the last row, asks for another page.
        list.setSelection(8);
        idle();
        assertTrue(shown.contains(text(list, 8)));
        // The page that the last row asks for keeps the ad rows at the multiples of 7 alone.
        assertEquals(16, list.getCount());
        assertAdRowsAtMultiplesOfSeven(list);
    }

    @Test
    public void aCategoryListsItsOwnMessagesInPages() throws Exception {
        // The joke goes to category 1, so the Love list below must hold only the twelve messages.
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
        // After two scrolls: 12 messages plus the ad at row 7 make 13, with the oldest, message 0,
        // last at row 12.
        assertEquals(6, list.getCount());
        scrollToEnd(messages);
        scrollToEnd(messages);
        assertEquals(13, list.getCount());
        assertTrue(list.getAdapter().getItem(7) instanceof NativeExpressAdView);
        assertEquals("message 0", text(list, 12));

        list.setSelection(0);
        idle();
        list.getChildAt(0).performClick();
        Intent open = shadowOf(category).getNextStartedActivity();
        assertEquals(FullMessageActivity.class.getName(), open.getComponent().getClassName());
        // The category screen tells FullMessageActivity which table to read under the extra
        // "tablename".
        assertEquals("Messages", open.getStringExtra("tablename"));
    }

    @Test
    public void aBatchOfTwentyGetsAnAdRowAtEveryMultipleOfSeven() {
        prefs().edit().putBoolean("ISLOGIN", true).commit();
        // Offline, so only the batch handed in below fills each list.
        goOffline();
        MainActivity main = follow(launch(), MainActivity.class);
        HomeFragment home = null;
        // Keeps the last HomeFragment found among the main screen's fragments.
        for (Fragment each : main.getFragmentManager().getFragments()) {
            home = each instanceof HomeFragment ? (HomeFragment) each : home;
        }
        MsgListActivity category = Robolectric.buildActivity(MsgListActivity.class).setup().get();
        // The same 20-message batch is checked on both implementations of MessageListCallback.
        for (MessageListCallback screen : new MessageListCallback[] {home, category}) {
            ArrayList batch = new ArrayList();
            for (int i = 0; i < 20; i++) {
                batch.add(item("message " + i, 100 + i));
            }
            screen.onMessagesLoaded(batch);
            idle();
            View feed = screen == home ? page(main, 0).findViewById(R.id.my_recycler_view) : category.findViewById(R.id.my_recycler_view);
            AbsListView list = rows(feed);
            // 20 messages plus ads at 7, 14 and 21 give 23 rows.
            assertEquals(23, list.getCount());
            assertAdRowsAtMultiplesOfSeven(list);
            scrollToEnd(feed);
            // The batch is shown in the order it was handed in, so its last message is at the last
            // row, 22.
            assertEquals("message 19", text(list, 22));
        }
    }

    @Test
    public void aFirstPageLeftLoadingShowsOnReturn() throws Exception {
        signIn("Asha", "9000000001");
        post(1, "a joke", 1);
        // Taken through create, start and resume without idling, so the first page is still on its
        // way when the screen is left.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(launch()).getNextStartedActivity()).create().start().resume();
        ActivityController<MsgListActivity> category = Robolectric.buildActivity(MsgListActivity.class).create().start().resume();
        // The user leaves both screens while their first page is still on its way.
        main.pause().stop().restart().start().resume();
        category.pause().stop().restart().start().resume();
        idle();
        // The single post shows once on each screen: it is neither lost nor added twice by the
        // restart.
        assertEquals(1, rows(page(main.get(), 0).findViewById(R.id.my_recycler_view)).getCount());
        assertEquals(1, rows(category.get().findViewById(R.id.my_recycler_view)).getCount());
    }

    @Test
    public void theSearchTabOpensTheUserList() {
        prefs().edit().putBoolean("ISLOGIN", true).commit();
        MainActivity main = follow(launch(), MainActivity.class);
        page(main, 1).findViewById(R.id.searchUserButtonBackground).performClick();
        UserListActivity users = follow(main, UserListActivity.class);
        assertEquals("Top users", users.getActionBar().getTitle().toString());
        // The user list starts empty, with no rows.
        assertEquals(0, rows(users.findViewById(R.id.userListRecycler)).getCount());
    }
}
