package com.ellara.shareme.Activities;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The application: keeps the application context for the static helpers, the connectivity check
 * and the flags that screens pass to each other.
 */
public class ApplicationLoader extends Application {
    public static Context applicationContext;
    /**
     * Set by PostMessageTask after a successful post; read once by MainActivity.onResume, which
     * then opens the profile page.
     */
    public static boolean openProfileTab;
    /**
     * Set by PostMessageTask after a successful post; PostSMSActivity then closes.
     */
    public static boolean postSuccessful;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before ShareMeDbHelper's static instance is first built.
        applicationContext = getApplicationContext();
    }

    public static boolean isInternetAvailable() {
        ConnectivityManager manager = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
