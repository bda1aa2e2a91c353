/*
 * Covers posting from the post screen. A text goes through a chosen category to the backend and
 * the local history, and the main screen then opens its Profile tab once. An image is uploaded,
 * stored locally and posted with its address. It also covers blank and offline refusals, a failed
 * upload, resolving a gallery path through a content cursor, and saving a camera result as a JPEG.
 * newest asks the backend for the first message of a category, so each test can see what was
 * really posted.
 */
package com.ellara.shareme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.ellara.shareme.Activities.FullMessageActivity;
import com.ellara.shareme.Activities.MainActivity;
import com.ellara.shareme.Activities.PostSMSActivity;
import com.ellara.shareme.Support.ShareMeDbHelper;
import com.ellara.shareme.content.ShareItem;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

/** Jobs 13 and 14: posting a text and an image. */
public class PostTest extends AppTest {

    private PostSMSActivity postScreen() throws Exception {
        // Signs in, opens the main screen and reaches the post screen through its menu, as a user
        // would.
        signIn("Asha", "9000000001");
        MainActivity main = follow(launch(), MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_post);
        return follow(main, PostSMSActivity.class);
    }

    private JSONObject newest(int category) throws Exception {
        // The user id and app key come from the preferences that sign-in filled, and tid selects
        // the category.
        JSONObject ask = new JSONObject().put("did", "0").put("l", "hi").put("id", prefs().getString("userid", ""))
                .put("tid", category).put("appkey", prefs().getString("appkey", ""));
        // Entry 0 of the reply's data array is taken as the newest post.
        return call(R.string.getMessageList, ask).getJSONArray("data").getJSONObject(0);
    }

    @Test
    public void aTextIsPostedInTheChosenCategoryAndTheScreenCloses() throws Exception {
        PostSMSActivity post = postScreen();
        ((EditText) post.findViewById(R.id.messageEditText)).setText("  fresh words ");
        post.findViewById(R.id.post_sms).performClick();
        // Picker index 1 stores category id 2, as the checks below read back.
        pickCategory(post, 1);
        assertEquals("message posted successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(post.isFinishing());
        // The spaces around the text are trimmed before posting.
        assertEquals("fresh words", newest(2).getString("text_msg"));
        // The local history holds the post as its first entry, with the same category.
        ShareItem mine = (ShareItem) ShareMeDbHelper.getInstance().getSmsHistory().get(0);
        assertEquals("fresh words", mine.getText());
        assertEquals(2, mine.getCategoryId());
    }

    @Test
    public void afterAPostTheMainScreenShowsTheProfileTabOnce() throws Exception {
        signIn("Asha", "9000000001");
        ActivityController<MainActivity> screen =
                Robolectric.buildActivity(MainActivity.class, shadowOf(launch()).getNextStartedActivity()).setup();
        MainActivity main = screen.get();
        shadowOf(main).clickMenuItem(R.id.action_post);
        // The main screen is stopped while the post screen is in front, as it would be on a
        // device.
        screen.pause().stop();
        PostSMSActivity post = follow(main, PostSMSActivity.class);
        ((EditText) post.findViewById(R.id.messageEditText)).setText("Good morning");
        post.findViewById(R.id.post_sms).performClick();
        pickCategory(post, 1);
        // Returning after a post must switch to the Profile tab, page 3.
        screen.restart().start().resume();
        idle();
        assertEquals(View.VISIBLE, page(main, 3).getVisibility());
        AbsListView mine = rows(page(main, 3).findViewById(R.id.my_recycler_view));
        // The new post is the first row of the Profile list.
        assertEquals("Good morning", ((ShareItem) mine.getAdapter().getItem(0)).getText());
        tapTab(main, 0);
        // After tapping Home, a second resume must not switch to Profile again.
        screen.pause().resume();
        idle();
        assertEquals(View.VISIBLE, page(main, 0).getVisibility());
    }

    @Test
    public void anOlderOwnPostOpensItselfFromTheProfileTab() throws Exception {
        signIn("Asha", "9000000001");
        MainActivity main = follow(launch(), MainActivity.class);
        for (String text : new String[] {"Own post 1", "Own post 2"}) {
            shadowOf(main).clickMenuItem(R.id.action_post);
            PostSMSActivity post = follow(main, PostSMSActivity.class);
            ((EditText) post.findViewById(R.id.messageEditText)).setText(text);
            post.findViewById(R.id.post_sms).performClick();
            pickCategory(post, 1);
            // Each post is keyed by the second it was saved in.
            Thread.sleep(1000);
        }
        tapTab(main, 3);
        AbsListView mine = rows(page(main, 3).findViewById(R.id.my_recycler_view));
        // Scrolls so that row 1 is laid out; its child index is 1 minus the first visible
        // position, for example 0 when the list starts at row 1.
        mine.setSelection(1);
        idle();
        mine.getChildAt(1 - mine.getFirstVisiblePosition()).performClick();
        FullMessageActivity older = follow(main, FullMessageActivity.class);
        // Row 1 is the older post, so newer posts come first.
        assertEquals("Own post 1", ((TextView) older.findViewById(R.id.messageTextView)).getText().toString());
    }

    @Test
    public void aBlankOrOfflinePostIsRefusedAndBackCloses() throws Exception {
        PostSMSActivity post = postScreen();
        post.findViewById(R.id.post_sms).performClick();
        // An empty message is refused with a toast.
        assertEquals("message can not be blank", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.messageEditText)).setText("words");
        goOffline();
        post.findViewById(R.id.post_sms).performClick();
        // Offline, the post fails with a general error toast.
        assertEquals("There is some thing problem, try again", ShadowToast.getTextOfLatestToast());
        post.findViewById(R.id.back_Button).performClick();
        assertTrue(post.isFinishing());
    }

