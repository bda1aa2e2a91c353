/*
 * Shows a static about-us screen; all of its content comes from the inflated layout.
 */
package com.ellara.shareme.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ellara.shareme.R;

public class AboutUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
