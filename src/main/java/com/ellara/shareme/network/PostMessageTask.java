/*
 * Posts one text or image message to a thread and, on success, records it locally. doInBackground
 * sends the user id, language, thread id, content type, the content under text_msg for type 1 or
 * image_msg for any other type, and the user key from shared preferences. parseSendResponse sets
 * success when the reply has error 0. onPostExecute dismisses the progress dialog and, on success,
 * raises two ApplicationLoader flags, shows a toast, saves a ShareItem through ShareMeDbHelper and
 * calls the callback with true. A failure only closes the dialog; the callback is never called
 * with false.
 */
package com.ellara.shareme.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.ellara.shareme.Activities.ApplicationLoader;
import com.ellara.shareme.R;
import com.ellara.shareme.Support.ShareMeDbHelper;
import com.ellara.shareme.content.ShareItem;

import java.util.ArrayList;

import org.json.JSONObject;

public class PostMessageTask extends AsyncTask<Void,Void,String>
{
    private Activity activity;
    private ArrayList messages;
    private PostMessageCallback listener;
    /**
     * The message text for type 1; for any other type, the value sent as image_msg.
     */
    private String content;
    /**
     * Not sent in the request; it is used only for the locally saved item.
     */
    private Bitmap image;
    private int contentType;
    private int threadId;
    /**
     * Set only by parseSendResponse; it drives everything onPostExecute does beyond closing the
     * dialog.
     */
    private boolean success;
    private String errorMessage;
    private ProgressDialog progressDialog;

    public PostMessageTask(Activity activity, String content, int contentType, int threadId, Bitmap image)
    {
        messages = null;
        success = false;
        this.activity = activity;
        this.content = content;
        this.contentType = contentType;
        this.threadId = threadId;
        this.image = image;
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
            SharedPreferences preferences =
                    activity.getSharedPreferences("ApplicationSharedPre", Activity.MODE_PRIVATE);
            String userId = preferences.getString("userid", "0");
            String language = preferences.getString("app_language", "hi");
            String userKey = preferences.getString("userkey", "userkey");
            jsonObject.put("id", userId);
            jsonObject.put("l", language);
            // threadId and contentType are sent as strings here.
            jsonObject.put("tid", "" + threadId);
            jsonObject.put("cid", "" + contentType);
            if(contentType==1)
            jsonObject.put("text_msg", content);
            else
                jsonObject.put("image_msg", content);
            jsonObject.put("userkey", userKey);
            ApiResponse response = client.send(activity.getResources().getString(R.string.postmessage), HttpClient.POST, jsonObject);
            // A null response leaves success false and records no error message.
            if (response != null)
            {
                if (response.getStatusCode() == 200)
                {
                    Log.e("TextNS", "Top API Response : " + response.getBody());
                    parseSendResponse(response.getBody());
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

    public void setCallback(PostMessageCallback listener)
    {
        this.listener = listener;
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
                // All success handling sits inside the isShowing check, so it runs only while the
                // dialog is still showing.
                if (success) {
                    ApplicationLoader.postSuccessful = true;
                    ApplicationLoader.openProfileTab = true;
                    Toast.makeText(activity, "message posted successfully", Toast.LENGTH_LONG).show();
                    ShareItem item = new ShareItem();
                    item.setContentType(contentType);
                    if(contentType==1)
                    item.setText(content);
                    else
                        item.setFileName(content);
                    item.setFileName(content);
                    item.setCategoryId(threadId);
                    // Stored in whole seconds; for example, 90,500 ms becomes 90.
                    item.setTimestamp(System.currentTimeMillis() / 1000);
                    item.setBitmap(image);
                    ShareMeDbHelper.getInstance().saveSms(item);
                    if (listener != null)
                    {
                        listener.onPostResult(true);
                    }

                }
            }
        }
    }


    void parseSendResponse(String response)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(response);
            // A reply without an "error" field throws, and the catch leaves success false.
            int error = jsonObject.getInt("error");
            if (error == 0)
            {
                success = true;

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
