package com.ellara.shareme.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ellara.shareme.R;

public class LaunchActivity extends AppCompatActivity {

    /**
     * opens the main screen or the login screen and closes this one
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        // Same preferences file and "ISLOGIN" key that LoginActivity writes after a successful
        // registration. The names must match or every launch goes to login.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ApplicationSharedPre", MODE_PRIVATE);
        /**
         * this is to check if the user is stored as logged in
         * if this is true then next activity will be mainactivity
         * else it will be loginactivity
         */
        boolean isLoggedIn = pref.getBoolean("ISLOGIN", false);
        Intent i;
        if (isLoggedIn) {
            i = new Intent(this, MainActivity.class);
        } else {
            i = new Intent(this, LoginActivity.class);

        }
        startActivity(i);
        // Finished right away, so back from the next screen does not return here.
        finish();
    }
}
