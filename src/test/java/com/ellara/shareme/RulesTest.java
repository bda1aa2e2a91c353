/*
 * Tests the rules the screens depend on: which adapter rows are ad slots, how binding the end of
 * the list asks for the next page, what the local tables keep and return, whether category ids and
 * title resources agree, and how large images are scaled down. bind creates and binds a holder for
 * one row the way a RecyclerView would. scaled writes a PNG to the cache directory and loads it
 * back through the scaler.
 */
package com.ellara.shareme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.ellara.shareme.Support.ImageScaler;
import com.ellara.shareme.Support.ShareMeDbHelper;
import com.ellara.shareme.adapters.MessageAdapter;
import com.ellara.shareme.content.Category;
import com.ellara.shareme.content.CategoryTitles;
import com.ellara.shareme.content.ShareItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;

import org.junit.Test;

/** The rules that the jobs rest on: ad slots and paging, the local tables, categories, scaling. */
public class RulesTest extends AppTest {

    private void bind(MessageAdapter adapter, int position) {
        // The holder is made for that row's view type, so an ad slot gets an ad holder.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
    }

    @Test
    public void everySeventhRowButTheFirstIsAnAdSlot() {
        MessageAdapter adapter = new MessageAdapter(new ArrayList(), app, 1);
        // Positions 7 and 14 have view type 1; position 0 does not, even though it is a multiple
        // of 7.
        int[] adSlots = {0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1};
        for (int position = 0; position < adSlots.length; position++) {
            assertEquals(adSlots[position], adapter.getItemViewType(position));
        }
    }

    @Test
    public void bindingTheLastRowAsksForThePageAfterIt() {
        ArrayList rows = new ArrayList();
        for (int i = 0; i < 9; i++) {
            rows.add(item("row " + i, 100 + i));
        }
        final ArrayList<Long> asked = new ArrayList<Long>();
        MessageAdapter adapter = new MessageAdapter(rows, app, 1);
        // The listener records the id that each page request names.
        adapter.setListener(id -> asked.add(id));
        bind(adapter, 7);
        // Row 7 is an ad slot and asks for nothing; row 8 is the last row and asks with its id,
        // 108.
        bind(adapter, 8);
        // A last row on a multiple of 7 is an ad slot, so the row before it names the page.
        rows.remove(8);
        // This second bind of index 7 asks with 106, while the first bind of index 7 asked for
        // nothing, so there are two asks in all.
        bind(adapter, 7);
        assertEquals(2, asked.size());
        assertEquals(Long.valueOf(108), asked.get(0));
        assertEquals(Long.valueOf(106), asked.get(1));
    }

    @Test
    public void theLocalTablesKeepWhatIsSavedUntilCleared() {
        ShareMeDbHelper db = ShareMeDbHelper.getInstance();
        prefs().edit().putString("username", "Asha").putString("userid", "12").commit();
        // Ids as long as a time in milliseconds.
        db.saveMessage(item("feed words", 1700000000031L));
        db.saveLike(item("liked words", 32));
        // Saving the same like twice keeps two rows.
        db.saveLike(item("liked words", 32));
        db.saveLike(item("liked later", 1700000000032L));
        db.saveSms(item("my words", 1700000000033L));

        ShareItem feed = (ShareItem) db.getSavedMessages().get(0);
        assertEquals("feed words", feed.getText());
        assertEquals(1700000000031L, feed.getTimestamp());
        // The feed row reads back with its own poster, unlike the history row below.
        assertEquals("Ravi", feed.getUserName());
        assertEquals("4", feed.getUserId());
        assertEquals(7, feed.getCategoryId());
        assertEquals("http://h/images/1700000000031", feed.getFileName());
        ShareItem liked = db.getMessage(32, "LikeTable");
        assertEquals("liked words", liked.getText());
        assertEquals(32, liked.getTimestamp());
        // Two likes under id 32 give a count of 2, and an id with no likes gives 0.
        assertEquals(2, db.getLikeCount(32));
        assertEquals(0, db.getLikeCount(31));
        // The like with the larger id comes first.
        assertEquals(1700000000032L, ((ShareItem) db.getLikes().get(0)).getTimestamp());
        ShareItem mine = (ShareItem) db.getSmsHistory().get(0);
        // History rows take the user name and id from the preferences set above.
        assertEquals("Asha", mine.getUserName());
        assertEquals("12", mine.getUserId());
        assertEquals(1700000000033L, mine.getTimestamp());

        db.saveImage(bitmap(8, 6, Color.RED), "http://h/images/5");
        assertEquals(8, db.getImage("http://h/images/5").getWidth());
        // An address with nothing stored under it returns null.
        assertNull(db.getImage("http://h/images/6"));

        db.clearAll();
        assertEquals(0, db.getLikes().size());
        assertEquals(0, db.getSmsHistory().size());
        // Clearing empties likes and history but keeps the saved feed message.
        assertEquals(1, db.getSavedMessages().size());
    }

    @Test
    public void eachCategoryIdNamesItsOwnTitle() {
        ArrayList categories = Category.loadCategories();
        HashSet<Integer> ids = new HashSet<Integer>();
        for (Object each : categories) {
            Category category = (Category) each;
            // Each category's own title resource must match the lookup by its id.
            assertEquals(category.getTitleResId(), CategoryTitles.getTitleResource(category.getCategoryId()));
            ids.add(category.getCategoryId());
        }
        assertEquals(18, ids.size());
        // An unknown id such as 99 falls back to the jokes title.
        assertEquals(R.string.jokes, CategoryTitles.getTitleResource(99));
    }

    private Bitmap scaled(int width, int height) throws Exception {
        File file = new File(app.getCacheDir(), width + "x" + height + ".png");
        // Saved at full quality so the scaler reads the exact size.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap(width, height, Color.YELLOW).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bitmap result = ImageScaler.getInstance().loadScaledBitmap(file.getPath());
        assertNotNull(result);
        return result;
    }

    @Test
    public void largeImagesAreScaledToFitThreeByFourAndAHalf() throws Exception {
        // Images must fit within 300 wide by 450 tall with their ratio kept: 900x900 shrinks by a
        // third to 300x300, 300x900 by half to 150x450 and 600x900 by half to 300x450, while
        // 200x100 already fits and is not enlarged.
        assertEquals(300, scaled(900, 900).getWidth());
        assertEquals(300, scaled(900, 900).getHeight());
        Bitmap tall = scaled(300, 900);
        assertEquals(150, tall.getWidth());
        assertEquals(450, tall.getHeight());
        Bitmap twoByThree = scaled(600, 900);
        assertEquals(300, twoByThree.getWidth());
        assertEquals(450, twoByThree.getHeight());
        Bitmap small = scaled(200, 100);
        assertEquals(200, small.getWidth());
        assertEquals(100, small.getHeight());
    }
}
