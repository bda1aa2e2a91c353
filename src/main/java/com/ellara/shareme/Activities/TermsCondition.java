/*
 * Displays the terms and conditions screen by inflating its layout, with no other behavior.
 */
package com.ellara.shareme.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ellara.shareme.R;

public class TermsCondition extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);
    }
}
