package com.sollario.reader_sdk.component.images;

import com.sollario.reader_sdk.R;

public class ImageOptions {
    //The image path for our image
    public String requestedPath;
    //defines whether the provided image is encrypted or not
    public boolean isEncrypted = false;
    // defines if we can use and store on MemCache
    public boolean useMemCache = true;
    //Saves the Fallback resource to use
    public int fallbackResource = R.drawable.ic_error_fallback;
    //Defines the placeholder resource to use while loading images
    public int placeholderResource = android.R.color.transparent;
}
