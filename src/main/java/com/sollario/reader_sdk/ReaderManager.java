/*
 * Holds the SDK's shared managers in static fields and hands them out through one ReaderManager
 * instance. Startup runs in two phases: init builds the path, cache, download and endpoint
 * managers and downloads the init endpoint with the API key. A successful download leads to
 * completeInitialization, which on the main thread registers activity lifecycle tracking, builds
 * the rest of the managers, queues edition downloads and loads the config. A failed download or a
 * thrown exception leads to cancelInitialization, which clears the managers and reports false.
 * After startup, the loadReader overloads pass editions, JSON, edition ids or page ids to the
 * reader loader, while the lifecycle callbacks track which reader container activity is the
 * parent.
 */
package com.sollario.reader_sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sollario.reader_sdk.activity.BaseActivity;
import com.sollario.reader_sdk.activity.reader.ReaderContainerActivity;
import com.sollario.reader_sdk.component.access.IAccessManager;
import com.sollario.reader_sdk.component.action.IActionManager;
import com.sollario.reader_sdk.component.action.PSActionManager;
import com.sollario.reader_sdk.component.adverts.IAdvertManager;
import com.sollario.reader_sdk.component.bookmarks.IBookmarkManager;
import com.sollario.reader_sdk.component.bookmarks.PSBookmarkManager;
import com.sollario.reader_sdk.component.config.IConfigManager;
import com.sollario.reader_sdk.component.config.PSConfigManager;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IComparisonManager;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.content.IPathManager;
import com.sollario.reader_sdk.component.content.PSComparisonManager;
import com.sollario.reader_sdk.component.content.PSContentManager;
import com.sollario.reader_sdk.component.content.PSPathManager;
import com.sollario.reader_sdk.component.downloads2.IDownloadsManager;
import com.sollario.reader_sdk.component.downloads2.IEndpointManager;
import com.sollario.reader_sdk.component.downloads2.PSDownloadsManager;
import com.sollario.reader_sdk.component.downloads2.PSEndpointManager;
import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;
import com.sollario.reader_sdk.component.downloads2.cache.ICacheManager;
import com.sollario.reader_sdk.component.downloads2.cache.PSCacheManager;
import com.sollario.reader_sdk.component.downloads2.edition.IEditionManager;
import com.sollario.reader_sdk.component.downloads2.edition.PSEditionManager;
import com.sollario.reader_sdk.component.downloads2.request.GenericRequest;
import com.sollario.reader_sdk.component.encryption.IEncryptionManager;
import com.sollario.reader_sdk.component.encryption.PSEncryptionManager;
import com.sollario.reader_sdk.component.images.IImageManager;
import com.sollario.reader_sdk.component.images.PSImageManager;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.localization.ILocalizationManager;
import com.sollario.reader_sdk.component.misc.PSClassManager;
import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.parser.IParserManager;
import com.sollario.reader_sdk.component.parser.PSParserManager;
import com.sollario.reader_sdk.component.reader.PSReaderLoader;
import com.sollario.reader_sdk.component.reader.overlays.medialoader.IMediaLoader;
import com.sollario.reader_sdk.component.reader.overlays.medialoader.PSMediaLoader;
import com.sollario.reader_sdk.component.reader.popups.IPopupManager;
import com.sollario.reader_sdk.component.reader.popups.PSPopupManager;
import com.sollario.reader_sdk.component.sharing.ISharingManager;
import com.sollario.reader_sdk.component.sharing.PSSharingManager;
import com.sollario.reader_sdk.component.styling.IStylingManager;
import com.sollario.reader_sdk.component.styling.PSStylingManager;
import com.sollario.reader_sdk.util.PSUtils;
import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.PDFNet;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@SuppressWarnings({ "WeakerAccess", "SameParameterValue", "unused" })
public class ReaderManager {
    private static final String TAG = "PS_" + ReaderManager.class.getSimpleName();

    // Set only by init, and only when it is null; cleared by cancelInitialization. getInstance
    // therefore returns null before init and after a failed startup, and the lifecycle callbacks
    // check it for null before touching its counters.
    private static ReaderManager sInstance;
    // Defaults to true and is read and written only through its getter and setter in this class.
    private boolean mUseSingleReaderInstance = true;
    private Application mApplication;
    @SuppressWarnings("all")
    private Activity mParent;
    // Number of live ReaderContainerActivity instances, raised in onActivityCreated and lowered in
    // onActivityDestroyed; when it is back at zero the parent activity is cleared.
    private int mActivityCount = 0;

