/*
 * Shows one stored item full screen and lets the user like it, share it or download its image.
 * onCreate reads the table name, message id and list position from the launching intent and loads
 * the item through the database helper. It then fills the views and picks decorative backgrounds
 * from the position. The item stays in the message field, so the share methods and the download
 * callback all act on that same item. Text items show the message over two background layers,
 * while other items hide the text and show a bitmap instead.
 */
package com.ellara.shareme.Activities;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellara.shareme.R;
import com.ellara.shareme.Support.ImageDownloadListener;
import com.ellara.shareme.Support.PermissionHelper;
import com.ellara.shareme.Support.ShareMeDbHelper;
import com.ellara.shareme.content.CategoryTitles;
import com.ellara.shareme.content.ShareItem;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Acts as the download listener, so a finished download can swap the shown image without
 * rebuilding the screen.
 */
public class FullMessageActivity extends AppCompatActivity implements ImageDownloadListener {

    RelativeLayout likeMessageButton;                // ---relative layout which is clickable
    ImageView backImageView;                         // ---view of background
    ImageView backImageView2;                        // ---view of background
    ImageButton downloadButton;                      // ---button for download
    TextView messageTextView;                        // view for message
    RelativeLayout whatsMessageButton;               // ---relative layout which is clickable
    RelativeLayout shareMessageButton;               // ---relative layout which is clickable
    ShareItem message;                               // item shown in this activity



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_message);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        /**
         * sets the toolbar title to app name
         */
        getSupportActionBar().setTitle(R.string.app_name);

        // The table name and id together select the row; a missing id extra becomes 0 and is
        // passed to the lookup unchanged.
        String tableName = getIntent().getStringExtra("tablename");
        TextView userNameTextView;
        TextView hashTagTextView;
        ImageView userIconImageView;
        long msgId = getIntent().getLongExtra("msgid", 0);
        // Everything below dereferences message, so the lookup must return an item for this id and
        // table.
        message = ShareMeDbHelper.getInstance().getMessage(msgId, tableName);
        userNameTextView = (TextView) findViewById(R.id.userNameTextView);
        messageTextView = (TextView) findViewById(R.id.messageTextView);
        userIconImageView = (ImageView) findViewById(R.id.userIconImageView);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView2 = (ImageView) findViewById(R.id.backImageView2);
        userNameTextView.setText(message.getUserName());
        messageTextView.setText(message.getText());
        // The user icon always shows the app logo, whoever posted the item.
        userIconImageView.setBackgroundResource(R.drawable.logo);
        hashTagTextView = (TextView) findViewById(R.id.hashTagTextView);
        // The category id is mapped to a string resource id before getString, so it must map to a
        // valid resource.
        hashTagTextView.setText(getString(CategoryTitles.getTitleResource(message.getCategoryId())));
        // The scrolling movement method lets long text scroll inside the text view instead of
        // being cut off.
        messageTextView.setMovementMethod(new ScrollingMovementMethod());
        likeMessageButton = (RelativeLayout) findViewById(R.id.likeMessageButton);
        whatsMessageButton = (RelativeLayout) findViewById(R.id.whatsMessageButton);
        shareMessageButton = (RelativeLayout) findViewById(R.id.shareMessageButton);
        downloadButton = (ImageButton) findViewById(R.id.imagedownloadbutton);
        // The position only chooses decoration; a missing extra gives 0.
        int position = getIntent().getIntExtra("position", 0);
        // The six background pairs repeat by position: for example, position 7 gives 7 % 6 = 1, so
        // bg2 with s2. A negative position leaves a negative remainder that matches no case, so
        // the layout's own images stay.
        switch (position % 6) {
            case 0:
                backImageView.setImageResource(R.drawable.bg1);
                backImageView2.setImageResource(R.drawable.s4);
                break;
            case 1:
                backImageView.setImageResource(R.drawable.bg2);
                backImageView2.setImageResource(R.drawable.s2);
                break;
            case 2:
                backImageView.setImageResource(R.drawable.bg3);
                backImageView2.setImageResource(R.drawable.s3);
                break;
            case 3:
                backImageView.setImageResource(R.drawable.bg4);
                backImageView2.setImageResource(R.drawable.s1);
                break;
            case 4:
                backImageView.setImageResource(R.drawable.bg5);
                backImageView2.setImageResource(R.drawable.s5);
                break;
            case 5:
                backImageView.setImageResource(R.drawable.bg6);
                backImageView2.setImageResource(R.drawable.s6);
                break;
        }
        int contentType = message.getContentType();

        // Content type 1 marks a text message. Anything else is treated as an image: the text is
        // hidden and the stored downloaded image is shown, or else the item's own bitmap with the
        // download button.
        if (contentType == 1) {
            messageTextView.setText(message.getText());
            messageTextView.setVisibility(View.VISIBLE);
            backImageView2.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.GONE);
        } else {
            messageTextView.setVisibility(View.GONE);
            // The stored image is looked up by the item's file name; null means no downloaded copy
            // exists yet.
            Bitmap image = ShareMeDbHelper.getInstance().getImage(message.getFileName());
            if (image == null) {
                backImageView.setImageBitmap(message.getBitmap());
                downloadButton.setVisibility(View.VISIBLE);

            } else {
                downloadButton.setVisibility(View.GONE);
                backImageView.setImageBitmap(image);
            }
            // FIT_XY stretches the image to fill the view and ignores its aspect ratio.
            backImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            backImageView2.setVisibility(View.GONE);
        }
        // Views have not been laid out during onCreate, so this height is normally still 0.
        Log.e("H", "Height " + messageTextView.getHeight());

        ImageView likeIcon = (ImageView) findViewById(R.id.likeMessageButton2);
        // Likes are looked up by the item's timestamp, not by msgId.
        long messageId = message.getTimestamp();
        int likeCount = ShareMeDbHelper.getInstance().getLikeCount(messageId);
        // Any nonzero count shows the filled icon; the count itself is never displayed.
        if (likeCount != 0) {
            likeIcon.setImageResource(R.drawable.liked_msg);

        } else {
            likeIcon.setImageResource(R.drawable.like_icon);
        }
        // Listeners are attached last, after message and every view they may touch are set, and
        // each is built with this activity.
        likeMessageButton.setOnClickListener(new SaveMessageClickListener(this));
        whatsMessageButton.setOnClickListener(new FullMessageFirstActionListener(this));
        shareMessageButton.setOnClickListener(new FullMessageSecondActionListener(this));
        downloadButton.setOnClickListener(new DownloadImageClickListener(this));

    }

    /**
     * Shares the text plus the app link as plain text, straight to the first activity whose
     * package starts with "com.whatsapp". No chooser is shown. Any exception is only printed.
     */
    public void shareToWhatsApp(ShareItem item) {
        try {
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");
            String text = item.getText() + " \n \n ShareMe - https://share.example/app";
            waIntent.putExtra(Intent.EXTRA_TEXT, text);

            PackageManager pm = getApplicationContext().getPackageManager();
            // This lists every activity that accepts a plain-text send, so the loop below can pick
            // one by package name.
            List<ResolveInfo> resInfo = pm.queryIntentActivities(waIntent, 0);
            boolean whatsAp = false;
            if (!resInfo.isEmpty()) {
                for (ResolveInfo info : resInfo) {
                    // Only the first matching package is used; the break stops the loop once the
                    // component is set.
                    if (info.activityInfo.packageName.startsWith("com.whatsapp")) {
                        // An explicit component makes startActivity go straight to that activity,
                        // with no chooser.
                        ComponentName name = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                        waIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        // setFlags replaces any flags set earlier; NO_HISTORY keeps the launched
                        // activity off the back stack once the user leaves it.
                        waIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_NO_HISTORY);
                        waIntent.setComponent(name);
                        whatsAp = true;
                        break;
                    }
                }
            }
            // The flag stays false when the query is empty or no package matches, and a toast is
            // shown instead.
            if (whatsAp) {
                startActivity(waIntent);
            } else {
                Toast.makeText(this, "Whats App not installed", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shares the item through the system chooser. Items of content type 1 go out as plain text
     * with the app link; any other item goes out as a JPEG written into the media store. Image
     * sharing needs storage permission, and without it only a toast appears. Any exception is
     * printed and swallowed.
     */
    public void shareToOthers(ShareItem item) {

        try {
            /**
             * content type 1 is a text message, which is shared as text;
             * anything else is shared as an image
             */
            if (item.getContentType() == 1) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = item.getText() + " \n \n ShareMe - https://share.example/app";
                intent.putExtra(Intent.EXTRA_SUBJECT, "SMS-Status");
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share via"));
            } else {
                /**
                 * permission checked
                 */
                if (PermissionHelper.isStoragePermissionGranted(FullMessageActivity.this)) {

                    // A downloaded copy is preferred; otherwise the item's own bitmap is shared.
                    Bitmap bitmap = ShareMeDbHelper.getInstance().getImage(item.getFileName());
                    if (bitmap == null) {
                        bitmap = item.getBitmap();
                    }

                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    // insertImage saves the bitmap into the shared media store and returns its
                    // content URI as a string, which the receiving app reads through EXTRA_STREAM.
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
                    Uri imageUri = Uri.parse(path);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/jpeg");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "ShareMe coming soon  - ");
                    // This grants read access on the stream URI to whichever app the user picks.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(Intent.createChooser(shareIntent, "Share via"));

                } else {
                    Toast.makeText(FullMessageActivity.this, "Please give requred permission", Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Every menu item, including the Up arrow enabled in onCreate, simply closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart can still run before the first layout pass, so this may also report 0.
        Log.e("H", "Height " + messageTextView.getHeight());
    }

    /**
     * Runs when a download finishes. It re-reads the stored image and updates the background and
     * download button the same way onCreate does for non-text items, hiding the button once the
     * image exists.
     */
    @Override
    public void onImageDownloaded() {

        Bitmap image = ShareMeDbHelper.getInstance().getImage(message.getFileName());
        if (image == null) {
            backImageView.setImageBitmap(message.getBitmap());
            downloadButton.setVisibility(View.VISIBLE);

        } else {
            downloadButton.setVisibility(View.GONE);
            backImageView.setImageBitmap(image);
        }
    }
}
