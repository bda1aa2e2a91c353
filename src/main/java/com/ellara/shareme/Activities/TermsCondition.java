package com.ellara.shareme.Activities;

import android.os.Bundle;

import com.ellara.shareme.R;

/**
 * Shows only the terms layout; it has no other behaviour.
 */
public class TermsCondition extends android.support.v7.a.q {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);
    }
}