    // Public and static, so other classes can read or set it without an instance; it starts at -1.
    public static long sReaderActivityHash = -1;
    // Bound to the main looper, so runnables posted to it, such as the second startup phase and
    // setConfig, run on the UI thread whatever thread delivered the download result or the config.
    private static Handler mInitHandler = new Handler(Looper.getMainLooper());

    //Manager Objects
    private static PSReaderLoader sReaderLoader;
    // The manager fields are static, so every ReaderManager instance and every setter shares one
    // set. init and completeInitialization build all but the access, advert and localization
    // managers, and cancelInitialization nulls exactly that built set.
    private static IEncryptionManager sEncryptionManager;
    private static ISharingManager sSharingManager;
    private static IParserManager sParserManager;
    private static IPathManager sPathManager;
    private static ICacheManager sCacheManager;
    private static IDownloadsManager sDownloadsManager;
    private static IEndpointManager sEndpointManager;
    private static IContentManager sContentManager;
    private static IConfigManager sConfigManager;
    private static IComparisonManager sComparisonManager;
    private static IActionManager sActionManager;
    private static IAdvertManager sAdvertManager;
    private static IImageManager sImageManager;
    private static IStylingManager sStylingManager;
    private static PSClassManager sClassManager;
    private static IEditionManager sEditionManager;
    private static ILocalizationManager sLocalizationManager;
    private static IPopupManager sPopupManager;
    private static IBookmarkManager sBookmarkManager;
    private static IMediaLoader sMediaLoader;
    private static IAccessManager sAccessManager;

    private String mAPIKey;
    // Static and replaced by each call of the edition-object loadReader overload with non-null
    // options, so only the most recent display listener is kept.
    public static ReaderLoadListener sReaderLoadListener;
    private boolean mAutoKillActivities;
    // Set to true only after every manager in completeInitialization exists; cancelInitialization
    // drops the whole instance rather than resetting this flag.
    private boolean mIsInitialized = false;
    // Null until completeInitialization creates it, so addFragToReference does nothing before
    // startup succeeds; weak references let listed fragments still be garbage collected.
    private List<WeakReference<Fragment>> fragList;


    // Returns null until init has been called with a non-empty key, and again after
    // cancelInitialization.
    public static ReaderManager getInstance(){
        return sInstance;
    }
    public static PSReaderLoader getReaderLoader() {
        return sReaderLoader;
    }
    // Writes the static loader, so every caller sees the replacement. completeInitialization
    // overwrites it with a new PSReaderLoader, so a custom loader has to be set after startup
    // succeeds.
    public void setReaderLoader(PSReaderLoader sReaderLoader) {
        ReaderManager.sReaderLoader = sReaderLoader;
    }


    // Public, but only the instance built in init is stored in sInstance; any other instance
    // shares the static managers but has its own application, parent and fragment list.
    public ReaderManager(Application application){
        this.mApplication = application;
    }

    /**
     * Returns a true false verdict on whether the SDK initialized successfully
     */
    public interface StartupListener{
        /**
         * Called with true after completeInitialization has built the managers, or with false from
         * cancelInitialization.
         */
        void startupVerdict(boolean verdict);
    }

