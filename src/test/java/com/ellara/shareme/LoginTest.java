/*
 * Covers where launch leads, registration through the login screen, refused logins, the terms
 * screen, and the language dialog opened from login and from settings. Each login attempt goes
 * through the UI to the backend. The tests check what ends up in the shared prefs, the toasts
 * shown and the screen that opens next.
 */
package com.ellara.shareme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.widget.EditText;
import android.widget.ListView;

import com.ellara.shareme.Activities.LaunchActivity;
import com.ellara.shareme.Activities.LoginActivity;
import com.ellara.shareme.Activities.MainActivity;
import com.ellara.shareme.Activities.SettingActivity;
import com.ellara.shareme.Activities.TermsCondition;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 4: the start, registration, terms and the language choice. */
public class LoginTest extends AppTest {

    /**
     * Launches afresh on each call, so every attempt runs on a new LoginActivity.
     */
    private LoginActivity typeLogin(String name, String mobile) {
        LoginActivity login = follow(launch(), LoginActivity.class);
        ((EditText) login.findViewById(R.id.userNameEditText)).setText(name);
        ((EditText) login.findViewById(R.id.mobileNumberEditText)).setText(mobile);
        tap(login.getWindow().getDecorView(), "Login");
        return login;
    }

    @Test
    public void aStoredLoginStartsOnTheMainScreen() {
        // With no stored login, LaunchActivity finishes and opens LoginActivity; once ISLOGIN is
        // set, the same launch opens MainActivity.
        LaunchActivity first = launch();
        assertTrue(first.isFinishing());
        follow(first, LoginActivity.class);
        prefs().edit().putBoolean("ISLOGIN", true).commit();
        follow(launch(), MainActivity.class);
    }

    @Test
    public void registrationStoresTheUserAndAsksForTheLanguage() {
        LoginActivity login = typeLogin("Asha", "9876543210");
        // The first user this backend registers gets id "1"; both keys are 32 characters long.
        assertEquals("1", prefs().getString("userid", null));
        assertEquals(32, prefs().getString("appkey", "").length());
        assertEquals(32, prefs().getString("userkey", "").length());
        assertEquals("Asha", prefs().getString("username", null));
        assertTrue(prefs().getBoolean("ISLOGIN", false));

        DialogFragment dialog = (DialogFragment) login.getFragmentManager().findFragmentByTag("Select Language");
        // Choosing Marathi stores "mr", sets the default Locale, finishes login and opens the main
        // screen.
        dialog.getView().findViewById(R.id.marathibutton).performClick();
        assertEquals("mr", prefs().getString("app_language", null));
        assertEquals("mr", Locale.getDefault().getLanguage());
        assertTrue(login.isFinishing());
        follow(login, MainActivity.class);
    }

    @Test
    public void eachRefusedLoginSaysWhy() {
        // An empty number and a five-digit number are refused with different toasts.
        typeLogin("Asha", "");
        assertEquals("Username & Phone Number can not be blank", ShadowToast.getTextOfLatestToast());
        typeLogin("Asha", "98765");
        assertEquals("Mobile number is not valid", ShadowToast.getTextOfLatestToast());
        // The app lets a name of spaces through; the backend refuses it.
        LoginActivity refused = typeLogin("   ", "9876543210");
        assertEquals("There is some thing problem, try again", ShadowToast.getTextOfLatestToast());
        // A refused registration stores no login and shows no language dialog.
        assertFalse(prefs().getBoolean("ISLOGIN", false));
        assertEquals(null, refused.getFragmentManager().findFragmentByTag("Select Language"));

        // Offline, the same valid input is met with the connection message.
        goOffline();
        typeLogin("Asha", "9876543210");
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTermsOpenFromTheLoginScreen() {
        LoginActivity login = follow(launch(), LoginActivity.class);
        // Taps the view that shows the terms string; the terms screen must show that string too.
        tap(login.getWindow().getDecorView(), login.getString(R.string.termscondi));
        TermsCondition terms = follow(login, TermsCondition.class);
        assertNotNull(find(terms.getWindow().getDecorView(), login.getString(R.string.termscondi)));
    }

    @Test
    public void theLanguageChosenInSettingsOnlyClosesSettings() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Item 2 of the settings list opens the language dialog.
        shadowOf((ListView) settings.findViewById(R.id.settingList)).performItemClick(2);
        idle();
        DialogFragment dialog = (DialogFragment) settings.getFragmentManager().findFragmentByTag("Select Language");
        dialog.getView().findViewById(R.id.hindibutton).performClick();
        assertEquals("hi", prefs().getString("app_language", null));
        // Unlike on the login screen, the choice starts no activity and only finishes settings.
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
        assertTrue(settings.isFinishing());
    }
}
