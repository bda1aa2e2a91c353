package com.ellara.shareme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import backend.BackendServer;
import dalvik.system.CloseGuard;
import com.ellara.shareme.Activities.ApplicationLoader;
import com.ellara.shareme.Activities.LaunchActivity;
import com.ellara.shareme.Activities.PostSMSActivity;
import com.ellara.shareme.Support.ShareMeDbHelper;
import com.ellara.shareme.content.ShareItem;
import com.ellara.shareme.network.ApiResponse;
import com.ellara.shareme.network.HttpClient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs each test on a fresh app with the backend stand-in listening at the address of strings.xml.
 * Background tasks run as soon as they are started; idle() then delivers their results.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    BackendServer server;
    ApplicationLoader app;

    @Before
    public void startApp() throws Exception {
        server = BackendServer.start(18765);
        app = (ApplicationLoader) RuntimeEnvironment.getApplication();
        // The app keeps these across tests in one JVM; a new device starts without them.
        Field db = ShareMeDbHelper.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, new ShareMeDbHelper(app));
        ApplicationLoader.postSuccessful = false;
        ApplicationLoader.openProfileTab = false;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The app keeps its database open for the whole process; keep those warnings out of the log.
        CloseGuard.setEnabled(false);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    SharedPreferences prefs() {
        return app.getSharedPreferences("ApplicationSharedPre", 0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void goOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Taps tab i of the main screen and lets its page show. */
    static void tapTab(Activity main, int i) {
        ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(i).performClick();
        idle();
    }

    /** Registers with the backend and stores the login as LoginActivity and the language dialog do. */
    JSONObject signIn(String name, String mobile) throws Exception {
        JSONObject reply = call(R.string.registrationAPI, new JSONObject().put("name", name).put("mobile", mobile));
        prefs().edit().putString("userid", reply.getString("id")).putString("appkey", reply.getString("appkey"))
                .putString("userkey", reply.getString("userkey")).putString("username", name)
                .putBoolean("ISLOGIN", true).putString("app_language", "hi").commit();
        return reply;
    }

    /** Posts a message as the signed-in user: text for cid 1, an uploaded image address for cid 2. */
    void post(int cid, String content, int category) throws Exception {
        JSONObject message = new JSONObject().put("id", prefs().getString("userid", "0")).put("l", "hi")
                .put("tid", category).put("cid", cid).put("userkey", prefs().getString("userkey", ""))
                .put(cid == 1 ? "text_msg" : "image_msg", content);
        assertEquals(0, call(R.string.postmessage, message).getInt("error"));
    }

    JSONObject call(int api, JSONObject body) throws Exception {
        ApiResponse response = new HttpClient().send(app.getString(api), HttpClient.POST, body);
        return new JSONObject(response.getBody());
    }

    /** Uploads a PNG of the bitmap as FileUploadTask does and returns the address the backend gives. */
    String upload(Bitmap bitmap) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpURLConnection con = (HttpURLConnection) new URL(app.getString(R.string.fileUploadAPI)).openConnection();
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "multipart/form-data; boundary=b");
        try (OutputStream out = con.getOutputStream()) {
            out.write("--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.png\"\r\n\r\n".getBytes());
            out.write(png.toByteArray());
            out.write("\r\n--b--\r\n".getBytes());
        }
        return new JSONObject(new String(con.getInputStream().readAllBytes())).getString("msg");
    }

    static Bitmap bitmap(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static ShareItem item(String text, long did) {
        ShareItem item = new ShareItem();
        item.setContentType(1);
        item.setText(text);
        item.setTimestamp(did);
        item.setCategoryId(7);
        item.setUserName("Ravi");
        item.setUserId("4");
        item.setFileName("http://h/images/" + did);
        return item;
    }

    /** Picks this bitmap in the gallery that the post screen's gallery button opens. */
    void pickImage(PostSMSActivity post, Bitmap bitmap) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        post.findViewById(R.id.imageGallery).performClick();
        Intent gallery = shadowOf(post).getNextStartedActivityForResult().intent;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(post).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
    }

    /** Taps the category cell at this place in the dialog that the post screen shows. */
    static void pickCategory(Activity post, int cell) {
        idle();
        DialogFragment dialog = (DialogFragment) post.getFragmentManager().findFragmentByTag("Category List");
        rows(dialog.getView().findViewById(R.id.my_recycler_view)).getChildAt(cell).performClick();
        idle();
    }

    /** Starts the app from the manifest's launcher, as the device does. */
    LaunchActivity launch() {
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(LaunchActivity.class, start).setup().get();
    }

    /** Taps the view that shows this text. */
    static void tap(View root, String text) {
        find(root, text).performClick();
        idle();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Starts the activity that the given one started last, as the device would. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return activity;
    }

    /** Page i of the main screen's pager: home, search, likes, profile. */
    static ViewGroup page(Activity main, int i) {
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.viewpager)).getChildAt(i);
    }

    /** The framework list that a RecyclerView stand-in shows its rows in. */
    static AbsListView rows(View recyclerView) {
        return (AbsListView) ((ViewGroup) recyclerView).getChildAt(0);
    }

    /** Scrolls the list to its last row, so that row is bound. */
    static void scrollToEnd(View recyclerView) {
        AbsListView list = rows(recyclerView);
        list.setSelection(list.getCount() - 1);
        idle();
    }
}
