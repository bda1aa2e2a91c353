/*
 * Maps a tap on a settings row to a SettingActivity action by its position alone, so it relies on
 * the title order built in SettingActivity.onCreate. Rows 0 and 1, and any position outside 2 to
 * 5, show a "coming soon" toast.
 */
package com.ellara.shareme.Activities;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class SettingItemClickListener implements AdapterView.OnItemClickListener {
    final SettingActivity activity;

    SettingItemClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("Selected Preset", "" + position);
        if (position == 2) {
            activity.showLanguageDialog();
        } else if (position == 3) {
            activity.clearDatabase();
        } else if (position == 4) {
            activity.openTerms();
        } else if (position == 5) {
            activity.openAboutUs();
        } else
            Toast.makeText(activity, "This feature will be coming soon", Toast.LENGTH_LONG).show();
    }
}