    /**
     * Should be called first, before trying to use any other method in the SDK
     *
     * @param application A reference to your main application class
     * @param customerAPIKey The API key issued for your application
     * @param listener A listener verdict to notify whether SDK has initialization has worked
     */
    public static void init(final Application application, final String customerAPIKey, final StartupListener listener){
        try{
            // An empty or null key stops startup before anything is built and reports false with
            // the missing-key message.
            if(TextUtils.isEmpty(customerAPIKey)){
                cancelInitialization(application, R.string.error_apimissing, listener);
                return;
            }
            // The first four managers are built only when no instance exists, so a repeat call
            // reuses them and only repeats the key-check download. After a failed startup
            // sInstance is null again and they are rebuilt.
            if(sInstance == null){
                sInstance = new ReaderManager(application);
                sPathManager = new PSPathManager(application);
                sCacheManager = new PSCacheManager(application, sPathManager);
                sDownloadsManager = new PSDownloadsManager(application, sCacheManager, sPathManager);
                sEndpointManager = new PSEndpointManager();
            }
            // The download result decides the outcome: success hands over to the second startup
            // phase, failure cancels with the invalid-key message. The downloaded object itself is
            // not read here.
            final IDownloadsManager.IDownloaderListener downloadListener = new IDownloadsManager.IDownloaderListener() {
                @Override
                public void downloadComplete(String tag, CachedObject cachedObject, GenericRequest downloadRequest) {
                   // Passes on the API key and listener captured from this init call.
                   completeInitialization(application, customerAPIKey, listener);
                }

                @Override
                public void failed(String tag, GenericRequest downloadRequest, ContentException exception) {
                   cancelInitialization(application, R.string.error_apiinvalid, listener);
                }
            };

            //Attempt to download/login with customer api key
            final String apiSignEndpoint = sEndpointManager.getInitEndpoint().toString();
            // The key is carried in the content options, and the cache strategy is set explicitly
            // to PREFER_NETWORK for this request.
            ContentOptions contentOptions = new ContentOptions();
            contentOptions.apiKey = customerAPIKey;
            contentOptions.cacheStrategy = ContentOptions.CacheStrategy.PREFER_NETWORK;
            sDownloadsManager.download(application, apiSignEndpoint, contentOptions, downloadListener);




        }
        catch (Exception ex){
            ex.printStackTrace();
            // Exceptions thrown while building the early managers or starting the download end
            // here and report false with the general init-problem message. Failures inside the
            // download itself come back through the listener instead.
            cancelInitialization(application, R.string.error_initproblem, listener);
        }
    }

