/*
 * Shows the settings screen as a list of six string-resource titles and dispatches taps through
 * SettingItemClickListener to the actions defined here. Those actions are the language dialog,
 * clearing the database, and opening the terms and about screens. Row order matters because the
 * listener picks an action by position alone: rows 2 to 5 map to those four actions, and rows 0
 * and 1 fall through to a "coming soon" toast. Any options item, including the toolbar's up arrow,
 * finishes the activity.
 */
package com.ellara.shareme.Activities;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.ellara.shareme.R;
import com.ellara.shareme.Support.ShareMeDbHelper;
import com.ellara.shareme.adapters.IconArrayAdapter;
import com.ellara.shareme.fragments.LanguageDialogFragment;

public class SettingActivity extends AppCompatActivity {
    public ListView settingsList;
    IconArrayAdapter settingAdapter;

    /**
     * Failures while showing the dialog are printed and otherwise ignored.
     */
    void showLanguageDialog() {
        try {
            FragmentManager fm = getFragmentManager();
            LanguageDialogFragment myDialog = new LanguageDialogFragment();
            myDialog.launchedFromMain = true;
            myDialog.show(fm, "Select Language");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void openAboutUs() {
        Intent i = new Intent(this, AboutUs.class);
        startActivity(i);
    }

    void openTerms() {
        startActivity(new Intent(this, TermsCondition.class));
    }

    void clearDatabase() {
        // Clears through the shared helper, then confirms with a toast that is shown whenever
        // clearAll returns normally.
        ShareMeDbHelper.getInstance().clearAll();
        Toast.makeText(this, "Database cleared successfully", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle(getString(R.string.action_settings));

        // The order here must match the position checks in SettingItemClickListener: index 2 is
        // language, 3 clear data, 4 terms and 5 about.
        Integer[] titles = new Integer[]{R.string.change_pro_pic, R.string.change_status, R.string.change_app_lang,
                R.string.clear_data,
                R.string.termscondi, R.string.about};
        settingsList = (ListView) findViewById(R.id.settingList);
        // The adapter receives title resource ids plus the row layout and the TextView id each
        // title is written into.
        settingAdapter = new IconArrayAdapter(this, titles, R.layout.setting_list_row, R.id.settingTitleTextview);
        settingsList.setAdapter(settingAdapter);
        settingsList.setOnItemClickListener(new SettingItemClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item id is checked, so every menu item, home/up included, closes the screen.
        finish();
        return true;
    }
}
