package com.ellara.shareme.content;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Plain holder for one shareable entry. Unset numeric fields stay 0 and unset references stay
 * null. The fields are package-private, so classes in this package can read them without the
 * accessors.
 */
public class ShareItem implements Serializable{
	String body;
	String title;
	String caption;
	int position;
	int imageResId;
	long timestamp;
	String fileName;
	Bitmap bitmap;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setImageResId(int imageResId) {
		this.imageResId = imageResId;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getCaption() {
		return caption;
	}

	public void setTitle(String title) {
		this.title = title;
	}


	public int getImageResId() {
		return imageResId;
	}

	public void setBody(String body) {
		this.body = body;
	}


	public long getTimestamp() {
		return timestamp;
	}

	public String getTitle() {
		return title;
	}

	public String getBody() {
		return body;
	}

	public int getPosition() {
		return position;
	}
	/**
	 * Returns a new empty list on every call, so anything added to it is not kept by this item.
	 */
	public ArrayList getItems(){
		return new ArrayList();
	}
}
