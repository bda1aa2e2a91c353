package com.ellara.shareme.Support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageScaler {
	

	public static ImageScaler instance = null;
	public static ImageScaler getInstance() {
		if(instance == null) {
			instance = new ImageScaler();
		}
		return instance;
	}
	
	private int calculateInSampleSize(BitmapFactory.Options options, int dstWidth, int dstHeight) {

	    // Raw height and width of image 
	    final int height = options.outHeight; 
	    final int width = options.outWidth; 
	    int inSampleSize = 1; 

	    if (height > dstHeight || width > dstWidth){ 
	        // Calculate ratios of height and width to requested height and width 
	    	
	        final int heightRatio = Math.round((float) height/ (float) dstHeight); 
	        final int widthRatio = Math.round((float) width / (float) dstWidth); 
	        
	        // Choose the smallest ratio as inSampleSize value, this will guarantee
	        // a final image with both dimensions larger than or equal to the
	        // requested height and width.
	        inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio; 
	    } 
	   
	    // This offers some additional logic in case the image has a strange 
	    // aspect ratio. For example, a panorama may have a much larger
	    // width than height. In these cases the total pixels might still
	    // end up being too large to fit into memory. So we need to 
	    // keep increasing the sample size by one until the total pixels
	    // of the sampled image are small enough.
	    final float totalPixels = width * height; 
	
	    // Anything more than 2x the requested pixels we'll sample down further 
	    final float totalReqPixelsCap = dstWidth * dstHeight * 2; 
	
	    while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap){ 
	        inSampleSize++; 
	    } 
        
	    return inSampleSize; 
	} 
	
	public Bitmap loadScaledBitmap(String filePath)
	{
			Bitmap srcBitmap;
			Bitmap dstBitmap;
			float dstRatio = 2.0f/3.0f;
			int dstWidth;
			int dstHeight;
		
			BitmapFactory.Options options = new BitmapFactory.Options();
	        options.inJustDecodeBounds = true;
			
	        srcBitmap = BitmapFactory.decodeFile(filePath, options);
			
	        int inHeight = options.outHeight;
	        int inWidth = options.outWidth;
	        float inRatio = ((float) inWidth / (float) inHeight);
	        int maxHeight = 450;
	        int maxWidth = 300;
	        
	        if(inHeight > maxHeight || inWidth > maxWidth) {
				// Resize image
		        if (inRatio < dstRatio) {
		        	dstHeight = maxHeight;
		        	dstWidth = (int) (inWidth* ((float) dstHeight/ (float) inHeight));
		        } else if (inRatio > dstRatio) {
		        	dstWidth = maxWidth;
		        	dstHeight = (int) (inHeight * ((float) dstWidth / (float) inWidth));
		        } else {
		        	dstHeight = maxHeight;
		        	dstWidth = maxWidth;
		        }
			} else {
		        dstHeight = inHeight;
		        dstWidth = inWidth;
	        }
	        
	        options.inSampleSize = calculateInSampleSize(options, dstWidth, dstHeight);
	        
	        options.inJustDecodeBounds = false;
	        options.inDither=false;
	        options.inPurgeable=true;
	        options.inInputShareable=true;
	        options.inTempStorage=new byte[16*1024];
	        try {
	        	srcBitmap = BitmapFactory.decodeFile(filePath, options);
	        } catch(OutOfMemoryError e) {
	        	e.printStackTrace();
	        }
	        // A file that can't be decoded gives no bitmap.
	        if (srcBitmap == null) {
	        	return null;
	        }
	        
	        try {
	        	dstBitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				dstBitmap = null;
			}
			
			Matrix m = new Matrix();

			float scaleX = (float) dstWidth / (float) options.outWidth;
			float scaleY = (float) dstHeight / (float) options.outHeight;
			float px = (float) dstWidth / 2;
			float py = (float) dstHeight / 2;
			m.setScale(scaleX, scaleY, px, py);
			Canvas canvas = new Canvas(dstBitmap);
			canvas.setMatrix(m);
			canvas.drawBitmap(srcBitmap, px - srcBitmap.getWidth() / 2, py
					- srcBitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
			// Rotate image
			try {
				ExifInterface exif = new ExifInterface(filePath);
				int exifOrientation = exif.getAttributeInt(
						ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_UNDEFINED);

				Matrix matrix = new Matrix();
				if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
					matrix.postRotate(90);
				} else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
					matrix.postRotate(180);
				} else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
					matrix.postRotate(270);
				}
				dstBitmap = Bitmap.createBitmap(dstBitmap, 0, 0,
						dstBitmap.getWidth(), dstBitmap.getHeight(), matrix,
						true);
			} catch (IOException e) {
				e.printStackTrace();
			}

			Bitmap newBitmap;
			ByteArrayOutputStream outStr = new ByteArrayOutputStream();
			dstBitmap.compress(Bitmap.CompressFormat.JPEG, 85, outStr);
			byte[] imageData = outStr.toByteArray();

			newBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
	
			return newBitmap;
	}
	
}
