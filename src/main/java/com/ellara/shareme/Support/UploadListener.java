/*
 * Receives the server's message string when a FileUploadTask run ends.
 */
package com.ellara.shareme.Support;

public interface UploadListener {

	public void onUploadSuccess(String result);
}
