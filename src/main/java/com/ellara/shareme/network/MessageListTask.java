/*
 * Loads the messages of one thread in the background and hands them to a listener on the UI
 * thread. onPreExecute shows a non-cancelable progress dialog. doInBackground posts the request
 * id, language, user id, thread id and app key from shared preferences, and parseMessages turns a
 * 200 reply into ShareItem objects in results. onPostExecute dismisses the dialog and calls the
 * listener only when results is non-null, so a failed request, a non-200 status or a reply with a
 * nonzero error reaches no callback. setListener has to be called before the task finishes, or the
 * result is dropped.
 */
package com.ellara.shareme.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.ellara.shareme.R;
import com.ellara.shareme.content.ShareItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageListTask extends AsyncTask<Void, Void, String> {
    private Activity activity;
    /**
     * Sent as the string field "did".
     */
    private long requestId;
    /**
     * Sent as the numeric field "tid".
     */
    private int threadId;
    /**
     * Stays null until parseMessages sees error 0; null tells onPostExecute to deliver nothing.
     */
    private ArrayList results;
    private MessageListCallback listener;
    private boolean success;
    private String errorMessage;
    private ProgressDialog progressDialog;


    public MessageListTask(Activity activity, long requestId, int threadId)
    {
        results = null;
        success = false;
        this.activity = activity;
        this.requestId = requestId;
        this.threadId = threadId;
        Log.e("Con", "Request Id = " + requestId);
    }

    private void setErrorMessage(String message)
    {
        errorMessage = message;
    }

    protected String doInBackground(Void... params)
    {
        HttpClient client = new HttpClient();
        JSONObject jsonObject = new JSONObject();
        try
        {
            SharedPreferences preferences =
                    activity.getSharedPreferences("ApplicationSharedPre", Activity.MODE_PRIVATE);
            // Defaults apply when registration has stored nothing: user "0", language "hi", app
            // key "appkey".
            String userId = preferences.getString("userid", "0");
            String language = preferences.getString("app_language", "hi");
            String appKey = preferences.getString("appkey", "appkey");
            // The concatenation sends the long as a string, whereas tid goes as a number.
            jsonObject.put("did", "" + requestId);
            jsonObject.put("l", language);
            jsonObject.put("id", userId);
            jsonObject.put("tid", threadId);
            jsonObject.put("appkey", appKey);
            ApiResponse response = client.send(activity.getResources().getString(R.string.getMessageList), HttpClient.POST, jsonObject);
            // A null response means send failed before any reply was read; no error message is
            // recorded for that case.
            if (response != null)
            {
                if (response.getStatusCode() == 200)
                {
                    parseMessages(response.getBody());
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

        // The return value is unused; results reach onPostExecute through the results field.
        return null;
    }

    public void setListener(MessageListCallback listener)
    {
        this.listener = listener;
    }

    protected void onPostExecute(String s)
    {
        super.onPostExecute(s);
        // The dialog was created in onPreExecute; it is closed whether or not anything was loaded.
        if (progressDialog != null)
        {
            if (progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
        }
        if (listener != null)
        {
            if (results != null)
            {
                listener.onMessagesLoaded(results);
            }
        }
    }


    /**
     * JSON fields map to ShareItem as follows: cid to contentType, did to timestamp, tid to
     * categoryId, postby to userName, uid to userId. If parsing fails part-way, the items already
     * added are still delivered.
     */
    void parseMessages(String response)
    {

        try
        {
            JSONObject jsonObject = new JSONObject(response);
            // getInt throws when "error" is missing; the catch then leaves results null, so the
            // listener is not called.
            int error = jsonObject.getInt("error");
            if (error == 0)
            {
                JSONArray array = jsonObject.getJSONArray("data");
                // Created only after the error check passes, which is what separates a server
                // error (null) from an empty thread (empty list).
                results = new ArrayList();
                // An empty "data" array yields an empty, non-null list, which is still delivered.
                for (int index = 0; index < array.length(); index++)
                {
                    JSONObject responseObject = array.getJSONObject(index);
                    ShareItem item = new ShareItem();
                    item.setContentType(responseObject.getInt("cid"));
                    item.setTimestamp(responseObject.getLong("did"));
                    Log.e("E", "Response Id = " + responseObject.getLong("did"));
                    // content type 1 is a text message, anything else an image
                    if (item.getContentType() == 1)
                    {
                        item.setText(responseObject.getString("text_msg").trim());
                    } else
                    {
                        item.setFileName(responseObject.getString("image_msg"));
                        item.setBitmap(decodeImage(responseObject.getString("base")));
                        // Logged in KiB. For example, a 400x300 ARGB_8888 bitmap is 480,000 bytes
                        // and logs as 468. An image that can't be decoded keeps the item, with no
                        // bitmap.
                        if (item.getBitmap() != null)
                            Log.e("E", "Base Size - " + (item.getBitmap().getByteCount() / 1024));
                    }
                    item.setCategoryId(responseObject.getInt("tid"));
                    item.setUserName(responseObject.getString("postby"));
                    item.setUserId(responseObject.getString("uid"));
                    results.add(item);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public Bitmap decodeImage(String imageInString)
    {
        // Returns null when the string is not valid Base64, since decode throws and the catch
        // keeps the null, or when the bytes are not a decodable image, since decodeByteArray
        // returns null.
        Bitmap bitmap = null;
        try
        {
            byte encodeByte[] = Base64.decode(imageInString, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        }
        catch (Exception e)
        {
            e.getMessage();
        }
        return bitmap;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // Created on the UI thread before doInBackground starts, which is where onPostExecute
        // later finds it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("please wait");
        progressDialog.setCancelable(false);
        progressDialog.show();

    }
}
