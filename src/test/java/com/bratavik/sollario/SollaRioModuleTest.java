package com.bratavik.sollario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.ReaderTestStart;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IPathManager;
import com.sollario.reader_sdk.component.downloads2.PSDownloadsManager;
import com.sollario.reader_sdk.component.downloads2.cache.ICacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SollaRioModuleTest {
    private static final String PUBLICATION = "0b7a7a1c-0000-4000-8000-000000000001";
    private static final String EDITION = SollaRioActivityTest.EDITION;
    private static final String OLDER_EDITION = "e1d1a000-0000-4000-8000-000000000514";

    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Synchronized because answers may arrive on other threads while the test polls the size.
     */
    private final List<Object> mAnswers = Collections.synchronizedList(new ArrayList<>());
    /**
     * A single argument is stored as itself so answers compare directly with maps. Otherwise the
     * whole argument array is stored.
     */
    private final Callback mCallback = args -> mAnswers.add(args.length == 1 ? args[0] : args);
    private Activity mHost;
    private SollaRioModule mModule;

    /** Holds the SDK's licence request instead of sending it, so the test can go on behind the check. */
    private static class HeldLicenceRequest extends PSDownloadsManager {
        volatile IDownloaderListener held;

        HeldLicenceRequest(Application application, ICacheManager cacheManager, IPathManager pathManager) {
            super(application, cacheManager, pathManager);
        }

        @Override
        public void download(Context context, String url, ContentOptions contentOptions, IDownloaderListener listener) {
            // Only the request to the init endpoint is held, keeping just the latest listener.
            // volatile because download runs off the test thread while passCheck polls held.
            if (url.equals(ReaderManager.getInstance().getEndpointManager().getInitEndpoint().toString())) {
                held = listener;
            } else {
                super.download(context, url, contentOptions, listener);
            }
        }
    }

    @Before
    public void setUp() {
        // onHostResume makes mHost the current activity, which the orientation locks act on.
        ReactApplicationContext context = new ReactApplicationContext(mApp);
        mHost = Robolectric.buildActivity(Activity.class).setup().get();
        context.onHostResume(mHost);
        // Picks the module named "SollaRio". If there is none, mModule stays null and every test
        // throws.
        for (NativeModule module : new SollaRioPackage().createNativeModules(context)) {
            if (module.getName().equals("SollaRio")) mModule = (SollaRioModule) module;
        }
    }

    @After
    public void tearDown() throws Exception {
        ReaderTestStart.stop();
    }

    @Test
    public void queriesEndAtTheLicenceRefusal() throws Exception {
        // Not behind the check: the licence request reaches the server and is refused. The toast
        // shows, no callback is answered and the ReaderManager instance is null.
        ReaderTestStart.pointAtServer();

        mModule.getTodayEditions(EDITION, PUBLICATION, mCallback);
        ReaderTestStart.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(mApp.getString(R.string.error_apiinvalid), ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), mAnswers);
        assertEquals(null, ReaderManager.getInstance());
    }

    @Test
    public void openEditionStartsTheReaderActivityWithTheGuid() {
        // Without a guid the activity is started with no guid extra.
        mModule.openSollaRio();
        Intent reader = shadowOf(mApp).getNextStartedActivity();
        assertEquals(SollaRioActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(null, reader.getStringExtra("guid"));

        mModule.openEdition(EDITION);
        Intent edition = shadowOf(mApp).getNextStartedActivity();
        assertEquals(SollaRioActivity.class.getName(), edition.getComponent().getClassName());
        assertEquals(EDITION, edition.getStringExtra("guid"));
        // Needed because the start is recorded on the application, not on an activity.
        assertTrue((edition.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void orientationLocksApplyToTheCurrentActivity() {
        mModule.lockToLandscape();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, mHost.getRequestedOrientation());
        mModule.lockToPortrait();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, mHost.getRequestedOrientation());
    }

    @Test
    public void initBehindTheCheckKeepsTheSdkAndTheReaderLayout() throws Exception {
        HeldLicenceRequest licence = startBehindTheCheck();
        mModule.initSollaRioSdk();
        // init runs before passCheck, which waits until the licence request it makes is held.
        passCheck(licence);
        ReaderTestStart.await(() -> mModule.mReaderManager != null);

        assertEquals(ReaderManager.getInstance(), mModule.mReaderManager);
        Field options = SollaRioModule.class.getDeclaredField("mOptions");
        options.setAccessible(true);
        // mOptions is private, so it is read by reflection. The reader content must go into the
        // app's fragment_container.
        assertEquals(com.bratavik.R.id.fragment_container, ((ContentOptions) options.get(mModule)).layoutId);
    }

    @Test
    public void editionQueriesBehindTheCheckAnswerOnceEach() throws Exception {
        HeldLicenceRequest licence = startBehindTheCheck();
        // The expected page image url is completed with the edition guid and "&pnum=1".
        String image = ReaderTestStart.sServer.baseUrl() + "/get_image.aspx?h=500&eid=";

        // Each query makes a new licence request. answer passes it and waits for a new answer
        // before the next call, so answers stay in call order. The final equality shows exactly
        // one answer per call, an empty map for the unknown edition and the latest edition for an
        // empty guid.
        mModule.getTodayEditions("", PUBLICATION, mCallback);
        answer(licence);
        mModule.getEdition(OLDER_EDITION, PUBLICATION, mCallback);
        answer(licence);
        mModule.getEdition("no-such-edition", PUBLICATION, mCallback);
        answer(licence);
        mModule.getIssuedEditions("2024", PUBLICATION, mCallback);
        answer(licence);
        mModule.getMonthlyEditions("14/05", PUBLICATION, mCallback);
        answer(licence);
        mModule.getReaderEditionUrl(OLDER_EDITION, mCallback);
        answer(licence);

        assertEquals(List.of(Map.of("pageUrl", image + EDITION + "&pnum=1", "guid", EDITION),
                Map.of("publishedDate", "14/05/2024", "guid", OLDER_EDITION), Map.of(),
                Map.of("EditionIDArray", List.of(EDITION, OLDER_EDITION), "publishedDates", List.of("15/05/2024", "14/05/2024")),
                Map.of("EditionIDArray", List.of(OLDER_EDITION), "publishedDates", List.of("14/05/2024")),
                Map.of("pageUrl", image + OLDER_EDITION + "&pnum=1")), mAnswers);
    }

    @Test
    public void downloadsBehindTheCheck() throws Exception {
        HeldLicenceRequest licence = startBehindTheCheck();

        mModule.getAllDownloads(mCallback);
        answer(licence);
        mModule.downloadEdition(OLDER_EDITION, mCallback);
        // passCheck rather than answer, because the answer comes only after the big download
        // completes. The wait is for size 2, which is the earlier getAllDownloads answer plus this
        // one.
        passCheck(licence);
        ReaderTestStart.completeBigDownload();
        ReaderTestStart.await(() -> mAnswers.size() == 2);
        mModule.isEditionDownloaded(OLDER_EDITION, mCallback);
        answer(licence);
        mModule.getAllDownloads(mCallback);
        answer(licence);
        mModule.deleteDownload(OLDER_EDITION, mCallback);
        answer(licence);
        mModule.isEditionDownloaded(OLDER_EDITION, mCallback);
        answer(licence);

        assertEquals(List.of(Map.of("getDownload", "0"), Map.of("download", "true"), Map.of("isDownloaded", "true"),
                Map.of("pageUrl0", OLDER_EDITION + "/Tuesday 14 May 2024"), Map.of("download", "true"),
                Map.of("download", "false")), mAnswers);
    }

    /** The SDK started as the reader's tests start it, with the licence request held from then on. */
    private HeldLicenceRequest startBehindTheCheck() throws Exception {
        // The SDK is started first so ReaderManager.getInstance() exists. Its downloads manager is
        // then replaced by the holder, which shares the same cache and path managers.
        ReaderTestStart.start();
        ICacheManager cache = ReaderManager.getInstance().getCacheManager();
        HeldLicenceRequest licence = new HeldLicenceRequest(mApp, cache, ReaderManager.getInstance().getPathManager());
        ReaderTestStart.set("sDownloadsManager", licence);
        return licence;
    }

    /** Completes the SDK's start for the held licence request with its own startup listener, as the reader's tests do. */
    private void passCheck(HeldLicenceRequest licence) throws Exception {
        ReaderTestStart.await(() -> licence.held != null);
        // The startup listener is found by type among the held listener's fields. The last match
        // wins, and listener stays null if no field matches.
        ReaderManager.StartupListener listener = null;
        for (Field field : licence.held.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            if (field.get(licence.held) instanceof ReaderManager.StartupListener) {
                listener = (ReaderManager.StartupListener) field.get(licence.held);
            }
        }
        // Cleared before completing, so the next passCheck waits for a new request instead of
        // reusing this one.
        licence.held = null;
        ReaderTestStart.completeInitialization(listener);
    }

    private void answer(HeldLicenceRequest licence) throws Exception {
        // The count is taken before passing the check, so the wait below sees only the answer this
        // check releases.
        int answers = mAnswers.size();
        passCheck(licence);
        ReaderTestStart.await(() -> mAnswers.size() > answers);
    }
}
