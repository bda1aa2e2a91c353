/*
 * Downloads one image from a URL on a worker thread. On the UI thread it then shows the image in
 * the given ImageView, caches it in ShareMeDbHelper under the same URL and calls the
 * ImageDownloadListener. The bitmap passes from doInBackground to onPostExecute through the
 * downloadedBitmap field, not through the return value.
 */
package com.ellara.shareme.Support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageDownloadTask extends AsyncTask {
    private ImageView imageView;
    private Bitmap downloadedBitmap;
    private String url;
    private ImageDownloadListener listener;
    
    public ImageDownloadTask(String url, ImageView imageView) {
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    
     protected Object downloadBitmap(Object... params) {
        try {
        		URL url = new URL(this.url);
 				URLConnection connection = url.openConnection();
                InputStream inputStream = connection.getInputStream();
                // decodeStream returns null for data it can't decode, which takes the same
                // nothing-shown path as a failed download.
                downloadedBitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
			} catch (Exception e) {
	            // A failed download leaves the bitmap null
			}
        return null;
    }
    
     public void setListener(ImageDownloadListener listener){
        this.listener = listener;
    }
    protected void onBitmapDownloaded(Object bitmap) {
        super.onPostExecute(bitmap);
        // The image is displayed, cached and reported only after a successful decode. A listener
        // must have been set by then.
        if (downloadedBitmap != null) {
        	imageView.setImageBitmap(downloadedBitmap);
        	Log.e("Image", "Image Downloaded Successfuly");
        	ShareMeDbHelper.getInstance().saveImage(downloadedBitmap, url);
        	listener.onImageDownloaded();
        }
    }

	@Override
	protected Object doInBackground(Object[] params) {
		return(downloadBitmap(params));
	}

	@Override
	protected void onPostExecute(Object result) {
		onBitmapDownloaded(result);
	}
}
