/*
 * Registers a user by name, mobile number and hr code, and stores the credentials the server
 * returns. doInBackground posts the three values; on status 200, saveCredentials parses the reply
 * and, when error is 0, writes id, appkey and userkey to the shared preferences the other network
 * tasks read them from. onPostExecute dismisses the progress dialog and reports success to the
 * callback, which is false after any network, status or parse failure.
 */
package com.ellara.shareme.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.ellara.shareme.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class RegisterTask extends AsyncTask<Void, Void, String>
{

    private Activity activity;
    private ArrayList messages;
    private RegisterCallback callback;
    private String name;
    private String hrCode;
    private String mobile;
    private boolean success;
    /**
     * Set to 0 in the constructor and not read by any method here.
     */
    private int count;
    private String errorMessage;
    private ProgressDialog progressDialog;

    public RegisterTask(Activity activity, String name, String mobile, String hrCode)
    {
        messages = null;
        success = false;
        count = 0;
        this.activity = activity;
        this.name = name;
        this.mobile = mobile;
        this.hrCode = hrCode;
        Log.e("Con", "Top Request Called");
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void setErrorMessage(String message)
    {
        errorMessage = message;
    }


    @Override
    protected String doInBackground(Void... params)
    {

        HttpClient client = new HttpClient();
        JSONObject jsonObject = new JSONObject();



        try
        {
            jsonObject.put("name", name);
            jsonObject.put("mobile", mobile);
            jsonObject.put("hr", hrCode);
            ApiResponse response = client.send(activity.getResources().getString(R.string.registrationAPI), HttpClient.POST, jsonObject);
            // A null response or a non-200 status leaves success false, which is what the callback
            // then receives.
            if (response != null)
            {
                if (response.getStatusCode() == 200)
                {
                    Log.e("TextNS", "Top API Response received");
                    saveCredentials(response.getBody());
                } else
                {
                    setErrorMessage("Check network status.");
                }
            }
        }
        catch (Exception e)
        {
            setErrorMessage(e.getMessage());
            e.printStackTrace();
        }

        return null;
    }

    public void setCallback(RegisterCallback callback)
    {
        this.callback = callback;
    }

    @Override
    protected void onPostExecute(String s)
    {
        super.onPostExecute(s);

        if (progressDialog != null)
        {
            if (progressDialog.isShowing())
            {
                progressDialog.dismiss();
                // The callback is reached only inside the isShowing check, after the dialog is
                // dismissed.
                if (callback != null)
                {
                    callback.onRegistrationResult(success);
                }
            }
        }
    }


    void saveCredentials(String response)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(response);
            // A missing "error" field throws, and success stays false.
            int error = jsonObject.getInt("error");
            if (error == 0)
            {
                String userId = jsonObject.getString("id");
                // org.json's getString throws when "id" is absent rather than returning null, so a
                // reply without an id ends in the catch.
                if (userId != null)
                {
                    success = true;
                    SharedPreferences.Editor editor =
                            activity.getSharedPreferences("ApplicationSharedPre", Activity.MODE_PRIVATE).edit();
                    editor.putString("userid", userId);
                    editor.putString("appkey", jsonObject.getString("appkey"));
                    editor.putString("userkey", jsonObject.getString("userkey"));
                    // commit writes synchronously, here on the background thread, so the values
                    // are stored before onPostExecute reports the result.
                    editor.commit();

                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

}
