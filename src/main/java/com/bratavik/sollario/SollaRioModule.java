/*
 * Exposes the reader SDK to React Native JavaScript. Its calls open the reader activity, look up
 * the editions of a publication, download or remove an edition, list stored downloads, check
 * whether an edition is downloaded, and lock screen orientation. Each SDK-backed method first
 * calls ReaderManager.init with the application and the apiKey string resource. It does its real
 * work only inside startupVerdict when pass is true, then answers through a single Callback with a
 * WritableMap. Several methods queue that work as a UIBlock so it runs on the UI thread. The
 * instance fields hold the last manager, options, publication, edition and reader fragment, and
 * every call overwrites them.
 */
package com.bratavik.sollario;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIBlock;
import com.facebook.react.uimanager.UIManagerModule;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.downloads2.edition.PSEditionManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPublication;
import com.sollario.reader_sdk.fragment.reader.IEditionReader;
import com.sollario.reader_sdk.util.PSUtils;
import com.bratavik.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SollaRioModule extends ReactContextBaseJavaModule {

    private static final String E_IS_DOWNLOAD_ERROR = "E_IS_DOWNLOAD_ERROR";
    /**
     * Reassigned to ReaderManager.getInstance() after each passing startup verdict. Each listener
     * then reads it inside that same startup callback, so its value is always fresh for the
     * current request.
     */
    public ReaderManager mReaderManager;
    /**
     * Stays null until initSollaRioSdk gets a passing verdict, and after that it is created only
     * once. isEditionDownloaded reads it and substitutes a new ContentOptions while it is still
     * null.
     */
    private ContentOptions mOptions;
    /**
     * Static, so every instance shares it, and each constructor call replaces it. It is used to
     * start activities and to look up UIManagerModule for UI blocks.
     */
    private static ReactApplicationContext context;
    /**
     * Holds the edition most recently looked up by getdownloadEdition or removeEdition. It is
     * overwritten on every lookup, and each listener passes the field on right after assigning it.
     */
    private ReaderEdition mEdition;
     /**
      * Package-private. Overwritten by getEdition, getIssuedEditions and getMonthlyEditions with
      * the publication they receive. The listener in getTodayEditions names its parameter the same
      * way but does not store it.
      */
     ReaderPublication mPublication;
    /**
     * Receives the reader fragment built by isEditionDownloaded, which uses only the fragment's
     * edition to read the download state.
     */
    private IEditionReader readerFrag;

    public SollaRioModule(final ReactApplicationContext reactContext) {
        super(reactContext);
        // Storing the context statically lets the anonymous listeners and UI blocks reach it
        // without holding a module reference.
        context =reactContext;
    }
    /**
     * Runs SDK startup inside a UIBlock, which React Native executes on the UI thread after its
     * next batch of view operations. As a result, getCurrentActivity is read at execution time
     * rather than call time. No callback is taken, so JavaScript gets no signal when startup
     * finishes or fails.
     */
    @ReactMethod
    public void initSollaRioSdk(){
        try {
            // Exceptions thrown later inside the block are not caught by this surrounding try,
            // because the block runs after addUIBlock has already returned.
            context.getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
                @Override public void execute(NativeViewHierarchyManager nvhm) {
                    final Activity activity = getCurrentActivity();
                    // Every SDK method in this module reads the key the same way, from the current
                    // activity's resources, so a null activity stops the method here before init.
                    final String apiKey = activity.getString(R.string.apiKey);
                    ReaderManager.init(activity.getApplication(), apiKey, new ReaderManager.StartupListener() {
                        @SuppressLint("LongLogTag")
                        @Override
                        public void startupVerdict(boolean pass) {

                            // A false verdict is ignored, leaving mReaderManager and mOptions
                            // exactly as they were.
                            if(pass) {
                                try {
                                    mReaderManager = ReaderManager.getInstance();

                                    // The null check keeps options from earlier calls. Repeated
                                    // initSollaRioSdk calls therefore reuse the first
                                    // ContentOptions, along with its layoutId of
                                    // R.id.fragment_container.
                                    if (mOptions == null) {
                                        mOptions = new ContentOptions();
                                        mOptions.layoutId = R.id.fragment_container;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });


                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Starts SollaRioActivity with no extras. The context is the application context, not an
     * Activity, and Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
     * non-Activity context.
     */
    @ReactMethod
    public void openSollaRio() {
        Intent intent = new Intent(context, SollaRioActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same launch as openSollaRio, plus the given guid under the extra key "guid", for
     * SollaRioActivity to read.
     */
    @ReactMethod
    public void openEdition(String guid) {
        Intent intent = new Intent(context, SollaRioActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("guid", guid);
        context.startActivity(intent);
    }

    /**
     * Fetches the publication named by pubGUID and answers with the edition at index 0 of its
     * edition list. The map has two keys: "guid", and "pageUrl", the image endpoint built from
     * that guid with the arguments "1" and "500". An empty edition list or a failed fetch both
     * yield an empty map. If startup fails, or the fetch call throws, the callback is never
     * invoked.
     */
    @ReactMethod
    public void getTodayEditions(final String guid, final String pubGUID, final Callback successCallback) {
        final Activity activity = getCurrentActivity();
        final String apiKey = activity.getString(R.string.apiKey);
        ReaderManager.init(activity.getApplication(), apiKey, new ReaderManager.StartupListener() {
            @Override
            public void startupVerdict(boolean pass) {

                if(pass) {
                    try {
                        mReaderManager = ReaderManager.getInstance();
                        // Starts from the SDK's default publication options for pubGUID. Clearing
                        // date afterwards asks for the publication without a specific date.
                        ContentOptions options = PSUtils.createDefaultPublicationContentOptions(pubGUID);
                        // No specific date requested
                        options.date = null;

                        ReaderManager.getInstance().getContentManager().getPublication(options, new IContentManager.IContentListener<ReaderPublication>() {
                            @Override
                            public void deliverContent(ReaderPublication mPublication) {
                                // This early return keeps get(0) from running on an empty list,
                                // and it still invokes the callback exactly once with {}.
                                if (mPublication.getEditions().isEmpty()) { successCallback.invoke(Arguments.createMap()); return; }
                                ReaderEdition edition=mPublication.getEditions().get(0);
                                Log.e("loadingEditon", edition.getEditionGuid());
                                WritableMap EditionID = Arguments.createMap();
                                // The endpoint object is converted with toString, so JavaScript
                                // receives a plain URL string. The same arguments are used in
                                // getReaderEditionUrl.
                                EditionID.putString("pageUrl",mReaderManager.getEndpointManager().getImageByPnumEndpoint(edition.getEditionGuid(), "1",
                                        String.valueOf(500)).toString());
                                EditionID.putString("guid",edition.getEditionGuid());
                                successCallback.invoke(EditionID);
                            }

                            @Override
                            public void failed(ContentException e) {
                                System.out.println( "mPublication2"+e.getMessage());
                                successCallback.invoke(Arguments.createMap());
                            }

                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Loads the publication for pubGUID and scans its editions in list order for one whose guid
     * equals the requested guid, ignoring case. For example, a request for "ab12" matches an
     * edition guid of "AB12". The answer is {publishedDate, guid} for the first match, or {} when
     * nothing matches or the fetch fails.
     */
    @ReactMethod
    public void getEdition(final String guid, final String pubGUID, final Callback successCallback) {
        final Activity activity = getCurrentActivity();
        final String apiKey = activity.getString(R.string.apiKey);
        ReaderManager.init(activity.getApplication(), apiKey, new ReaderManager.StartupListener() {
            @Override
            public void startupVerdict(boolean pass) {

                if(pass) {
                    try {
                        mReaderManager = ReaderManager.getInstance();
                        ContentOptions options = PSUtils.createDefaultPublicationContentOptions(pubGUID);
                        // No specific date requested
                        options.date = null;

                        ReaderManager.getInstance().getContentManager().getPublication(options, new IContentManager.IContentListener<ReaderPublication>() {
                            @Override
                            public void deliverContent(ReaderPublication mPublication) {
                                // Keeps the received publication in the field before scanning.
                                SollaRioModule.this.mPublication = mPublication;

                                for (int i = 0; i < mPublication.getEditions().size(); i++) {
                                    ReaderEdition edition = mPublication.getEditions().get(i);
                                    String editionId=guid;
                                    if(edition.getEditionGuid().equalsIgnoreCase(editionId))
                                    {
                                        WritableMap editionData = Arguments.createMap();
                                        editionData.putString("publishedDate",edition.getDate());
                                        editionData.putString("guid",edition.getEditionGuid());
                                        successCallback.invoke(editionData);
                                        // This return stops the loop after the first match, so the
                                        // callback cannot be invoked again by a later match or by
                                        // the empty-map fallback below.
                                        return;
                                    }
                                }
                                successCallback.invoke(Arguments.createMap());
                            }


                            @Override
                            public void failed(ContentException e) {
                                System.out.println( "mPublication2"+e.getMessage());
                                successCallback.invoke(Arguments.createMap());
                            }

                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * Loads the publication for pubGUID and keeps every edition whose date string contains the
     * year text anywhere. For example, year "2021" keeps every edition whose date string contains
     * "2021". The reply always has the two arrays "EditionIDArray" and "publishedDates", which are
     * parallel: index i of both belongs to the same edition.
     */
    @ReactMethod
    public void getIssuedEditions(final String year, final String pubGUID, final Callback successCallback) {
        final Activity activity = getCurrentActivity();
        final String apiKey = activity.getString(R.string.apiKey);
        ReaderManager.init(activity.getApplication(), apiKey, new ReaderManager.StartupListener() {
            @Override
            public void startupVerdict(boolean pass) {

                if(pass) {
                    try {
                        // Unlike getTodayEditions and getEdition, this path does not reassign
                        // mReaderManager and goes through ReaderManager.getInstance() directly.
                        ContentOptions options = PSUtils.createDefaultPublicationContentOptions(pubGUID);
                        // No specific date requested
                        options.date = null;

                        ReaderManager.getInstance().getContentManager().getPublication(options, new IContentManager.IContentListener<ReaderPublication>() {
                            @Override
                            public void deliverContent(ReaderPublication mPublication) {

                                SollaRioModule.this.mPublication = mPublication;
                                // The lists are raw, but only Strings are added.
                                // Arguments.fromList turns them into JavaScript string arrays.
                                List guids = new ArrayList<>();
                                List editionDate = new ArrayList<>();
                                for (int i = 0; i < mPublication.getEditions().size(); i++) {
                                    ReaderEdition edition = mPublication.getEditions().get(i);
                                    // contains is a plain substring test, so the result depends
                                    // entirely on the format of the date strings the SDK returns.
                                    if (edition.getDate().contains(year)){
                                        guids.add(edition.getEditionGuid());
                                        editionDate.add(edition.getDate());
                                    }
                                }
                                WritableArray idList = Arguments.fromList(guids);
                                WritableArray dateList = Arguments.fromList(editionDate);
                                WritableMap editions = new WritableNativeMap();
                                editions.putArray("EditionIDArray", idList);
                                editions.putArray("publishedDates", dateList);
                                successCallback.invoke(editions);
                            }


                            @Override
                            public void failed(ContentException e) {
                                System.out.println( "mPublication2"+e.getMessage());
                                // On failure, both keys are still sent as empty arrays. JavaScript
                                // therefore sees the same shape for "no matches" and "fetch
                                // failed".
                                WritableMap editions = new WritableNativeMap();
                                editions.putArray("EditionIDArray", Arguments.fromList(new ArrayList<>()));
                                editions.putArray("publishedDates", Arguments.fromList(new ArrayList<>()));
                                successCallback.invoke(editions);
                            }

                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }



    /**
     * Identical to getIssuedEditions except that the filter text is month. Any edition whose date
     * string contains that text, at any position, is kept, and the reply has the same two parallel
     * arrays.
     */
    @ReactMethod
    public void getMonthlyEditions(final String month, final String pubGUID, final Callback successCallback) {
        final Activity activity = getCurrentActivity();
        final String apiKey = activity.getString(R.string.apiKey);
        ReaderManager.init(activity.getApplication(), apiKey, new ReaderManager.StartupListener() {
            @Override
            public void startupVerdict(boolean pass) {

                if(pass) {
                    try {
                        ContentOptions options = PSUtils.createDefaultPublicationContentOptions(pubGUID);
                        // No specific date requested
                        options.date = null;

                        ReaderManager.getInstance().getContentManager().getPublication(options, new IContentManager.IContentListener<ReaderPublication>() {
                            @Override
                            public void deliverContent(ReaderPublication mPublication) {
                                SollaRioModule.this.mPublication = mPublication;
                                List guids = new ArrayList<>();
                                List editionDate = new ArrayList<>();
                                for (int i = 0; i < mPublication.getEditions().size(); i++) {
                                    ReaderEdition edition = mPublication.getEditions().get(i);
                                    // Matching is again a substring test on the raw date string.
                                    // It finds the month only when the month text as passed occurs
                                    // in the SDK's date format.
                                    if (edition.getDate().contains(month)){
                                        guids.add(edition.getEditionGuid());
                                        editionDate.add(edition.getDate());
                                    }
                                }
                                WritableArray idList = Arguments.fromList(guids);
                                WritableArray dateList = Arguments.fromList(editionDate);
                                WritableMap editions = new WritableNativeMap();
                                editions.putArray("EditionIDArray", idList);
                                editions.putArray("publishedDates", dateList);
                                successCallback.invoke(editions);

                            }
                            @SuppressLint("LongLogTag")
                            @Override
                            public void failed(ContentException e) {
                                System.out.println( "mPublication2"+e.getMessage());
                                // A failed fetch returns empty "EditionIDArray" and
                                // "publishedDates" arrays rather than an error, matching the shape
                                // of a successful empty result.
                                WritableMap editions = new WritableNativeMap();
                                editions.putArray("EditionIDArray", Arguments.fromList(new ArrayList<>()));
                                editions.putArray("publishedDates", Arguments.fromList(new ArrayList<>()));
                                successCallback.invoke(editions);
                            }

                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }



    /**
     * Builds the page image URL for a known edition guid without fetching the edition or
     * publication. It answers only {pageUrl}, and nothing is sent if startup fails or the endpoint
     * call throws.
     */
    @ReactMethod
    public void getReaderEditionUrl(final String guid, final Callback successCallback) {
        final Activity activity = getCurrentActivity();
        final String apiKey = activity.getString(R.string.apiKey);

            ReaderManager.init(activity.getApplication(), apiKey, new ReaderManager.StartupListener() {
                @Override
                public void startupVerdict(boolean pass) {

                    if(pass) {
                        try {
                            mReaderManager = ReaderManager.getInstance();
                            WritableMap ediData = new WritableNativeMap();
                            ediData.putString("pageUrl", mReaderManager.getEndpointManager().getImageByPnumEndpoint(guid, "1",
                                    String.valueOf(500)).toString());
                            successCallback.invoke(ediData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

    }


    /**
     * Queues the download as a UIBlock, so getdownloadEdition and its getCurrentActivity call run
     * on the UI thread after the next view batch.
     */
    @ReactMethod
    public void downloadEdition(final String guid, final Callback successCallback) {
        try {

            context.getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
                @Override
                public void execute (NativeViewHierarchyManager nativeViewHierarchyManager){
                    getdownloadEdition(guid,successCallback);
                }
            });

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Download happens in two stages. First getEdition resolves the guid to a ReaderEdition, then
     * the edition manager downloads it with its own options and progress listener. JavaScript
     * receives exactly one reply: {download: "true"} when the download delivers content, or
     * {download: "false"} when either the lookup or the download fails.
     */
    protected void getdownloadEdition(final String guid, final Callback successCallback) {
        final Activity activity = getCurrentActivity();
        final String apiKey = activity.getString(R.string.apiKey);

        ReaderManager.init(activity.getApplication(), apiKey, new ReaderManager.StartupListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void startupVerdict(boolean pass) {

                if(pass) {
                    try {
                        Log.e("download", "initialized");
                        mReaderManager = ReaderManager.getInstance();
                        String mToken=guid;

                        // A fresh ContentOptions is used here, not mOptions. Its downloadTitle is
                        // filled in from the edition's name only after the lookup succeeds.
                        ContentOptions options = new ContentOptions();

                        // The progress listener is built before the lookup so the lookup callback
                        // can hand it straight to the edition manager.
                        IContentManager.IContentProgressListener mEditionListener = new IContentManager.IContentProgressListener() {
                            @Override
                            public void progressUpdate(String editionGUID, int percent, PSEditionManager.PSDownloadState downloadState) {
                                // Only progress above 95 percent is logged, so an update at 96 is
                                // logged and one at 95 is not. No progress reaches JavaScript;
                                // only the final result does.
                                if (percent > 95) {Log.d("download", "Downloaded: " + percent + "%");}
                            }

                            @Override
                            public void deliverContent(IContent content) {
                                Log.d("download","Downloaded***Downloaded***");
                                WritableMap editionDownload = new WritableNativeMap();
                                editionDownload.putString("download", "true");
                                successCallback.invoke(editionDownload);
                            }

                            @Override
                            public void failed(ContentException e) {
                                Log.e("download",e.getMessage());
                                WritableMap editionDownload = new WritableNativeMap();
                                editionDownload.putString("download", "false");
                                successCallback.invoke(editionDownload);

                            }
                        };

                        // The anonymous listener's deliverContent has no @Override annotation but
                        // still implements the interface method, so the SDK calls it on success.
                        mReaderManager.getContentManager().getEdition(mToken, new IContentManager.IContentListener<ReaderEdition>() {
                            @Override
                            public void failed(ContentException e) {
                                Log.e("download",e.getMessage());
                                WritableMap editionDownload = new WritableNativeMap();
                                editionDownload.putString("download", "false");
                                successCallback.invoke(editionDownload);
                            }
                            public void deliverContent(ReaderEdition meditions) {
                                mEdition = meditions;
                                options.downloadTitle = mEdition.getName();
                                // The edition is passed on from the field it was just stored in.
                                // The download's outcome goes to mEditionListener, not to this
                                // listener.
                                mReaderManager.getEditionManager().get(mEdition, options, mEditionListener);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Queues removal as a UIBlock, the same way downloadEdition queues a download.
     */
    @ReactMethod
    public void deleteDownload(final String guid, final Callback successCallback) {
        try {

            context.getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
                @Override
                public void execute (NativeViewHierarchyManager nativeViewHierarchyManager){
                    removeEdition(guid,successCallback);
                }
            });

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors getdownloadEdition. It resolves the guid with getEdition, then asks the edition
     * manager to remove that edition. The reply is {download: "true"} once removal delivers, or
     * {download: "false"} if the lookup or the removal fails.
     */
    protected void removeEdition(final String guid, final Callback successCallback) {
        final Activity activity = getCurrentActivity();
        final String apiKey = activity.getString(R.string.apiKey);

        ReaderManager.init(activity.getApplication(), apiKey, new ReaderManager.StartupListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void startupVerdict(boolean pass) {

                if(pass) {
                    try {
                        mReaderManager = ReaderManager.getInstance();
                        String mToken=guid;

                        // The removal listener is built up front so the lookup callback can pass
                        // it straight to remove. Its methods carry no @Override annotation but
                        // implement the interface.
                        IContentManager.IContentListener<ReaderEdition> removeListener = new IContentManager.IContentListener<ReaderEdition>() {

                            public void deliverContent(ReaderEdition edition) {
                                System.out.println("Downloaded***RmovedDownloaded***");
                                WritableMap editionDownload = new WritableNativeMap();
                                editionDownload.putString("download", "true");
                                successCallback.invoke(editionDownload);
                            }

                            public void failed(ContentException e) {
                                System.out.println(e);
                                WritableMap editionDownload = new WritableNativeMap();
                                editionDownload.putString("download", "false");
                                successCallback.invoke(editionDownload);
                            }

                        };

                        mReaderManager.getContentManager().getEdition(mToken, new IContentManager.IContentListener<ReaderEdition>() {
                            @Override
                            public void failed(ContentException e) {
                                Log.e("download",e.getMessage());
                                WritableMap editionDownload = new WritableNativeMap();
                                editionDownload.putString("download", "false");
                                successCallback.invoke(editionDownload);
                            }
                            public void deliverContent(ReaderEdition meditions) {
                                mEdition = meditions;
                                // The removal result arrives through removeListener. The lookup
                                // listener sends a reply only on its own failure.
                                mReaderManager.getEditionManager().remove(mEdition, removeListener);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Queues the listing of stored editions as a UIBlock, which then calls
     * getAllDownloadsEditions.
     */
    @ReactMethod
    public void getAllDownloads(final Callback successCallback) {
        try {

            context.getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
                @Override
                public void execute (NativeViewHierarchyManager nativeViewHierarchyManager){
                    getAllDownloadsEditions(successCallback);
                }
            });

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads editions from the SDK's local database, passing true as the first argument. For each
     * edition i it writes key "pageUrl" + i with the value guid + "/" + displayName. For example,
     * two editions produce {pageUrl0: "g1/Name1", pageUrl1: "g2/Name2"}. A null or empty list, or
     * a failure, produces {getDownload: "0"}.
     */
    protected void getAllDownloadsEditions(final Callback successCallback) {
        final Activity activity = getCurrentActivity();
        final String apiKey = activity.getString(R.string.apiKey);

        ReaderManager.init(activity.getApplication(), apiKey, new ReaderManager.StartupListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void startupVerdict(boolean pass) {

                if(pass) {
                    try {
                        mReaderManager = ReaderManager.getInstance();
                        mReaderManager.getContentManager().getEditionListFromDb(true, new IContentManager.IContentListListener<List<ReaderEdition>>() {
                            @Override
                            public void deliverContent(List<ReaderEdition> editions) {
                                if (editions != null && editions.size() > 0) {
                                    // Keys are unique per index, so the HashMap's iteration order
                                    // does not affect the content of the final WritableMap.
                                    Map<String, String> map = new HashMap<String, String>();
                                    for (int i = 0; i < editions.size(); i++) {
                                        map.put("pageUrl" + i, editions.get(i).getEditionGuid() + "/" + editions.get(i).getDisplayName());
                                    }
                                    WritableMap resultMap = new WritableNativeMap();
                                    // Copies every entry into a WritableMap, since JavaScript can
                                    // receive only bridge map types, not a java.util.Map.
                                    for(Map.Entry<String, String> entry:map.entrySet()){
                                        // add data from the map as a prop
                                        resultMap.putString(entry.getKey(), entry.getValue());
                                    }
                                    successCallback.invoke(resultMap);

                                } else {
                                    WritableMap editionDownload = new WritableNativeMap();
                                    editionDownload.putString("getDownload", "0");
                                    successCallback.invoke(editionDownload);
                                }
                            }
                            @Override
                            public void failed(ContentException e){
                                WritableMap editionDownload = new WritableNativeMap();
                                editionDownload.putString("getDownload", "0");
                                successCallback.invoke(editionDownload);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Runs the whole check inside a UIBlock. It resolves the guid to an edition, builds a reader
     * fragment for it, and reads isDownloaded from the fragment's edition. The positive reply uses
     * the key "isDownloaded": "true", while both the not-downloaded case and a lookup failure use
     * the key "download": "false". Callers must therefore check both keys.
     */
    @ReactMethod
    public void isEditionDownloaded(final String guid, final Callback successCallback) {
        context.getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
            @Override
            public void execute (NativeViewHierarchyManager nativeViewHierarchyManager){
                final Activity activity = getCurrentActivity();
                final String apiKey = activity.getString(R.string.apiKey);

                ReaderManager.init(activity.getApplication(), apiKey, new ReaderManager.StartupListener() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void startupVerdict(boolean pass) {

                        if(pass) {
                            try {
                                mReaderManager = ReaderManager.getInstance();
                                mReaderManager.getContentManager().getEdition(guid, new IContentManager.IContentListener<ReaderEdition>() {
                                    @Override
                                    public void failed(ContentException e) {
                                        Log.e("download",e.getMessage());
                                        WritableMap editionDownload = new WritableNativeMap();
                                        editionDownload.putString("download", "false");
                                        successCallback.invoke(editionDownload);
                                    }
                                    public void deliverContent(ReaderEdition meditions) {
                                        // Builds the fragment with mOptions when initSollaRioSdk
                                        // has created it, or with a new ContentOptions otherwise.
                                        // The third argument is null.
                                        readerFrag = ReaderManager.getReaderLoader().getReaderFragment(meditions, mOptions != null ? mOptions : new ContentOptions(), null);
                                        if(readerFrag.getEdition().isDownloaded()){
                                            WritableMap editionDownload = new WritableNativeMap();
                                            editionDownload.putString("isDownloaded", "true");
                                            successCallback.invoke(editionDownload);
                                        }else{
                                            WritableMap editionDownload = new WritableNativeMap();
                                            editionDownload.putString("download", "false");
                                            successCallback.invoke(editionDownload);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

            }
        });
    }
    /**
     * Asks the current activity for landscape orientation. Unlike the SDK methods, it acts
     * immediately on the calling thread and takes no callback.
     */
    @ReactMethod
    public void lockToLandscape()
    {
        final Activity activity = getCurrentActivity();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    /**
     * Same as lockToLandscape but requests portrait orientation on the current activity.
     */
    @ReactMethod
    public void lockToPortrait()
    {
        final Activity activity = getCurrentActivity();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }



    /**
     * The string returned here is the key JavaScript uses to reach this module through
     * NativeModules.
     */
    @Override
    public String getName() {
        return "SollaRio";
    }

}
