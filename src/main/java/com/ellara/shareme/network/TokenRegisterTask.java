/*
 * Sends a push token to the server and records locally that it was registered. doInBackground
 * posts the user id and language from shared preferences together with the token; on status 200
 * with error 0, parseResponse saves the token as "oldtoken" and sets the boolean "Token". The task
 * takes a Context rather than an Activity, shows no progress dialog and has no callback, so its
 * outcome is visible only through those stored preferences.
 */
package com.ellara.shareme.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.ellara.shareme.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class TokenRegisterTask extends AsyncTask<Void, Void, String>
{
    private Context context;
    private String token;
    private ArrayList messages;
    private boolean success;
    private int count;
    private String errorMessage;
    private ProgressDialog progressDialog;

    /**
     * The token is kept as given and is sent and stored unchanged.
     */
    public TokenRegisterTask(Context context, String token)
    {
        messages = null;
        success = false;
        count = 0;
        this.context = context;
        this.token = token;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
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
            SharedPreferences preferences =
                    context.getSharedPreferences("ApplicationSharedPre", Context.MODE_PRIVATE);
            String userId = preferences.getString("userid", "0");
            String language = preferences.getString("app_language", "hi");
            // The field names here are "uid" and "lan", not the "id" and "l" the message tasks
            // send.
            jsonObject.put("uid", userId);
            jsonObject.put("token", token);
            jsonObject.put("lan", language);
            ApiResponse response = client.send(context.getResources().getString(R.string.tokenRegistedApi), HttpClient.POST, jsonObject);
            // A null response or a non-200 status leaves the stored preferences untouched.
            if (response != null)
            {
                if (response.getStatusCode() == 200)
                {
                    Log.e("TextNS", "Top API Response : " + response.getBody());
                    parseResponse(response.getBody());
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

    @Override
    protected void onPostExecute(String s)
    {
        super.onPostExecute(s);
        if (progressDialog != null)
        {
            if (progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
        }
    }

    void parseResponse(String response)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(response);
            int error = jsonObject.getInt("error");
            // Preferences are written only when error is 0, so a failed registration keeps any
            // earlier "oldtoken" and "Token" values.
            if (error == 0)
            {
                success = true;
                SharedPreferences.Editor editor =
                        context.getSharedPreferences("ApplicationSharedPre", Context.MODE_PRIVATE).edit();
                editor.putString("oldtoken", token);
                editor.putBoolean("Token", true);
                // commit runs synchronously on the background thread, so the flag is stored by the
                // time the task finishes.
                editor.commit();
                Log.e("E", "Registered Token =" + token);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
