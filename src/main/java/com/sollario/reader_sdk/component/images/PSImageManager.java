/*
 * Loads images into ImageView instances for the reader SDK, using Glide for display and an
 * in-memory LRU cache of bitmaps keyed by URL. Each load call posts its work to a private
 * background thread, checks that the view is still tagged with the requested URL, and shows a
 * placeholder. It then uses a cached bitmap or fetches the bytes through the ReaderManager content
 * manager, sizing them to fit the screen. Every Glide call and every view change is posted back to
 * the main thread. The view tag under R.id.tag_imageUrl is checked again before each display, so a
 * view rebound to another URL is left alone.
 */
package com.sollario.reader_sdk.component.images;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.collection.LruCache;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.bumptech.glide.Glide;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.util.PSUtils;
import com.sollario.utilities.DeviceUtils;

/**
 * PSImageManager is SDK in built simple image manager using Glide
 */
public class PSImageManager implements IImageManager {
    /**
     * The "PS_" prefix is followed by the simple class name; the same string is the log tag and
     * the source passed into every ContentException built here.
     */
    static final String TAG = "PS_"+PSImageManager.class.getSimpleName();
    /**
     * Application app context
     */
    Application mApplication;
    /**
     * Background thread handler
     */
    private Handler mHandler;
    /**
     * Main thread handler
     */
    Handler mUiHandler;

    /**
     * Screen size
     */
    int[] mScreenSize;

    /**
     * Reader manager instance
     */
    private ReaderManager mReaderManager;

    /**
     * LRU mem cache
     */
    private final LruCache<String, Bitmap> mMemCache;

    /**
     * Default glide options
     */
    RequestOptions mDefaultRequestOptions;

    /**
     * Does nothing: neither the view nor the color is touched.
     */
    @Override
    public void tint(ImageView imageView, int color) {

    }

    /**
     * Public constructor
     * @param application - parent applicaton
     */
    public PSImageManager(Application application){
        // The application context is kept, not an activity, so resource lookups and the
        // application-scoped Glide request below do not depend on any one screen.
        mApplication = application;
        // Each instance starts its own thread, named from the class and package, and every
        // loadImage call runs its first stage on it in posting order.
        HandlerThread handlerThread = new HandlerThread(PSImageManager.class.getSimpleName() + mApplication.getPackageName());

        // The thread must be started before getLooper, which returns null for a thread that has
        // not been started.
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        mHandler = new Handler(looper);

        // Glide into() calls and setImageDrawable must run on the main thread, so all view work is
        // posted through this handler.
        mUiHandler = new Handler(Looper.getMainLooper());
        // Read once here. Index 0 is compared with image widths and index 1 with heights when
        // fitting decoded images, so later size changes are not picked up.
        mScreenSize = DeviceUtils.getScreenSize(mApplication);

        // The singleton is captured once; its content manager supplies image bytes on a cache
        // miss.
        mReaderManager = ReaderManager.getInstance();

        // Get max available VM memory, exceeding this amount will throw an
        // OutOfMemory exception. Stored in kilobytes as LruCache takes an
        // int in its constructor.
        final int mMemCacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8); // 1/8th of the available memory
        // The capacity is in kilobytes. For example, a 256 MB heap gives 268,435,456 / 1024 / 8 =
        // 32,768 KB, and entries are evicted least recently used first once the summed sizeOf
        // values pass it.
        mMemCache = new LruCache<String, Bitmap>(mMemCacheSize) {
            // The cost of each entry is its bitmap's byte count in KB. A 1080x1920 ARGB_8888
            // bitmap is 8,294,400 bytes, or 8,100 KB.
            @Override
            protected int sizeOf(String url, Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                try {
                    int memBytes = (bitmap.getByteCount() / 1024);
                    // A bitmap under 1 KB divides to 0, so it is counted as 1 and every stored
                    // entry still uses some capacity.
                    return memBytes == 0 ? 1 : memBytes;
                } catch (Exception exception){
                    exception.printStackTrace();
                }
                // Reached only if reading the byte count throws; the entry then adds nothing to
                // the cache total.
                return 0;
            }
        };

