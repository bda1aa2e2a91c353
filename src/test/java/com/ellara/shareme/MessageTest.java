/*
 * Checks the full message screen and the home tab's cards against messages posted through the test
 * helpers. For a text message it checks the text, the hashtag and the like icon, then liking it
 * and sharing it through WhatsApp or the system chooser. An image message is downloaded into the
 * local database on request, and the cards run the same like, share and download actions directly.
 * The helpers open a home row, read which drawable the like button was built from, and unwrap the
 * intent that a share chooser carries.
 */
package com.ellara.shareme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellara.shareme.Activities.FullMessageActivity;
import com.ellara.shareme.Activities.MainActivity;
import com.ellara.shareme.Support.ShareMeDbHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9 and 10: the full message screen and the same actions on a list's cards. */
public class MessageTest extends AppTest {

    private MainActivity feed() throws Exception {
        // Each test signs in first, so this only follows the launch screen through to the main
        // screen.
        return follow(launch(), MainActivity.class);
    }

    private static AbsListView homeRows(MainActivity main) {
        // Rows are read from page 0, the Home tab's list.
        return rows(page(main, 0).findViewById(R.id.my_recycler_view));
    }

    private static FullMessageActivity openRow(MainActivity main, int position) {
        // The position indexes child views, so it is valid only for rows that are already laid
        // out.
        homeRows(main).getChildAt(position).performClick();
        return follow(main, FullMessageActivity.class);
    }

    private static int likeIcon(View screen) {
        ImageView icon = screen.findViewById(R.id.likeMessageButton2);
        // Compares by the resource id the drawable was created from: like_icon before a like and
        // liked_msg after it.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static Intent shared(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A share goes through a chooser, so the real intent, with its text, sits inside
        // EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void aTextMessageIsShownLikedAndShared() throws Exception {
        signIn("Asha", "9000000001");
        post(1, "older words", 1);
        post(1, "hello world", 2);
        MainActivity main = feed();
        // Row 0 holds the second post, so the screen opens on that post's text.
        FullMessageActivity full = openRow(main, 0);
        View screen = full.getWindow().getDecorView();
        assertEquals("hello world", ((TextView) full.findViewById(R.id.messageTextView)).getText().toString());
        assertEquals("Love", ((TextView) full.findViewById(R.id.hashTagTextView)).getText().toString());
        assertEquals(R.drawable.like_icon, likeIcon(screen));

        full.findViewById(R.id.likeMessageButton).performClick();
        assertEquals("message saved successfully", ShadowToast.getTextOfLatestToast());
        // Reopening row 0 builds a new screen, and its icon shows the stored like.
        assertEquals(R.drawable.liked_msg, likeIcon(openRow(main, 0).getWindow().getDecorView()));
        // The like is stored under that message alone.
        assertEquals(R.drawable.like_icon, likeIcon(openRow(main, 1).getWindow().getDecorView()));

        full.findViewById(R.id.whatsMessageButton).performClick();
        // No WhatsApp app is installed in the test environment, so the button reports that.
        assertEquals("Whats App not installed", ShadowToast.getTextOfLatestToast());
        full.findViewById(R.id.shareMessageButton).performClick();
        // Only the start of the shared text is checked, because more text follows the message.
        assertTrue(shared(shadowOf(full).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT).startsWith("hello world"));
    }

    @Test
    public void anImageMessageDownloadsItsImage() throws Exception {
        signIn("Asha", "9000000001");
        String address = upload(bitmap(60, 40, Color.BLUE));
        post(2, address, 5);
        FullMessageActivity full = openRow(feed(), 0);
        // An image message hides the text view and offers a download button until its image is
        // stored.
        assertEquals(View.GONE, full.findViewById(R.id.messageTextView).getVisibility());
        View download = full.findViewById(R.id.imagedownloadbutton);
        assertEquals(View.VISIBLE, download.getVisibility());
        // Nothing is stored under the image's address before the click.
        assertNull(ShareMeDbHelper.getInstance().getImage(address));

        download.performClick();
        idle();
        assertEquals(View.GONE, download.getVisibility());
        // The stored bitmap keeps the 60-pixel width of the uploaded one.
        assertEquals(60, ShareMeDbHelper.getInstance().getImage(address).getWidth());
    }

    @Test
    public void everyCardOffersTheSameActions() throws Exception {
        signIn("Asha", "9000000001");
        post(2, upload(bitmap(60, 40, Color.GREEN)), 4);
        post(1, "card words", 4);
        MainActivity main = feed();
        // Row 0 is the text card, the later of the two posts.
        View textCard = homeRows(main).getChildAt(0);
        textCard.findViewById(R.id.likeMessageButton).performClick();
        // Liking from a card writes to the same likes table that the full screen uses.
        assertEquals(1, ShareMeDbHelper.getInstance().getLikes().size());
        textCard.findViewById(R.id.whatsMessageButton).performClick();
        assertEquals("Whats App not installed", ShadowToast.getTextOfLatestToast());
        textCard.findViewById(R.id.shareMessageButton).performClick();
        // The card shares the message, then a blank line and a fixed download note.
        assertEquals("card words \n \n ShareMe - https://app.example/download",
                shared(shadowOf(main).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT));

        View imageCard = homeRows(main).getChildAt(1);
        // The toast appears at once, but the image arrives only after idle runs the pending work.
        imageCard.findViewById(R.id.imagedownloadbutton).performClick();
        assertEquals("Image Downloading started...", ShadowToast.getTextOfLatestToast());
        idle();
        // The finished download rebinds the list, and the card then shows the stored image.
        assertEquals(View.GONE, homeRows(main).getChildAt(1).findViewById(R.id.imagedownloadbutton).getVisibility());
    }
}
