/*
 * Keeps the app's local SQLite store. One process-wide helper, built with the application context,
 * holds tables of feed messages, liked items, the user's own sent items and images cached by URL.
 * The three item tables share one column layout: each save method compresses a ShareItem's bitmap
 * to PNG and inserts a row, and each list method reads rows newest first by rowindex and rebuilds
 * ShareItems by column position. saveSms also puts its picture in the image cache, which
 * ImageDownloadTask fills too and getImage reads. Most methods print their exceptions and return
 * empty or default results rather than throwing.
 */
package com.ellara.shareme.Support;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.ellara.shareme.Activities.ApplicationLoader;
import com.ellara.shareme.content.ShareItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ShareMeDbHelper extends SQLiteOpenHelper {
	public ShareMeDbHelper(Context context) {
		// The database is at version 1. Raising this number makes SQLite call onUpgrade on
		// existing installs.
		super(context, "ShareMeDB", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// IF NOT EXISTS lets onUpgrade run this method again without failing on tables that are
		// already there.
		db.execSQL("CREATE TABLE IF NOT EXISTS UserProfile (username VARCHAR, phonenumber VARCHAR, profilepicpath VARCHAR, userid VARCHAR,userstatus VARCHAR,followerscount VARCHAR,followingcount VARCHAR);");
		db.execSQL("CREATE TABLE IF NOT EXISTS AppUserProfile (username VARCHAR,  profilepicpath VARCHAR, userid VARCHAR,userstatus VARCHAR);");
		// Readers use column positions: 0 is rowindex, 1 userid, 2 message, 3 msgtype, 4 msgtag, 5
		// username, 6 imageurlpath, 7 msgId and 8 imagedata. LikeTable and MYSMSTable repeat this
		// layout, so the columns must stay in this order in all three.
		db.execSQL("CREATE TABLE IF NOT EXISTS Messages (rowindex INTEGER PRIMARY KEY AUTOINCREMENT,userid VARCHAR, message Text, msgtype VARCHAR,msgtag VARCHAR,username Text,imageurlpath Text,msgId VARCHAR, imagedata blob);");
		db.execSQL("CREATE TABLE IF NOT EXISTS LikeTable(rowindex INTEGER PRIMARY KEY AUTOINCREMENT,userid VARCHAR, message Text, msgtype VARCHAR,msgtag VARCHAR,username Text,imageurlpath Text,msgId VARCHAR, imagedata blob)");
		db.execSQL("CREATE TABLE IF NOT EXISTS MYSMSTable(rowindex INTEGER PRIMARY KEY AUTOINCREMENT,userid VARCHAR, message Text, msgtype VARCHAR,msgtag VARCHAR,username Text,imageurlpath Text,msgId VARCHAR, imagedata blob);");
		// imageurl has no key or uniqueness, so saving the same URL again adds another row.
		db.execSQL("CREATE TABLE IF NOT EXISTS ImageDataTable(imageurl Text, imagedata blob);");

		Log.e("T", "Tables Created");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + null);
		// onCreate only adds tables that are missing; tables already present keep their rows and
		// columns.
		onCreate(db);
	}

	/**
	 * The helper is created when the class first loads, so ApplicationLoader.applicationContext
	 * must already be set before anything uses ShareMeDbHelper.
	 */
	private static ShareMeDbHelper instance = new ShareMeDbHelper(ApplicationLoader.applicationContext);

	public static ShareMeDbHelper getInstance() {
		return instance;
	}

	public Bitmap getImage(String imageURL) {

		Bitmap result = null;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			String query = "SELECT * FROM ImageDataTable Where imageurl = ?";
			// The URL is bound as a ? argument, so quotes or other characters in it don't change
			// the SQL.
			Cursor cursor = db.rawQuery(query, new String[] { imageURL });
			if (cursor != null) {
				

				// Only the first stored image for the URL is used
				while (cursor.moveToNext()) {
					

					// Column 1 here is imagedata. A row with a null blob is skipped, and the
					// search goes on to the next row for the same URL.
					byte[] imageData = cursor.getBlob(1);
					if (imageData != null) {

						result = BitmapFactory.decodeStream(new ByteArrayInputStream(imageData));
						break;
					}

				}
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public ShareItem getMessage(long msgId, String tableName) {
		ShareItem item = new ShareItem();
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			// tableName is pasted into the SQL, so it must be one of the three item tables with
			// the shared layout. If several rows match, the last one read wins; if none match, the
			// returned ShareItem is empty, not null.
			String query = "SELECT * FROM " + tableName + " WHERE msgId = '"
					+ msgId + "' ";
			Cursor cursor = db.rawQuery(query, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					item.setUserId(cursor.getString(1));
					item.setText(cursor.getString(2));
					item.setContentType(cursor.getInt(3));
					item.setCategoryId(cursor.getInt(4));
					item.setUserName(cursor.getString(5));
					item.setFileName(cursor.getString(6));
					item.setTimestamp(cursor.getLong(7));
					byte[] imageData = cursor.getBlob(8);
					if (imageData != null) {
						Bitmap b = BitmapFactory.decodeStream(new ByteArrayInputStream(imageData));
						item.setBitmap(b);
					}
				}
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}

	/**
	 * Adds a cache row that pairs a URL with the PNG bytes of the bitmap. A null bitmap still
	 * inserts a row with a null blob, which getImage then skips.
	 */
	public void saveImage(Bitmap bitmap, String imageURL) {
		SQLiteDatabase db = this.getWritableDatabase();
		byte[] bytes = null;
		if (bitmap != null) {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// PNG is lossless and ignores the quality argument, so 100 has no effect here.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			bytes = stream.toByteArray();
		}
		try {
			ContentValues cv = new ContentValues();
			cv.put("imagedata", bytes);
			cv.put("imageurl", imageURL);
			db.insert("ImageDataTable", null, cv);
			// Closing here closes the shared helper's connection; the next getWritableDatabase
			// call opens it again.
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void saveMessage(ShareItem item) {
		SQLiteDatabase db = this.getWritableDatabase();
		Bitmap bitmap = item.getBitmap();
		byte[] bytes = null;
		if (bitmap != null) {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			bytes = stream.toByteArray();
		}
		try {
			ContentValues cv = new ContentValues();
			cv.put("username", item.getUserName());
			cv.put("userid", item.getUserId());
			cv.put("message", item.getText());
			cv.put("msgtype", item.getContentType());
			cv.put("imageurlpath", item.getFileName());
			cv.put("msgtag", item.getCategoryId());
			cv.put("imagedata", bytes);
			// The timestamp doubles as msgId, the value that getMessage and getLikeCount search
			// by.
			cv.put("msgId", item.getTimestamp());
			db.insert("Messages", null, cv);
			db.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public ArrayList getSavedMessages() {
		
		// Rows come back newest first because rowindex autoincrements on every insert.
		ArrayList list = new ArrayList<ShareItem>();
		try {
			SQLiteDatabase db = getWritableDatabase();
			String query = "SELECT * FROM Messages order by rowindex DESC";
			Cursor cursor = db.rawQuery(query, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String userId = cursor.getString(1);
					String text = cursor.getString(2);
					int msgType = cursor.getInt(3);
					int categoryId = cursor.getInt(4);
					String username = cursor.getString(5);
					String fileName = cursor.getString(6);
					long id = cursor.getLong(7);
					byte[] imageData = cursor.getBlob(8);
					ShareItem item = new ShareItem();
					item.setUserId(userId);
					item.setText(text);
					item.setContentType(msgType);
					item.setCategoryId(categoryId);
					item.setUserName(username);
					item.setFileName(fileName);
					item.setTimestamp(id);
					// A row saved without a picture has a null blob, so the item's bitmap is left
					// unset.
					if (imageData != null) {
						Bitmap b = BitmapFactory.decodeStream(new ByteArrayInputStream(imageData));
						item.setBitmap(b);
					}
					list.add(item);
				}
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	/**
	 * Clears only Messages. MYSMSTable and LikeTable are emptied by clearAll.
	 */
	public void deleteMessages() {
		try {
			SQLiteDatabase db = getWritableDatabase();
			String query = "Delete from Messages";
			db.execSQL(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getLikeCount(long timestamp) {
		
		int count = 0;
		try {
			SQLiteDatabase db = getWritableDatabase();
			// Counts matching rows in LikeTable, so saving the same item twice counts as two
			// likes. An aggregate query always returns one row, so moveToFirst finds a row even
			// when nothing matches, and the count is then 0.
			String query = "SELECT count (msgId) From LikeTable WHERE msgId = '"
					+ timestamp + "' ";
			Cursor cursor = db.rawQuery(query, null);
			if (cursor != null) {
				cursor.moveToFirst();
				count = cursor.getInt(0);
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	public void clearAll() {
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			// Messages and ImageDataTable are left untouched.
			db.execSQL("DELETE FROM MYSMSTable");
			db.execSQL("DELETE FROM LikeTable");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void saveSms(ShareItem item) {
	
		SQLiteDatabase db = this.getWritableDatabase();
		Bitmap bitmap = item.getBitmap();
		byte[] bytes = null;
		if (bitmap != null) {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			bytes = stream.toByteArray();
		}
		try {
			SharedPreferences sp = ApplicationLoader.applicationContext.getSharedPreferences(
					"ApplicationSharedPre", Context.MODE_PRIVATE);
			// The sender fields come from the stored profile, not from the item; "0" and "Share
			// Me" are used when no profile has been saved.
			String userId = sp.getString("userid", "0");
			String userName = sp.getString("username", "Share Me");
			ContentValues cv = new ContentValues();
			cv.put("username", userName);
			cv.put("userid", userId);
			cv.put("message", item.getText());
			cv.put("msgtype", item.getContentType());
			cv.put("imageurlpath", item.getFileName());
			cv.put("msgtag", item.getCategoryId());

			cv.put("imagedata", bytes);
			cv.put("msgId", item.getTimestamp());
			db.insert("MYSMSTable", null, cv);
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (item.getBitmap() != null) {
			
			// The picture is cached under the item's file name, so getImage can later find it by
			// that same name.
			saveImage(item.getBitmap(), item.getFileName());
		}
	}
	
	public ArrayList getSmsHistory() {
		ArrayList list = new ArrayList<ShareItem>();
		try {
			SQLiteDatabase db = getWritableDatabase();
			// Uses the same column mapping as getSavedMessages, but reads from MYSMSTable.
			String query = "SELECT * FROM MYSMSTable order by rowindex DESC";
			Cursor cursor = db.rawQuery(query, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					

					String userId = cursor.getString(1);
					String text = cursor.getString(2);
					int msgType = cursor.getInt(3);
					int categoryId = cursor.getInt(4);
					String username = cursor.getString(5);
					String fileName = cursor.getString(6);
					long id = cursor.getLong(7);
					byte[] imageData = cursor.getBlob(8);
					ShareItem item = new ShareItem();
					item.setUserId(userId);
					item.setText(text);
					item.setContentType(msgType);
					item.setCategoryId(categoryId);
					item.setUserName(username);
					item.setFileName(fileName);
					item.setTimestamp(id);
					if (imageData != null) {
						Bitmap b = BitmapFactory.decodeStream(new ByteArrayInputStream(imageData));
						item.setBitmap(b);
					}
					list.add(item);
				}
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	/**
	 * Each call adds a new LikeTable row, and getLikeCount counts these rows per timestamp.
	 */
	public void saveLike(ShareItem item) {
		SQLiteDatabase db = this.getWritableDatabase();
		Bitmap bitmap = item.getBitmap();
		byte[] bytes = null;
		if (bitmap != null) {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			bytes = stream.toByteArray();
		}
		try {
			ContentValues cv = new ContentValues();
			cv.put("username", item.getUserName());
			cv.put("userid", item.getUserId());
			cv.put("message", item.getText());
			cv.put("msgtype", item.getContentType());
			cv.put("imageurlpath", item.getFileName());
			cv.put("msgtag", item.getCategoryId());
			cv.put("imagedata", bytes);
			cv.put("msgId", item.getTimestamp());
			db.insert("LikeTable", null, cv);
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ArrayList getLikes() {
		ArrayList list = new ArrayList<ShareItem>();
		try {
			SQLiteDatabase db = getWritableDatabase();
			String query = "SELECT * FROM LikeTable order by rowindex DESC";
			Cursor cursor = db.rawQuery(query, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String userId = cursor.getString(1);
					String text = cursor.getString(2);
					int msgType = cursor.getInt(3);
					int categoryId = cursor.getInt(4);
					String username = cursor.getString(5);
					String fileName = cursor.getString(6);
					long id = cursor.getLong(7);
					byte[] imageData = cursor.getBlob(8);
					ShareItem item = new ShareItem();
					item.setUserId(userId);
					item.setText(text);
					item.setContentType(msgType);
					item.setCategoryId(categoryId);
					item.setUserName(username);
					item.setFileName(fileName);
					item.setTimestamp(id);
					if (imageData != null) {
						Bitmap b = BitmapFactory.decodeStream(new ByteArrayInputStream(imageData));
						item.setBitmap(b);
					}
					list.add(item);
				}
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
