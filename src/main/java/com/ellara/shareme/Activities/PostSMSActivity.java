/*
 * Lets the user post either text or a gallery image, and both paths end in a category picker
 * dialog that carries the content. Text goes straight to the dialog with contentType 1. A picked
 * image is loaded, shrunk through ImageScaler when over 700 KB in memory, written to a cache file
 * and uploaded in the background. The upload result then opens the dialog with contentType 2. The
 * activity finishes on a post callback only if ApplicationLoader.postSuccessful is set.
 */
package com.ellara.shareme.Activities;

import android.annotation.TargetApi;
import android.app.FragmentManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ellara.shareme.R;
import com.ellara.shareme.Support.ImageScaler;
import com.ellara.shareme.Support.UploadListener;
import com.ellara.shareme.network.PostMessageCallback;
import com.ellara.shareme.fragments.CategoryDialogFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PostSMSActivity extends AppCompatActivity implements UploadListener, PostMessageCallback {

    EditText messageInput;
    /**
     * onActivityResult routes results by these request codes.
     */
    private int cameraRequestCode = 0, galleryRequestCode = 1;
    /**
     * Holds the last gallery image after any downscaling. It is also handed to the category dialog
     * for image posts.
     */
    private Bitmap selectedBitmap;

    /**
     * Returns the bitmap's size in bytes, chosen by API level: the allocation size from 19, the
     * pixel byte count from 12, otherwise row bytes times height. For example, a 1000×1000
     * ARGB_8888 bitmap gives 4,000,000.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? bitmap.getAllocationByteCount() : (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 ? bitmap.getByteCount() : bitmap.getRowBytes() * bitmap.getHeight());
    }

    /**
     * Resolves a picked image URI to the MediaStore DATA path. For a document URI on API 19+ the
     * part of the document id after the colon is looked up as an image _ID. If no row matches, an
     * empty path is returned. Other URIs, and any below 19, go to getCursorImagePath.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getImagePath(Context context, Uri fileUri) {

        String[] projection;
        Cursor cursor;

        String document_id = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, fileUri)) {
            // Will return "image:x*"
            document_id = DocumentsContract.getDocumentId(fileUri);
            // An id with no colon has no splits[1] and throws ArrayIndexOutOfBoundsException.
            String[] splits = document_id.split(":");
            document_id = splits[1];
            projection = new String[]{MediaStore.Images.Media.DATA};
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String selection = MediaStore.Images.Media._ID + "=?";
            // The id is bound through selectionArgs rather than joined into the selection string.
            String[] selectionArgs = new String[]{document_id};
            cursor = context.getContentResolver().
                    query(contentUri, projection, selection, selectionArgs, null);
            String picturePath = "";
            int columnIndex = cursor.getColumnIndex(projection[0]);
            if (cursor.moveToFirst()) {
                picturePath = cursor.getString(columnIndex);
            }
            // The cursor is closed before returning, whether or not a row was found.
            cursor.close();
            return picturePath;
        }
        return getCursorImagePath(context, fileUri);
    }

    /**
     * Reads the DATA column from the first row of a query on the URI itself. Below API 11 no
     * loader is made, the cursor stays null and null is returned. loadInBackground runs the query
     * synchronously on the calling thread.
     */
    public static String getCursorImagePath(Context context, Uri fileUri) {

        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        CursorLoader loader = null;
        String selectedImagePath = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            loader = new CursorLoader(context, fileUri, filePathColumn, null,
                    null, null);
        }
        Cursor cursor = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            cursor = loader.loadInBackground();
        }

        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            selectedImagePath = cursor.getString(column_index);
            cursor.close();
        }
        return selectedImagePath;
    }

    /**
     * Compresses the "data" extra bitmap to JPEG at quality 90 and writes it to the external
     * storage root, named by the current milliseconds, e.g. 1500000000000.jpg. I/O errors are only
     * printed.
     */
    private void saveCameraBitmap(Intent data) {
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        File destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        try {
            destination.createNewFile();
            FileOutputStream fo = new FileOutputStream(destination);
            fo.write(stream.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the category picker for an uploaded image, with the upload result as content and 2 as
     * contentType; text posts use 1. An empty result or no connection shows a toast instead.
     * Any exception is swallowed.
     */
    private void showCategoryDialog(String imageurl) {
        try {
            if (ApplicationLoader.isInternetAvailable()) {
                // A null result throws NullPointerException here, which the outer catch swallows,
                // so no toast appears.
                if (imageurl.length() > 0) {
                    FragmentManager fm = getFragmentManager();
                    CategoryDialogFragment f = new CategoryDialogFragment();
                    f.content = imageurl;
                    f.contentType = 2;
                    f.image = selectedBitmap;
                    f.show(fm, "Category List");
                } else
                    Toast.makeText(PostSMSActivity.this, "Image not uploaded, try again", Toast.LENGTH_LONG).show();

            } else {
                Toast.makeText(PostSMSActivity.this, "Internet connection problem", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Loads the picked image, shrinks it when needed, saves it to cacheDir/sampleimage.jpg and
     * posts a PostImageRunnable to upload it. It always returns null, because the result arrives
     * through onUploadSuccess. Any exception prints its stack trace and shows a retry toast.
     */
    private Bitmap loadGalleryImage(Intent data) {

        String picturePath = "";
        Uri selectedImageUri = data.getData();
        try {

            if (null != selectedImageUri) {
                selectedBitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                if (selectedBitmap != null) {
                    // For example, a 1200×1000 ARGB_8888 bitmap is 4,800,000 bytes, or 4687 KB
                    // after integer division, which is above 700, so it is reloaded scaled from
                    // its file path. Up to 717,823 bytes still counts as 700 and is kept.
                    if (getBitmapSize(selectedBitmap) / 1024 > 700) {
                        picturePath = getImagePath(this, selectedImageUri);
                        selectedBitmap = ImageScaler.getInstance().loadScaledBitmap(picturePath);
                    }
                } else {
                    // When getBitmap returns null, the file-path route is tried directly.
                    picturePath = getImagePath(this, selectedImageUri);
                    selectedBitmap = ImageScaler.getInstance().loadScaledBitmap(picturePath);
                }
                Log.e("e", "Image Size after compress = " + (getBitmapSize(selectedBitmap) / 1024) + " KB");
                // The fixed name means each pick reuses one file. createNewFile returns false when
                // the file exists, and FileOutputStream then truncates it.
                File savedbitmap = new File(this.getCacheDir(), "sampleimage.jpg");
                savedbitmap.createNewFile();
                ByteArrayOutputStream bos_compress = new ByteArrayOutputStream();

                // Quality has no effect on lossless PNG, so the cached file keeps full detail.
                selectedBitmap.compress(Bitmap.CompressFormat.PNG, 0, bos_compress);
                byte[] bitmap_compress = bos_compress.toByteArray();

                FileOutputStream fos_compress = new FileOutputStream(savedbitmap);
                fos_compress.write(bitmap_compress);
                fos_compress.flush();
                fos_compress.close();
                // The runnable keeps this bitmap even if selectedBitmap is replaced before it runs.
                new Handler().post(new PostImageRunnable(this, savedbitmap, selectedBitmap));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("Image not uploaded, try again");
        }
        return null;
    }

    /**
     * Package-private so the button listeners in this package can report problems.
     */
    void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onUploadSuccess(String result) {
        // An empty result string leads to the "Image not uploaded" toast rather than the dialog.
        showCategoryDialog(result);
    }

    @Override
    public void onPostResult(boolean result) {
        // The boolean argument is not consulted. Finishing depends on the static
        // ApplicationLoader.postSuccessful flag at callback time.
        if (ApplicationLoader.postSuccessful) {
            finish();
        }
    }

    /**
     * Text posts use the same category picker with the trimmed text and contentType 1. The field is
     * cleared as soon as the dialog is shown.
     */
    void postMessage() {
        if (ApplicationLoader.isInternetAvailable()) {
            // The check runs on the untrimmed text, so input of only spaces passes and posts an
            // empty string after trim.
            if (messageInput.getText().length() > 0) {
                FragmentManager fm = getFragmentManager();
                CategoryDialogFragment f = new CategoryDialogFragment();
                f.content = messageInput.getText().toString().trim();
                f.contentType = 1;
                f.show(fm, "Category List");
                messageInput.setText("");
            } else {
                showToast("message can not be blank");
            }
        } else
            showToast("There is some thing problem, try again");
    }

    void pickImageFromGallery() {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select File"), galleryRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. The two codes differ, so at most one branch
        // runs.
        if (resultCode == RESULT_OK) {
            if (requestCode == galleryRequestCode) {
                loadGalleryImage(data);
            } else if (requestCode == cameraRequestCode) {
                saveCameraBitmap(data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wires the back, send and gallery buttons to small listener classes that call back into
        // this activity.
        setContentView(R.layout.activity_post_sms);
        messageInput = (EditText) findViewById(R.id.messageEditText);
        ImageButton backButton = (ImageButton) findViewById(R.id.back_Button);
        ImageButton galleryButton = (ImageButton) findViewById(R.id.imageGallery);
        backButton.setOnClickListener(new BackButtonListener(this));
        ImageButton sendbutton = (ImageButton) findViewById(R.id.post_sms);
        sendbutton.setOnClickListener(new PostButtonListener(this));
        galleryButton.setOnClickListener(new GalleryButtonListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Request 123 is the only code handled here. A granted first permission reopens the
            // picker, while a denial or an empty result does nothing.
            case 123:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImageFromGallery();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Has the public void method(View) shape that an XML onClick attribute can target, and runs
     * the same path as the send button.
     */
    public void postbuttonclick(View view) {
        postMessage();
    }
}