    /**
     *
     * @param application A reference to your main application class
     * @param customerAPIKey The API key issued for your application
     * @param listener A listener verdict to notify whether SDK has initialization has worked
     */
    protected static void completeInitialization(final Application application, String customerAPIKey, StartupListener listener){
        // Posting to the main-looper handler moves the rest of startup onto the UI thread,
        // whatever thread delivered the download result. Lifecycle registration, manager creation
        // and the listener call all happen inside this one runnable.
        mInitHandler.post(()-> {
            // The callbacks are registered each time this runnable runs. They then receive every
            // activity the application creates afterwards, not only SDK activities.
            try {

                //Register activity lifecylce so we can listen to activity events
                application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle bundle) {
                        // Activities can still be created after cancelInitialization has nulled
                        // the instance; the callbacks then do nothing.
                        if (sInstance == null)
                            return;
                        if (activity instanceof ReaderContainerActivity) {
                            // Example: opening reader A makes it the parent and sets the count to
                            // 1. Opening reader B raises the count to 2 without changing the
                            // parent. Destroying B leaves 1, and destroying A brings the count to
                            // 0, which clears the parent.
                            if (sInstance.mActivityCount == 0) {
                                //Use first reader instance activity as the parent
                                if (sInstance.getParent() == null)
                                    sInstance.setParent(activity);
                            }
                            sInstance.mActivityCount++;
                        }
                        //If app level right to left layout set, set edition screen activity accordingly
                        if (activity instanceof BaseActivity) {
                            // Reads the right-to-left flag from the config manager at creation
                            // time, so a later setRightToLeftMode affects only BaseActivity
                            // screens created afterwards.
                            activity.getWindow().getDecorView().setLayoutDirection(PSUtils.getLayoutDirectionFromConfigSetting(sConfigManager.isRightToLeft()));
                        }

                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        if (sInstance == null)
                            return;
                        //Keep track of activities created for reader sdk
                        if (activity instanceof ReaderContainerActivity) {
                            // Only ReaderContainerActivity changes the count, matching the
                            // increment in onActivityCreated.
                            sInstance.mActivityCount--;
                        }
                        // This check runs for every destroyed activity. A parent set through
                        // setParent while no reader containers are open is therefore cleared as
                        // soon as any activity is destroyed.
                        if (sInstance.mActivityCount == 0) {
                            if (sInstance.getParent() != null)
                                sInstance.setParent(null);
                        }
                    }

                    //Default, do not need to get these events
                    @Override
                    public void onActivityStarted(Activity activity) {

                    }

                    @Override
                    public void onActivityStopped(Activity activity) {


                    }

                    @Override
                    public void onActivityPaused(Activity activity) {

                    }

                    @Override
                    public void onActivityResumed(Activity activity) {

                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                    }


                });


                //Create the remaining managers
                sReaderLoader = new PSReaderLoader();
                // These assignments overwrite any manager set through a setter before this point.
                // The path, cache, downloads and endpoint managers from init are reused and passed
                // into the content, edition and bookmark managers.
                sEncryptionManager = new PSEncryptionManager();
                sSharingManager = new PSSharingManager();
                sParserManager = new PSParserManager();
                sContentManager = new PSContentManager(application, sEndpointManager, sDownloadsManager, sParserManager, sPathManager);
                sComparisonManager = new PSComparisonManager();
                sConfigManager = new PSConfigManager();
                sActionManager = new PSActionManager();
                sImageManager = new PSImageManager(application);
                sStylingManager = new PSStylingManager();
                sClassManager = new PSClassManager();

                sEditionManager  = new PSEditionManager(application, sPathManager);
                sPopupManager = new PSPopupManager();
                sBookmarkManager = new PSBookmarkManager(sContentManager, sPathManager);
                sMediaLoader = new PSMediaLoader();
                // Each completed startup creates a new fragment list, dropping any references
                // added before.
                sInstance.fragList = new ArrayList<>();
                sInstance.mAPIKey = customerAPIKey;
                // Reached only after all managers above exist. An exception in any earlier step
                // leaves the flag false and goes to cancelInitialization.
                sInstance.mIsInitialized = true;
                try{
                    // A PDFNetException from reading the version is caught here, so failing to log
                    // the PDF library version never cancels startup.
                    if(PSUtils.isDebug())
                        Log.d("version",String.valueOf(PDFNet.getVersion()));
                }
                catch (PDFNetException e){
                    e.printStackTrace();
                }


                //Kick off any nescessary edition downloads in advance of user needing
                sEditionManager.queryEditionDownloads();

                //Load the config the reader's screens are built from
                sContentManager.getConfig(new IContentManager.IContentListener<PSConfig>() {
                    @Override
                    public void deliverContent(PSConfig config) {
                        //Set it on the main thread, where the screens read it: setConfig fills the item states after publishing the config
                        IConfigManager configManager = sConfigManager;
                        // Copying the field into a local means the posted runnable uses whichever
                        // config manager was in the field when the config arrived, even if the
                        // field is replaced or nulled before the runnable runs.
                        mInitHandler.post(() -> configManager.setConfig(config));
                    }

                    @Override
                    public void failed(ContentException e) {
                        // A failed config load is only printed; startup is still reported as
                        // successful.
                        e.printStackTrace();
                    }
                });


                if(PSUtils.isDebug())
                    Log.d(TAG, "SDK Initialized!");
                // setConfig is posted to the same main-thread handler that is running this code,
                // so it cannot run before this runnable ends. The listener therefore hears true
                // before the config has been set.
                if(listener != null)
                    listener.startupVerdict(true);
            }
            catch (Exception ex){
                // Any exception while registering callbacks or building managers cancels startup
                // with the init-problem message, even though the API key was accepted.
                ex.printStackTrace();
                cancelInitialization(application, R.string.error_initproblem, listener);
            }
        });
    }

    /**
     * Called if SDK startup fails, clears the SDK managers and displays a toast message to the user with the issue
     *
     * @param context Context
     * @param errorMsgResourceId Error message to be displayed to user
     * @param listener Listener notified of the failed startup
     */
    protected static void cancelInitialization(Context context, int errorMsgResourceId, StartupListener listener) {
        try {
            //Null all the sdk objects so these cannot trigger anymore processes
            sReaderLoader = null;
            // Clearing happens before the toast, so the managers are gone even if showing the
            // message fails. The access, advert and localization managers are not cleared here and
            // keep whatever a setter gave them.
            sEncryptionManager = null;
            sSharingManager = null;
            sParserManager = null;
            sPathManager = null;
            sCacheManager = null;
            sDownloadsManager = null;
            sEndpointManager = null;
            sContentManager = null;
            sComparisonManager = null;
            sConfigManager = null;
            sActionManager = null;
            sImageManager = null;
            sStylingManager = null;
            sClassManager = null;
            sEditionManager = null;
            sPopupManager = null;
            sBookmarkManager = null;
            sMediaLoader = null;
            // With the instance nulled, getInstance returns null and the next init builds
            // everything again.
            sInstance = null;
            //Display error message to user
            PSUtils.displayToast(context, context.getResources().getString(errorMsgResourceId));
            // The listener is told false only after clearing, so a listener that calls init again
            // starts from an empty state.
            if (listener != null)
                listener.startupVerdict(false);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }


    // sAccessManager, sAdvertManager and sLocalizationManager are never built in this class; their
    // getters return null unless a setter supplied one.
    public IAccessManager getAccessManager() {
        return sAccessManager;
    }
    // Like every manager setter here, this writes a static field, so the change is visible through
    // every ReaderManager instance.
    public void setAccessManager(IAccessManager accessManager) {
        ReaderManager.sAccessManager = accessManager;
    }

    public IActionManager getActionManager() {
        return sActionManager;
    }
    public void setActionManager(IActionManager sActionManager) {
        ReaderManager.sActionManager = sActionManager;
    }

    public IAdvertManager getAdvertManager() {
        return sAdvertManager;
    }
    public void setAdvertManager(IAdvertManager advertManager) {
        ReaderManager.sAdvertManager = advertManager;
    }

    // Returns the application this instance was built with; for the singleton, that is the one
    // passed to init.
    public Application getApplicationContext(){ return mApplication; }

    public IBookmarkManager getBookmarkManager() {
        return sBookmarkManager;
    }
    public void setBookmarkManager(IBookmarkManager bookmarkManager) {
        ReaderManager.sBookmarkManager = bookmarkManager;
    }

    public ICacheManager getCacheManager() {
        return sCacheManager;
    }
    public void setCacheManager(ICacheManager cacheManager) {
        ReaderManager.sCacheManager = cacheManager;
    }

    public PSClassManager getClassManager() {
        return sClassManager;
    }
    public void setClassManager(PSClassManager classManager) {
        ReaderManager.sClassManager = classManager;
    }

    public IConfigManager getConfigManager() {
        return sConfigManager;
    }
    // Replacing the config manager also changes where setRightToLeftMode and setAllowScreenshots
    // write and where new BaseActivity screens read their layout direction. The startup config
    // goes to whichever manager is in the field when the content arrives.
    public void setConfigManager(IConfigManager configManager) {
        ReaderManager.sConfigManager = configManager;
    }

    public IContentManager getContentManager() {
        return sContentManager;
    }
    public void setContentManager(IContentManager contentManager) {
        ReaderManager.sContentManager = contentManager;
    }

    public IComparisonManager getComparisonManager() {
        return sComparisonManager;
    }
    public void setComparisonManager(IComparisonManager comparisonManager) {
        ReaderManager.sComparisonManager = comparisonManager;
    }

    public IDownloadsManager getDownloadsManager() {
        return sDownloadsManager;
    }
    public void setDownloadsManager(IDownloadsManager downloadsManager) {
        ReaderManager.sDownloadsManager = downloadsManager;
    }

    public IEditionManager getEditionManager() {
        return sEditionManager;
    }
    public void setEditionManager(IEditionManager editionManager) {
        ReaderManager.sEditionManager = editionManager;
    }

    public IEncryptionManager getEncryptionManager() {
        return sEncryptionManager;
    }
    public void setEncryptionManager(IEncryptionManager encryptionManager) {
        ReaderManager.sEncryptionManager = encryptionManager;
    }

    public IEndpointManager getEndpointManager() {
        return sEndpointManager;
    }
    public void setEndpointManager(IEndpointManager endpointManager) {
        ReaderManager.sEndpointManager = endpointManager;
    }

    public IImageManager getImageManager() {
        return sImageManager;
    }
    public void setImageManager(IImageManager imageManager) {
        ReaderManager.sImageManager = imageManager;
    }

    public ILocalizationManager getLocalizationManager() {
        return sLocalizationManager;
    }
    public void setLocalizationManager(ILocalizationManager localizationManager) {
        ReaderManager.sLocalizationManager = localizationManager;
    }

    public IMediaLoader getMediaLoader() {
        return sMediaLoader;
    }
    public void setMediaLoader(IMediaLoader mediaLoader) {
        ReaderManager.sMediaLoader = mediaLoader;
    }

    public IParserManager getParserManager() {
        return sParserManager;
    }
    public void setParserManager(IParserManager parserManager) {
        ReaderManager.sParserManager = parserManager;
    }

    public IPopupManager getPopupManager() {
        return sPopupManager;
    }
    public void setPopupManager(IPopupManager sPopupManager) {
        ReaderManager.sPopupManager = sPopupManager;
    }

    public ISharingManager getSharingManager() {
        return sSharingManager;
    }
    public void setSharingManager(ISharingManager sharingManager) {
        ReaderManager.sSharingManager = sharingManager;
    }

    public IStylingManager getStylingManager() {
        return sStylingManager;
    }
    public void setStylingManager(IStylingManager stylingManager) {
        ReaderManager.sStylingManager = stylingManager;
    }

    public IPathManager getPathManager() {
        return sPathManager;
    }

    // The cache, downloads, content, edition and bookmark managers received the path manager
    // through their constructors at startup; this setter changes only the static field.
    public void setPathManager(IPathManager sPathManager) {
        ReaderManager.sPathManager = sPathManager;
    }

    // Stored per instance rather than statically, unlike the managers.
    public boolean getUseSingleReaderInstance() {
        return mUseSingleReaderInstance;
    }
    public void setUseSingleReaderInstance(boolean useSingleReaderInstance) {this.mUseSingleReaderInstance = useSingleReaderInstance;}


    // A request code of -1 selects a plain startActivity with no result callback.
    public void loadActivity(AppCompatActivity context, Class activityClass){
        loadActivity(context, activityClass, -1);
    }
    /**
     * Use this function if you want to launch another activity within your application. Can allow user to scan a QR code for example, and then load a page
     * @param context Activity context you are calling from (scanning activity)
     * @param activityClass A reference to your activity class name. For example, ContentReaderDemoActivity.class
     * @param reqCode request code to perform onactivityResult method call when the activity is destroyed
     */
    public void loadActivity(AppCompatActivity context, Class activityClass, int reqCode) {
        loadActivity(context, activityClass, reqCode, null);
    }


    // Compares by identity against each referenced fragment, so the same fragment is listed once.
    // References whose fragment has been collected stay in the list and simply fail the
    // comparison.
    public void addFragToReference(Fragment frag){
        try {
            if (fragList != null) {
                boolean add = true;
                for (WeakReference<Fragment> fragmentWeakReference : fragList) {
                    if (fragmentWeakReference.get() == frag) {
                        add = false;
                    }
                }
                if (add) {
                    fragList.add(new WeakReference<Fragment>(frag));
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    public void loadActivity(AppCompatActivity context, Class activityClass, Bundle extras){
        loadActivity(context, activityClass, -1, extras);
    }
    // A reqCode of -1 means startActivity; any other value, including 0, goes to
    // startActivityForResult. Extras are copied into the intent only when not null. Launch errors,
    // such as an activity missing from the manifest, are printed and swallowed.
    public void loadActivity(AppCompatActivity context, Class activityClass, int reqCode, Bundle extras) {
        try {
            Intent intent = new Intent(context, activityClass);
            if (extras != null)
                intent.putExtras(extras);
            if (reqCode != -1)
                context.startActivityForResult(intent, reqCode);
            else
                context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    // Null options make the call a no-op: the listener is neither stored nor notified. A null
    // edition reports INVALID_EDITION with the class tag through the listener, if one is given.
    // sReaderLoader is used without a guard, so this overload must run after startup has
    // succeeded.
    public void loadReader(Context context, AppCompatActivity baseContext, FragmentManager fragmentManager, ReaderEdition editionObj, ContentOptions options, ReaderLoadListener displayListener){
        if(options != null){
            sReaderLoadListener = displayListener;
            if(editionObj != null){
                // The loader receives the stored static listener, which at this point is the same
                // object as displayListener.
                sReaderLoader.loadEdition(context,baseContext, fragmentManager, editionObj, options, sReaderLoadListener);
            }
            else if(sReaderLoadListener != null)
                sReaderLoadListener.failed(new ContentException(ContentException.Reason.INVALID_EDITION, TAG));
        }
    }

    // Passes a null fragment manager; the overloads below also fill in a null base activity or a
    // new default ContentOptions, and all of them end in the six-argument form.
    public void loadReader(Context context, AppCompatActivity baseContext, ReaderEdition editionObj, ContentOptions options, ReaderLoadListener displayListener){
        this.loadReader(context, baseContext, null, editionObj, options, displayListener);
    }

    public void loadReader(Context context, AppCompatActivity baseContext, ReaderEdition editionObj, ReaderLoadListener displayListener){
        this.loadReader(context, baseContext, editionObj, new ContentOptions(), displayListener);
    }

    public void loadReader(Context context, ReaderEdition editionObj, ContentOptions options, ReaderLoadListener displayListener){
        this.loadReader(context, null, editionObj, options, displayListener);
    }

    // Resolves through the four-argument overload to the full form with a null base activity, a
    // null fragment manager and a new ContentOptions, so the null-options check always passes.
    public void loadReader(Context context, ReaderEdition editionObj, ReaderLoadListener displayListener){
        this.loadReader(context, null, editionObj, displayListener);
    }

    /**
     *  @param customContext Custom application context
     * @param editionJson Json for edition (can be a reduced json)
     * @param options Custom options for display of content (sections/pages to display, resources to use etc)
     * @param displayListener Listener for any errors/completion while loading the edition
     */

    public void loadReader(Context customContext, JSONObject editionJson, ContentOptions options, ReaderLoadListener displayListener){
        // Unlike the edition-object overload, the JSON, edition-id and page-id forms hand
        // displayListener straight to the loader without storing it in sReaderLoadListener. They
        // also print and swallow any exception, including one from a loader that is still null.
        if(options != null){
            try {
                sReaderLoader.loadJson(customContext, editionJson, options, displayListener);
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    public void loadReader(Context customContext, JSONObject editionJson, ReaderLoadListener displayListener){
        this.loadReader(customContext, editionJson, new ContentOptions(), displayListener);
    }

    // Same null-options and exception handling as the JSON form; the two-argument overload below
    // supplies a default ContentOptions.
    public void loadReader(Context customContext, String editionId, ContentOptions options, ReaderLoadListener displayListener){
        if(options != null){
            try {
                sReaderLoader.loadEdition(customContext, editionId, options, displayListener);
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    public void loadReader(Context customContext, String editionId, ReaderLoadListener displayListener){
        this.loadReader(customContext, editionId, new ContentOptions(), displayListener);
    }

    // Has no overload without options; null options again skip loading with no callback.
    public void loadReader(Context customContext, List<String> pageIds, ContentOptions options, ReaderLoadListener displayListener){
        if(options != null){
            try {
                sReaderLoader.loadPageIds(customContext, pageIds, options, displayListener);
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     *
     * @return The initial activity that loaded the reader
     */
    @SuppressWarnings("all")
    public Activity getParent(){return mParent;}
    // Also written by the lifecycle callbacks: set to the first reader container when none is set,
    // and cleared when the reader container count is zero.
    public void setParent(Activity mParent){this.mParent = mParent;}

    // Sends a local broadcast with the kill action. It reaches only receivers registered with
    // LocalBroadcastManager for that action, and nothing here waits for them. The context is used
    // only to get the broadcast manager.
    public void killReader(AppCompatActivity context){
        try{
            Intent intent = new Intent();
            intent.setAction(getBroadcastKillActivityAction());
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     *
     * @param rightToLeftMode true false settting for whether all applicable fragments/screens of sdk and app support RTL
     */
    public void setRightToLeftMode(boolean rightToLeftMode){
        // Delegates to the config manager, which is null before startup completes and after a
        // cancel, so this method and the three below need a successful startup.
        sConfigManager.setIsRightToLeft(rightToLeftMode);
    }

    public boolean isRightToLeftMode(){
        return sConfigManager.isRightToLeft();
    }

    public void setAllowScreenshots(boolean allowScreenshots){
        sConfigManager.setAllowScreenshots(allowScreenshots);
    }

    public boolean allowScreenshots(){
        return sConfigManager.allowScreenshots();
    }

    // Returns the same constant on every call, so a sender and a receiver that both use this
    // method agree on the action.
    public String getBroadcastKillActivityAction(){
        return "com.sollario.reader_sdk.killreader";
    }

}
