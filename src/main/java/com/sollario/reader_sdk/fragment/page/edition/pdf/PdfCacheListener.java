/*
 * Handles the cache callback for a PDF page. When a cache entry is ready and the fragment is
 * usable, it posts work to the UI thread. That work locks the view control's document, saves
 * mPdfDoc incrementally to the entry's path, and adds the entry to the cache under the page URL.
 * When that add succeeds, it records that overlays were written and posts a reload of the page
 * content from the saved path. Each failure path reports onPageLoadFailed with either a
 * CACHE_ERROR or an EXCEPTION reason.
 */
package com.sollario.reader_sdk.fragment.page.edition.pdf;

import android.util.Log;

import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;
import com.sollario.reader_sdk.component.downloads2.cache.ICacheManager;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.pdftron.sdf.SDFDoc;

class PdfCacheListener implements ICacheManager.CacheDaoListener{

    /**
     * Besides logging, this tag is passed as the message of every ContentException raised here.
     */
    private static final String TAG = "PdfPageFragment";

    final PdfPageFragment fragment;
    final BaseReaderPage page;

    PdfCacheListener(PdfPageFragment fragment, BaseReaderPage page){
        this.fragment = fragment;
        this.page = page;
    }


    @Override
    public void success(CachedObject cachedObject) {
        try{
            // If the fragment is not usable at callback time, nothing is saved and no failure is
            // reported.
            if(fragment.usable()){
                //Lock the doc and save it
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        try{
                            boolean docLocked = false;
                            try{
                                // This is checked again because the runnable runs later on the UI
                                // thread, and the fragment may have become unusable in between.
                                if(fragment.usable()){
                                    fragment.mPdfViewCtrl.docLock(true);
                                    // The flag is set only after docLock returns, so the finally
                                    // block unlocks only a lock that was actually taken.
                                    docLocked = true;
                                    // The save uses incremental mode and writes to the cached
                                    // object's full path, so the cache entry then refers to the
                                    // saved document.
                                    fragment.mPdfDoc.save(cachedObject.getFullPath(), SDFDoc.SaveMode.INCREMENTAL, null);

                                    ICacheManager.CacheDaoListener listener = new ICacheManager.CacheDaoListener() {
                                        @Override
                                        public void success(CachedObject cachedObject) {
                                            try{
                                                // Saved everything, Now reload the new pdf
                                                Log.d("PdfPageFragment", "savedGeneratedPdf: " + cachedObject.getFullPath() + " & name: " + page.getDisplayName());
                                                // Overlays are marked as written before the reload
                                                // is queued.
                                                fragment.writeHasWrittenOverlays(page);
                                                Runnable runnable = new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try{
                                                            fragment.loadPageContent(cachedObject.getFullPath());
                                                        }catch (Exception ex){
                                                            ex.printStackTrace();
                                                        }
                                                    }
                                                };
                                                // The reload is posted to the UI thread rather than
                                                // run inside the cache callback.
                                                PSThreadManager.getInstance().submitOnUiThread(runnable);
                                            }catch (Exception ex){
                                                ex.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void failure(String message) {
                                            // A failure to add the saved file to the cache is
                                            // reported with the EXCEPTION reason and no cause
                                            // attached.
                                            fragment.onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG), false);
                                        }
                                    };
                                    //Add the saved file to the cache
                                    fragment.mReaderManager.getCacheManager().addToCache(cachedObject, page.getUrl(), listener);
                                }
                            }catch (Exception ex){
                                // An exception from the lock, the save or addToCache is reported
                                // with its cause, and the finally block still releases the lock.
                                fragment.onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), false);
                            }finally {
                                if(docLocked){
                                    fragment.mPdfViewCtrl.docUnlock();
                                }
                            }

                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                };
                PSThreadManager.getInstance().submitOnUiThread(runnable);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    public void failure(String message) {
        // A cache failure is reported with the CACHE_ERROR reason.
        fragment.onPageLoadFailed(new ContentException(ContentException.Reason.CACHE_ERROR, TAG), false);
    }
}