        // Glide is told not to use its disk or memory caches. Caching is left to mMemCache, and
        // IMMEDIATE priority is set for each request built with these defaults.
        mDefaultRequestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .priority(Priority.IMMEDIATE)
                .skipMemoryCache(true);
    }

    /**
     * Method will add an image to the mem cache
     * @param imageUrl - image URL key
     * @param bitmap - Image to cache
     */
    public void addToMemCache(String imageUrl, Bitmap bitmap) {
        // The lookup and the put are done under one lock, so two callers adding the same URL
        // cannot both insert it. The first bitmap stored for a URL stays until it is evicted.
        synchronized (mMemCache) {
            // Only add when not already in cache
            Bitmap existingBitmap = getBitmapFromMemCache(imageUrl);
            if (existingBitmap == null){
                mMemCache.put(imageUrl, bitmap);
            }
        }
    }

    /**
     * Method checks view is bound to expected URL
     * @param view - View
     * @param imageUrl - image url to match with
     * @return (boolean) true if imageUrl matches view tag
     */
    public boolean checkTag(View view, String imageUrl){
        // The caller must set this tag to the URL before calling loadImage. A view without it
        // fails every check, and its load is skipped with only a log line.
        Object imageTag = view.getTag(R.id.tag_imageUrl);
        if (imageTag != null){
            // Matching uses equals on the tag object, so the tag has to be an equal String, not
            // just text that looks the same.
            if (imageTag.equals(imageUrl)){
                return true;
            } else {
                Log.e(TAG, "Tag does not match: " + imageUrl);
                return false;
            }
        } else {
            Log.e(TAG, "Missing tag on image, expected: " + imageUrl);
            return false;
        }
    }

    /**
     * Method returns cached image
     * @param imageUrl - image URL
     * @return - Bitmap
     */
    public Bitmap getBitmapFromMemCache(String imageUrl) {
        // Returns null when the URL was never added or has been evicted. A hit also marks the
        // entry as most recently used.
        return mMemCache.get(imageUrl);
    }

    /**
     * Method loads image into view
     * @param imageView - view to put image in
     * @param imageUrl - image URL
     */
    @Override
    public void loadImage(final ImageView imageView, final String imageUrl) {
        // Uses a new default ImageOptions and no listener.
        loadImage(imageView, imageUrl, new ImageOptions());
    }

    /**
     * Method loads image into view
     * @param imageView - view to put image in
     * @param imageUrl - image URL
     * @param imageOptions - Image options object
     */
    @Override
    public void loadImage(final ImageView imageView, final String imageUrl, ImageOptions imageOptions) {
        // With no listener, success and failure are only seen on the view itself.
        loadImage(imageView, imageUrl, imageOptions, null);
    }

    /**
     * Method loads image into view
     * @param imageView - view to put image in
     * @param imageUrl - image URL
     * @param listener - IContentListener <ByteContent>
     */
    @Override
    public void loadImage(final ImageView imageView, final String imageUrl, final IContentManager.IContentListener<ByteContent> listener) {
        // Default ImageOptions, but results and failures still reach the given listener.
        loadImage(imageView, imageUrl, new ImageOptions(), listener);
    }

    /**
     * Method loads image into view
     * @param imageView - view to put image in
     * @param imageUrl - image URL
     * @param imageOptions - Image options object
     * @param listener - IContentListener<ByteContent>
     */
    @Override
    public void loadImage(final ImageView imageView, final String imageUrl, final ImageOptions imageOptions, final IContentManager.IContentListener<ByteContent> listener) {
        // The body runs later on the background thread. Only exceptions thrown while posting reach
        // the outer catch; work inside the lambda has its own catch.
        try {
            // Everything from here runs on the background thread. Glide calls inside are posted
            // again to the main thread.
            mHandler.post(() -> {
                try {
                    // If the view is not tagged with this URL, nothing at all happens: no
                    // placeholder, no fetch and no listener callback.
                    if (checkTag(imageView, imageUrl)) {
                        // Glide shows placeholder while loading, fallback for a null model and
                        // error on failure. Both fallback and error use fallbackResource, and
                        // these options are added to every request below.
                        RequestOptions picassoOptions = new RequestOptions()
                                .placeholder(imageOptions.placeholderResource)
                                .fallback(imageOptions.fallbackResource)
                                .error(imageOptions.fallbackResource);

                        // The drawables are resolved here on the background thread. A null
                        // placeholder skips the placeholder request, and a null fallback keeps
                        // failed() from replacing the view's image.
                        final Drawable placeHolder = ContextCompat.getDrawable(mApplication, imageOptions.placeholderResource);
                        final Drawable fallback = ContextCompat.getDrawable(mApplication, imageOptions.fallbackResource);

                        // Optimised placeholder drawable
                        if (placeHolder != null) {
                            // The placeholder drawable is itself loaded through Glide so it fades
                            // in. A later into() on the same view replaces this request once the
                            // real image is ready.
                            mUiHandler.post(() -> {
                                try {
                                    Glide.with(imageView)
                                            .setDefaultRequestOptions(mDefaultRequestOptions)
                                            .applyDefaultRequestOptions(picassoOptions)
                                            .asDrawable()
                                            .load(placeHolder)
                                            .downsample(DownsampleStrategy.CENTER_INSIDE)
                                            .dontTransform()
                                            .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                                            .into(imageView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                        }

                        // Check memCache
                        Bitmap cachedBmp = null;
                        // With useMemCache off, the cache is neither read here nor written on
                        // success, so every call fetches the bytes again.
                        if (imageOptions.useMemCache) {
                            cachedBmp = getBitmapFromMemCache(imageUrl);
                        }

                        if (cachedBmp == null) {
                            // Receives the fetched bytes from the content manager. It sizes and
                            // displays them, then reports to the caller's listener if one was
                            // given.
                            IContentManager.IContentListener<ByteContent> imageListener = new IContentManager.IContentListener<ByteContent>() {
                                @Override
                                public void deliverContent(final ByteContent response) {
                                    // A null response or a null byte array falls through with no
                                    // callback to the listener and nothing shown beyond the
                                    // placeholder.
                                    if (response != null) {
                                        try {
                                            final byte[] bytes = response.getContent();
                                            if (bytes != null) {
                                                // Check image dimensions
                                                BitmapFactory.Options options = new BitmapFactory.Options();
                                                // Only the header is parsed: no pixels are
                                                // allocated, and just outWidth and outHeight are
                                                // filled. On bytes that cannot be decoded both are
                                                // -1.
                                                options.inJustDecodeBounds = true;
                                                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                                                int imageWidth = options.outWidth;
                                                int imageHeight = options.outHeight;

                                                // Scale down to fit the screen, keeping the aspect ratio
                                                if (imageWidth >= mScreenSize[0] || imageHeight >= mScreenSize[1]) {
                                                    float widthRatio = (float) mScreenSize[0] / imageWidth;
                                                    float heightRatio = (float) mScreenSize[1] / imageHeight;

                                                    // The smaller ratio marks the side that limits the
                                                    // fit. That side is set to the screen size and the
                                                    // other follows the aspect ratio. Screen 1080x1920
                                                    // with image 2160x3000 gives ratios 0.5 and 0.64, so
                                                    // the width becomes 1080 and the height
                                                    // round(1080*1.3889)=1500. Image 1000x4000 gives
                                                    // 1.08 and 0.48, so the height becomes 1920 and the
                                                    // width round(1920*0.25)=480.
                                                    if (widthRatio <= heightRatio) {
                                                        double nScale = imageHeight / (double) imageWidth;
                                                        imageWidth = mScreenSize[0];
                                                        imageHeight = (int) Math.round(((imageWidth * nScale)));
                                                    } else {
                                                        double nScale = imageWidth / (double) imageHeight;
                                                        imageHeight = mScreenSize[1];
                                                        imageWidth = (int) Math.round(((imageHeight * nScale)));
                                                    }
                                                }

                                                final int width = imageWidth;
                                                final int height = imageHeight;

                                                // Undecodable bytes (-1 bounds) or a zero side end
                                                // in INVALID_IMAGE instead of a Glide request.
                                                if (width > 0 && height > 0) {
                                                    // The tag is checked again after the fetch, this
                                                    // time against the URL carried by the response,
                                                    // since the view may have been rebound while
                                                    // waiting. On a mismatch the listener is not called.
                                                    if (checkTag(imageView, response.getUrl())) {
                                                        mUiHandler.post(() -> {
                                                            try {

                                                                // Reports the Glide result back to the caller after
                                                                // the bytes have been handed to Glide.
                                                                RequestListener<Bitmap> requestListener = new RequestListener<Bitmap>() {
                                                                    @Override
                                                                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                                                        try {
                                                                            if (listener != null) {
                                                                                // A decode or display failure in Glide is reported
                                                                                // as CONNECTION_ERROR and carries the Glide
                                                                                // exception.
                                                                                listener.failed(new ContentException(ContentException.Reason.CONNECTION_ERROR, TAG, e));
                                                                            }
                                                                        } catch (Exception exception) {
                                                                            exception.printStackTrace();
                                                                        }
                                                                        // Returning false lets Glide go on to its own
                                                                        // failure handling, which shows the error drawable
                                                                        // from picassoOptions.
                                                                        return false;
                                                                    }

                                                                    @Override
                                                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                                                        try {
                                                                            // Only a view target exposes its view for a last tag
                                                                            // check. A load into an ImageView uses such a
                                                                            // target.
                                                                            if (target instanceof ViewTarget) {
                                                                                View targetView = ((ViewTarget) target).getView();
                                                                                Object imageTag = targetView.getTag(R.id.tag_imageUrl);
                                                                                String baseUrl = "";
                                                                                // The tag is cast to String. When it is empty or
                                                                                // null, the bitmap is neither cached nor delivered,
                                                                                // though Glide still shows it.
                                                                                if (!TextUtils.isEmpty((String) imageTag)) {
                                                                                    baseUrl = imageUrl;
                                                                                    if (imageOptions.useMemCache) {
                                                                                        // The key is the requested imageUrl, not the tag
                                                                                        // just read, and addToMemCache keeps any bitmap
                                                                                        // already stored under it.
                                                                                        addToMemCache(baseUrl, Bitmap.createBitmap(resource));
                                                                                    }

                                                                                    if (listener != null) {
                                                                                        // The listener gets the original ByteContent
                                                                                        // response, not the decoded bitmap.
                                                                                        listener.deliverContent(response);
                                                                                    }
                                                                                }
                                                                            }
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                        return false;
                                                                    }
                                                                };

                                                                // The bytes are decoded straight to the computed
                                                                // width and height with FIT_CENTER. The request is
                                                                // tied to the application context, so it is not
                                                                // cancelled by a screen's lifecycle.
                                                                Glide.with(mApplication)
                                                                        .setDefaultRequestOptions(mDefaultRequestOptions)
                                                                        .applyDefaultRequestOptions(picassoOptions)
                                                                        .asBitmap()
                                                                        .addListener(requestListener)
                                                                        .load(bytes)
                                                                        .downsample(DownsampleStrategy.FIT_CENTER)
                                                                        .override(width, height)
                                                                        .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                                                                        .into(imageView);

                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        });
                                                    }
                                                } else {
                                                    if (listener != null) {
                                                        // Reported when either side is not positive after
                                                        // the sizing step.
                                                        listener.failed(new ContentException(ContentException.Reason.INVALID_IMAGE, TAG));
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            // Covers failures in decoding the bounds or posting to
                                            // the main thread; the listener gets UNKNOWN with no
                                            // cause attached.
                                            e.printStackTrace();
                                            if (listener != null) {
                                                listener.failed(new ContentException(ContentException.Reason.UNKNOWN, TAG));
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void failed(ContentException error) {
                                    try {
                                        if (fallback != null) {
                                            // The fallback is set on the main thread because views
                                            // may only be changed there; the original error is
                                            // then passed on unchanged.
                                            mUiHandler.post(() -> imageView.setImageDrawable(fallback));
                                        }
                                        Log.e(TAG, "Failed to load image: " + imageUrl);
                                        if (listener != null) {
                                            listener.failed(error);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            };

                            // The fetch options are built from the image options. The result comes
                            // back through imageListener above, which posts any view work to the
                            // main thread itself.
                            ContentOptions contentOptions = new ContentOptions(imageOptions);
                            mReaderManager.getContentManager().getImage(imageUrl, contentOptions, imageListener);
                        } else {
                            // The cached bitmap is copied to an effectively final local so the
                            // main-thread lambda can capture it.
                            final Bitmap bitmap = cachedBmp;

                            // Use cached bitmap
                            mUiHandler.post(() -> {
                                try {
                                    RequestListener<Bitmap> requestListener = new RequestListener<Bitmap>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                            try {
                                                if (listener != null) {
                                                    listener.failed(new ContentException(ContentException.Reason.CONNECTION_ERROR, TAG, e));
                                                }
                                            } catch (Exception exception) {
                                                exception.printStackTrace();
                                            }
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                            try {
                                                if (listener != null) {
                                                    // On a cache hit the listener gets null rather than
                                                    // a ByteContent, so listeners must accept a null
                                                    // response.
                                                    listener.deliverContent(null);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            return false;
                                        }
                                    };

                                    Context context = imageView.getContext();
                                    // All three must hold: the view's context is not destroyed
                                    // according to PSUtils, the cached bitmap is not recycled, and
                                    // the tag still matches. If any fails, nothing is drawn and
                                    // the listener is not called.
                                    if (!PSUtils.isDestroyed(context) && !bitmap.isRecycled() && checkTag(imageView, imageUrl)) {

                                        // The bitmap is loaded at its own size with SIZE_ORIGINAL,
                                        // since it was already sized when first stored. The
                                        // request is tied to the view's context, unlike the fetch
                                        // path.
                                        Glide.with(context)
                                                .setDefaultRequestOptions(mDefaultRequestOptions)
                                                .applyDefaultRequestOptions(picassoOptions)
                                                .asBitmap()
                                                .addListener(requestListener)
                                                .load(bitmap)
                                                .downsample(DownsampleStrategy.FIT_CENTER)
                                                .override(Target.SIZE_ORIGINAL)
                                                .transition(GenericTransitionOptions.with(android.R.anim.fade_in))
                                                .into(imageView);

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            });
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from the background stage, such as a failed resource lookup,
                    // reach the listener as UNKNOWN with the cause attached.
                    e.printStackTrace();
                    if (listener != null) {
                        listener.failed(new ContentException(ContentException.Reason.UNKNOWN, TAG, e));
                    }
                }
            });
        } catch (Exception e) {
            // Catches only a failure to post the work. Such a failure is reported the same way,
            // UNKNOWN with the cause attached.
            e.printStackTrace();
            if (listener != null) {
                listener.failed(new ContentException(ContentException.Reason.UNKNOWN, TAG, e));
            }
        }
    }
}
