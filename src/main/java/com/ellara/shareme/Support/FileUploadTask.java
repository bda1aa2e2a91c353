/*
 * Uploads one file as a multipart/form-data POST to the address in the fileUploadAPI string
 * resource, while a non-cancelable progress dialog covers the activity. The framework calls
 * onPreExecute first, then doInBackground on a worker thread, which calls uploadFile, then
 * onPostExecute on the UI thread, which dismisses the dialog and passes the server message to the
 * UploadListener. The result travels through the uploadResult field, not the return value, because
 * uploadFile always returns null. setListener has to be called before the task finishes for the
 * callback to fire.
 */
package com.ellara.shareme.Support;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import com.ellara.shareme.R;

public class FileUploadTask extends AsyncTask {

	private File file;
	private ProgressDialog progressDialog;
	private Activity activity;
	private UploadListener listener;
	// Stays empty when the upload fails, which the listener shows as not uploaded.
	String uploadResult = "";
	Bitmap bitmap = null;
	
	public FileUploadTask(Activity activity, File file, Bitmap bitmap) {
		this.activity = activity;
		this.file = file;
		this.bitmap = bitmap;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog needs the Activity as its context. It stays on screen until onUploadFinished
		// dismisses it, and setCancelable(false) stops the back key from closing it early.
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("please wait");
		progressDialog.setCancelable(false);
		progressDialog.show();

	}

	protected String uploadFile(Void... params) {
		try {
			String SERVER_URL = activity.getResources().getString(R.string.fileUploadAPI);
			String lineEnd = "\r\n";
			String twoHyphens = "--";
			// The Content-Type header announces this boundary. In the body, each part starts with
			// two hyphens plus the boundary, and the closing delimiter adds two more hyphens.
			String boundary = "-----------------------------7183783079681135952096303836";
			OutputStream os;
			PrintWriter mResWriter;
			URL url = new URL(SERVER_URL);

			// Setting connection with server
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setUseCaches(false);
			con.setDoOutput(true);
			con.setDoInput(true);
			con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

			// Header part performed
			os = con.getOutputStream();
			// Header lines go through this UTF-8 writer, while the file content goes straight to
			// os as raw bytes, so both share one stream.
			mResWriter = new PrintWriter(new OutputStreamWriter(os, "UTF-8"), true);

			String fileName = file.getName();

			mResWriter.append(twoHyphens + boundary).append(lineEnd);
			mResWriter.append("Content-Disposition: form-data; name=\"file\"; filename=\""+ fileName + "\"").append(lineEnd);
			mResWriter.append("Content-Type: "+ HttpURLConnection.guessContentTypeFromName(fileName)).append(lineEnd);
			mResWriter.append("Content-Transfer-Encoding: binary").append(lineEnd);
			mResWriter.append(lineEnd);
			// Flushing here pushes the buffered header text out before the raw file bytes; without
			// it the writer could emit the headers after the content.
			mResWriter.flush();

			// File uploading part is performed
			FileInputStream inputStream = new FileInputStream(file);
			byte[] buffer = new byte[1024];

			long sent_length = 0;

			// Sending the file to server
			int bytesRead = -1;
			// Copies the file in 1024-byte chunks. read returns -1 at end of file, and only the
			// first bytesRead bytes of each chunk are written.
			while ((bytesRead = inputStream.read(buffer)) != -1) {
				os.write(buffer, 0, bytesRead);
				sent_length += bytesRead * 100;
			}
			os.flush();
			inputStream.close();
			// This CRLF ends the file content before the closing delimiter.
			mResWriter.append(lineEnd);
			mResWriter.flush();

			mResWriter.append(twoHyphens + boundary + twoHyphens).append(lineEnd);
			mResWriter.close();
			System.out.println("Done");

			StringBuffer responseBuffer = new StringBuffer();
			int statusCode = con.getResponseCode();
			System.out.println("Status" + statusCode);
			// Only a 200 status is read; any other status leaves uploadResult empty.
			if (statusCode == 200) {
				// Getting response
				BufferedReader bf;
				bf = new BufferedReader(new InputStreamReader(con.getInputStream()));
				String response = null;
				while ((response = bf.readLine()) != null) {
					responseBuffer.append(response);
				}
				bf.close();
				JSONObject json = new JSONObject(responseBuffer.toString());
				System.out.println("response " + json.toString());
				// The JSON body carries its own code in the error field, and msg is kept only when
				// that code equals 200. A missing field or an unparsable body throws and ends up
				// in the catch below.
				if (json.getInt("error") == 200) {
					uploadResult = json.getString("msg");
				}
			}
			con.disconnect();
		} catch (Exception e) {
			// Any failure, whether a bad URL, an I/O error or a JSON error, is only printed, so
			// the listener still receives the empty default.
			e.printStackTrace();
		}

		return null;
	}
	

	public void setListener(UploadListener listener) {
		this.listener = listener;
	}

	protected void onUploadFinished(String result) {
		super.onPostExecute(result);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// uploadResult starts as an empty string and getString does not return null, so this check
		// passes whenever a listener is set.
		if (uploadResult != null && listener != null) {
			listener.onUploadSuccess(uploadResult);
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// uploadFile always returns null, so onPostExecute receives null and the outcome is read
		// from uploadResult.
		return (uploadFile((Void[]) params));
	}

	@Override
	protected void onPostExecute(Object result) {
		onUploadFinished((String) result);
	}
}
