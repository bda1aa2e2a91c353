package com.ellara.shareme.Support;

public interface ImageDownloadListener {
    //Defines callbacks for image download operation
    public void onImageDownloaded();
}
