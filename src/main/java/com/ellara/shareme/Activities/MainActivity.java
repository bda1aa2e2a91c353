/*
 * Hosts the four main tabs in a swipeable pager and handles the menu, app exit and an interstitial
 * ad. onCreate applies the saved language, then builds the pager, binds the tab strip to it and
 * gives each tab a custom icon-and-label view. It then resends the push token if it changed, and
 * creates the ad and starts loading it. The fragments are added in home, search, like, profile
 * order, and setupTabs and onResume rely on those positions 0 to 3. Pressing back asks for
 * confirmation in a dialog instead of leaving at once.
 */
package com.ellara.shareme.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ellara.shareme.R;
import com.ellara.shareme.fragments.HomeFragment;
import com.ellara.shareme.fragments.LikeFragment;
import com.ellara.shareme.fragments.ProfileFragment;
import com.ellara.shareme.fragments.SearchFragment;
import com.ellara.shareme.network.TokenRegisterTask;

import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private InterstitialAd interstitialAd;

    /**
     * The order of the addFragment calls fixes each page's index, which setupTabs and onResume
     * depend on.
     */
    private void setupViewPager(ViewPager viewPager) {
        MainPagerAdapter adapter = new MainPagerAdapter(MainActivity.this, getSupportFragmentManager());
        adapter.addFragment(new HomeFragment(), "ONE");
        adapter.addFragment(new SearchFragment(), "THREE");
        adapter.addFragment(new LikeFragment(), "FOUR");
        adapter.addFragment(new ProfileFragment(), "TWO");
        viewPager.setAdapter(adapter);
    }


    /**
     * Must run after setupWithViewPager, which creates the tabs that getTabAt returns. Each tab
     * gets a text view with its icon drawn above the label.
     */
    private void setupTabs() {
        //TabLayout
        TextView tabOne = (TextView) LayoutInflater.from(MainActivity.this).inflate(R.layout.custom_tab, null);
        tabOne.setText(getString(R.string.home_tab));
        tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.home, 0, 0);
        tabLayout.getTabAt(0).setCustomView(tabOne);

        TextView tabThree = (TextView) LayoutInflater.from(MainActivity.this).inflate(R.layout.custom_tab, null);
        tabThree.setText(getString(R.string.search_tab));
        tabThree.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.hashtag, 0, 0);
        tabLayout.getTabAt(1).setCustomView(tabThree);

        TextView tabFour = (TextView) LayoutInflater.from(MainActivity.this).inflate(R.layout.custom_tab, null);
        tabFour.setText(getString(R.string.like_tab));
        tabFour.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.favrite, 0, 0);
        tabLayout.getTabAt(2).setCustomView(tabFour);

        TextView tabTwo = (TextView) LayoutInflater.from(MainActivity.this).inflate(R.layout.custom_tab, null);
        tabTwo.setText(getString(R.string.profile_tab));
        tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.profile, 0, 0);
        tabLayout.getTabAt(3).setCustomView(tabTwo);

    }

    /**
     * Shows the ad if one has finished loading; with no ad, or one not yet loaded, it exits the
     * app directly.
     */
    private void showInterstitialAd() {
        try {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                exitApp();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips a new request while one is in flight or already loaded, so repeated calls don't stack
     * requests.
     */
    private void loadAd() {
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Sets the field as well as returning it; if construction throws, the exception is printed and
     * null is returned.
     */
    private InterstitialAd createAd() {
        InterstitialAd mInterstitialAd = null;
        try {
            interstitialAd = new InterstitialAd(MainActivity.this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            interstitialAd.setAdListener(new MainAdListener(MainActivity.this));
            mInterstitialAd = interstitialAd;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mInterstitialAd;
    }

    /**
     * applies the language saved in the settings to the app resources
     */

    void applyLanguage() {

        try {

            SharedPreferences pref = getApplicationContext().getSharedPreferences("ApplicationSharedPre", MODE_PRIVATE);
            // Falls back to the language code "hi" when no language has been saved.
            String lang = pref.getString("app_language", "hi");
            Configuration config = new Configuration();
            Locale locale;


            locale = new Locale(lang);
            Locale.setDefault(locale);
            config.locale = locale;
            // Changes the base context's resources, so strings read after this call, such as the
            // tab labels in setupTabs, use the chosen locale.
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());


        } catch (Exception e) {
        }
    }

    /**
     * opens the settings screen
     */
    void openSettings() {
        Intent i = new Intent(this, SettingActivity.class);
        startActivity(i);
    }

    /**
     * opens the post screen
     */
    void openPostScreen() {
        startActivity(new Intent(this, PostSMSActivity.class));
    }

    /**
     * sends the new token to the server when it differs from the old token
     * stored in the shared preferences
     */
    void sendTokenIfChanged() {

        SharedPreferences pref = getApplicationContext().getSharedPreferences("ApplicationSharedPre", MODE_PRIVATE);
        // The two defaults differ, so with neither key saved the comparison fails and a task is
        // started with the default value.
        String newToken = pref.getString("newtoken", "newtoken");
        String oldToken = pref.getString("oldtoken", "oldtoken");
        // Nothing here stores oldtoken, so the check repeats on every onCreate until the two saved
        // values match.
        if (!newToken.equals(oldToken)) {
            TokenRegisterTask t = new TokenRegisterTask(ApplicationLoader.applicationContext, newToken);
            t.execute();
        }
    }

    /**
     * Exit path that goes through the interstitial ad when one is ready.
     */
    void showAdAfterNavigation() {
        showInterstitialAd();
    }

    /**
     * Moves the task to the back and then ends the process outright; no lifecycle callbacks such
     * as onDestroy run after killProcess.
     */
    void exitApp() {
        moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    /**
     * asks the user whether to exit the application
     */
    @Override
    public void onBackPressed() {

        // setCancelable(false) means back or an outside tap won't dismiss the dialog; only Yes or
        // No close it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                MainActivity.this);

        // set title
        alertDialogBuilder.setTitle("Exit Application?");

        alertDialogBuilder
                .setMessage("Click yes to exit!")
                .setCancelable(false)
                .setPositiveButton("Yes",new DialogConfirmListener(MainActivity.this))
                .setNegativeButton("No",new DialogCancelListener(MainActivity.this));

        // create alert dialog and show it
        alertDialogBuilder.create().show();
    }

    /**
     * The order matters: the language is set before the tab labels are read, the adapter before
     * setupWithViewPager, and the ad is created before loadAd uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        applyLanguage();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();
        sendTokenIfChanged();
        interstitialAd = createAd();
        loadAd();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_custom_view_icon_text_tabs, menu);
        return true;
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    /**
     * Settings and post open their screens; every item, handled or not, is also passed to the
     * superclass, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        switch (id) {
            case R.id.action_settings: {
                openSettings();
                break;
            }
            case R.id.action_post: {
                openPostScreen();
                break;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * openProfileTab is a one-shot static flag. When it is set, the pager jumps to index 3, the
     * profile page, and the flag is cleared so later resumes keep the user's current tab.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("e", "OnResume Called From Main Activity");
        if (ApplicationLoader.openProfileTab) {
            viewPager.setCurrentItem(3);
            ApplicationLoader.openProfileTab = false;
        }
    }
}
