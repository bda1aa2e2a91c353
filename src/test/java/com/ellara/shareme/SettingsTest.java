/*
 * Runs each settings row. Two rows only announce a coming feature, one clears the local likes and
 * post history while keeping saved feed messages, and two open the terms and about screens.
 */
package com.ellara.shareme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.ellara.shareme.Activities.AboutUs;
import com.ellara.shareme.Activities.SettingActivity;
import com.ellara.shareme.Activities.TermsCondition;
import com.ellara.shareme.Support.ShareMeDbHelper;
import com.ellara.shareme.content.ShareItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 15: the settings rows (the language row is in LoginTest). */
public class SettingsTest extends AppTest {

    @Test
    public void eachSettingsRowDoesItsPart() {
        ShareItem item = new ShareItem();
        item.setText("kept words");
        ShareMeDbHelper.getInstance().saveLike(item);
        ShareMeDbHelper.getInstance().saveSms(item);
        // One item goes into each table so that clearing has something to remove.
        ShareMeDbHelper.getInstance().saveMessage(item);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView rows = settings.findViewById(R.id.settingList);
        assertEquals(6, rows.getCount());

        for (int row = 0; row < 2; row++) {
            // Reset so that each row's own toast is checked, not one left over from an earlier
            // click.
            ShadowToast.reset();
            shadowOf(rows).performItemClick(row);
            assertEquals("This feature will be coming soon", ShadowToast.getTextOfLatestToast());
        }
        shadowOf(rows).performItemClick(3);
        assertEquals("Database cleared successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ShareMeDbHelper.getInstance().getLikes().size());
        assertEquals(0, ShareMeDbHelper.getInstance().getSmsHistory().size());
        // Saved feed messages survive the clear.
        assertEquals(1, ShareMeDbHelper.getInstance().getSavedMessages().size());
        shadowOf(rows).performItemClick(4);
        follow(settings, TermsCondition.class);
        shadowOf(rows).performItemClick(5);
        follow(settings, AboutUs.class);
    }
}