    @Test
    public void aPickedImageIsUploadedThenPosted() throws Exception {
        PostSMSActivity post = postScreen();
        pickImage(post, bitmap(60, 40, Color.RED));
        // Picker index 3 leads to category id 16, which is what the reply is queried by.
        pickCategory(post, 3);
        assertTrue(post.isFinishing());

        JSONObject posted = newest(16);
        // cid 2 marks an image message.
        assertEquals(2, posted.getInt("cid"));
        String address = posted.getString("image_msg");
        // The posted address points at the test server's images path.
        assertTrue(address.startsWith("http://127.0.0.1:18765/images/"));
        ShareItem mine = (ShareItem) ShareMeDbHelper.getInstance().getSmsHistory().get(0);
        // The history keeps the uploaded address as the file name, and the image is stored under
        // that address.
        assertEquals(address, mine.getFileName());
        assertNotNull(ShareMeDbHelper.getInstance().getImage(address));
    }

    @Test
    public void aFailedUploadIsToldToTheUser() throws Exception {
        PostSMSActivity post = postScreen();
        // With the server stopped, the upload cannot complete.
        server.stop();
        pickImage(post, bitmap(60, 40, Color.RED));
        assertEquals("Image not uploaded, try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPlainGalleryAddressResolvesToItsFile() {
        // A gallery app may hand back its own content address rather than a document address.
        Uri picked = Uri.parse("content://gallery/images/7");
        // The fake cursor has one row and returns the same path for any column, which is all the
        // lookup reads.
        shadowOf(app.getContentResolver()).setCursor(picked, new BaseCursor() {
            public int getCount() { return 1; }
            public void registerContentObserver(ContentObserver observer) { }
            public int getColumnIndexOrThrow(String column) { return 0; }
            public boolean moveToFirst() { return true; }
            public String getString(int column) { return "/sdcard/DCIM/large.png"; }
            public void close() { }
        });
        // The plain content address is resolved to a file path through the resolver's cursor.
        assertEquals("/sdcard/DCIM/large.png", PostSMSActivity.getImagePath(app, picked));
    }

    @Test
    public void aCameraResultIsWrittenAsAJpeg() throws Exception {
        PostSMSActivity post = postScreen();
        // Request code 0 with a bitmap in the data extra is handled as a camera result.
        post.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("data", bitmap(30, 20, Color.GRAY)));
        File[] files = Environment.getExternalStorageDirectory().listFiles();
        // Exactly one file is expected, so external storage must start empty.
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpg"));
        assertTrue(files[0].length() > 0);
    }
}
