/*
 * Collects a user name and mobile number, checks them, and registers them with the server through
 * a background task. The login button handler validates the input and starts the task with this
 * activity as its callback. onRegistrationResult then records the login in shared preferences and
 * shows the language picker. LaunchActivity reads the same ISLOGIN flag from the same preferences
 * file to skip this screen later. The activity also handles storage permission results and opens
 * the terms screen.
 */
package com.ellara.shareme.Activities;

import android.app.FragmentManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ellara.shareme.R;
import com.ellara.shareme.Support.PermissionHelper;
import com.ellara.shareme.fragments.LanguageDialogFragment;
import com.ellara.shareme.network.RegisterCallback;
import com.ellara.shareme.network.RegisterTask;

/**
 *this is a login activity which is use login
 */

public class LoginActivity extends AppCompatActivity implements RegisterCallback{
    private EditText userNameField;
    private EditText mobileNumberField;
    /**
     * Sent unchanged as the "hr" field of every registration request.
     */
    private String hrCode = "11111111111";

    @Override
    public void onRegistrationResult(boolean success) {

        /**
         * on success the login is stored in the shared preferences
         * and the language dialog is shown, else an error is shown
         */
        if (success) {
            SharedPreferences pref = getApplicationContext().getSharedPreferences("ApplicationSharedPre", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("ISLOGIN", true);
            editor.putString("username", userNameField.getText().toString());
            // commit writes synchronously, so the flag is stored before the dialog appears and
            // before any later launch reads it.
            editor.commit();

            FragmentManager fm = getFragmentManager();
            LanguageDialogFragment alertDialog = new LanguageDialogFragment();
            alertDialog.show(fm, "Select Language");
        } else {
            Toast.makeText(this, "There is some thing problem, try again", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Click handler bound from the layout. The checks run in order, and the first one that fails
     * shows its toast and stops.
     */
    public void loginButtonDidClicked(View view) {
        /**
         * this checks if userNameField and MobileNumberField are empty of not if empty then it will give
         * warning otherwise it will send the data to registertask
         */
        if (!(userNameField.getText().length() > 0 && mobileNumberField.getText().length() > 0)) {
            Toast.makeText(this, "Username & Phone Number can not be blank", Toast.LENGTH_LONG).show();
        }
        else {
            // Only the length is checked: any 10 or more characters pass, for example
            // "0123456789", while "12345" fails.
            if (mobileNumberField.getText().length() < 10) {
                Toast.makeText(this, "Mobile number is not valid", Toast.LENGTH_LONG).show();
            }
            else {
                // The task starts only when a connection is reported; its outcome returns through
                // onRegistrationResult.
                if (ApplicationLoader.isInternetAvailable()) {
                    RegisterTask task = new RegisterTask(this, userNameField.getText().toString(), mobileNumberField.getText().toString(), hrCode);
                    task.setCallback(LoginActivity.this);
                    task.execute();
                } else {
                    Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_LONG).show();
                }
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Login with Us");
        /**
         * edit texts for user name and mobile no.
         */
        userNameField = (EditText) findViewById(R.id.userNameEditText);
        mobileNumberField = (EditText) findViewById(R.id.mobileNumberEditText);
    }

    /**
     * For request 110, a denial or an empty result shows a hint, and the permission helper is
     * called again in either case.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 110: {
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Please give permission manually now", Toast.LENGTH_LONG).show();
                }
                PermissionHelper.isStoragePermissionGranted(this);
                break;
            }
            // A granted 123 stops here; a denied or empty result falls through to the default
            // branch and goes to the superclass.
            case 123:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    break;
                }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Click handler that opens the terms screen on top of this one.
     */
    public void showtermsandcondition(View view) {
        Intent i = new Intent(this, TermsCondition.class);
        startActivity(i);
    }
}
