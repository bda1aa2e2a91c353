/*
 * Holds one shared post as a plain bean. It carries the poster's name and id, the text, a numeric
 * content type and category id, a timestamp, a file name and an optional in-memory bitmap, each
 * set and read through accessors with no validation.
 */
package com.ellara.shareme.content;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;

public class ShareItem implements Serializable{
	String userName;
	String text;
	String userId;
	int contentType;
	int categoryId;
	long timestamp;
	String fileName;
	/**
	 * Only held in memory here; nothing in this class loads it from fileName.
	 */
	Bitmap bitmap;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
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

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

	public void setText(String text) {
		this.text = text;
	}


	public int getCategoryId() {
		return categoryId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}


	public long getTimestamp() {
		return timestamp;
	}

	public String getText() {
		return text;
	}

	public String getUserName() {
		return userName;
	}

	public int getContentType() {
		return contentType;
	}
	/**
	 * Returns a new empty list on every call and reads no fields, so the result is the same for
	 * any item.
	 */
	public ArrayList getItems(){
		return new ArrayList();
	}
}
