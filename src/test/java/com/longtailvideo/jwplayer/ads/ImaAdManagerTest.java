/*
 * Tests the player's IMA ad path without a real web player: the WebView built in setUp records
 * each script it is asked to run. Around that WebView, setUp assembles real bridges, model,
 * provider, router and host into an ImaAdManager. The tests check that a VMAP schedule requests
 * its tag when a playlist item starts, that custom parameters merge into cust_params, that
 * VmapScheduler tracks pre- and post-roll cues, and that IMA ad events turn into the player's own
 * ad events. Listeners only receive those events after echoAdEvents replays the recorded
 * dispatchEvent scripts into the advertising bridge, as the web player would. IMA's AsyncTasks run
 * on a single-thread executor that tearDown drains.
 */
package com.longtailvideo.jwplayer.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.PlayerHost;
import com.longtailvideo.jwplayer.core.PlayerModel;
import com.longtailvideo.jwplayer.core.controller.BaseProvider;
import com.longtailvideo.jwplayer.core.controller.ExoPlayerProvider;
import com.longtailvideo.jwplayer.core.controller.ProviderRouter;
import com.longtailvideo.jwplayer.core.controller.ProviderType;
import com.longtailvideo.jwplayer.core.eventbridge.WebViewBridges;
import com.longtailvideo.jwplayer.core.js.bridges.Bridge;
import com.longtailvideo.jwplayer.core.playerevents.AdEventType;
import com.longtailvideo.jwplayer.core.playerevents.PlaylistEventType;
import com.longtailvideo.jwplayer.events.PlaylistItemEvent;
import com.longtailvideo.jwplayer.events.listeners.AdvertisingEvents;
import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdSource;
import com.longtailvideo.jwplayer.media.ads.VMAPAdvertising;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.player.PlayerController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ImaAdManagerTest {
    /**
     * Every test uses this tag; it already has a query string, which is why the expected URLs add
     * parameters with "&".
     */
    private static final String TAG = "https://ads.example/vmap.xml?iu=/1/video";

    /**
     * Each script passed to the WebView's evaluateJavascript, in call order; echoAdEvents reads
     * and clears it.
     */
    private final List<String> scripts = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();
    private WebViewBridges.BridgeSet bridges;
    private PlayerHost host;
    private PlayerController playerController;
    private ImaAdManager manager;
    /**
     * One thread, so IMA's tasks run one after another in the order they were queued.
     */
    private final ExecutorService imaTasks = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() throws Exception {
        // Sends Robolectric's AsyncTask execution to imaTasks; this has to happen before anything
        // below can queue a task.
        ShadowPausedAsyncTask.overrideExecutor(imaTasks);
        // The override keeps each script and never calls the callback, so no JavaScript runs and
        // no result comes back.
        WebView webView = new WebView(context) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                scripts.add(script);
            }
        };
        bridges = WebViewBridges.createBridges(webView);
        PlayerConfig config = new PlayerConfig(new JSONObject("{}"));
        PlayerModel model = new PlayerModel(config, bridges.primaryChannels);
        playerController = new PlayerController(context);
        // The content provider runs on the main looper and is shared by the router and the
        // manager's ProgressProvider.
        BaseProvider content = new ExoPlayerProvider(new Handler(Looper.getMainLooper()), playerController, model, null, config,
                null, null, null, null, null, null, null, null);
        // Registers the content provider as the player provider the host plays through.
        ProviderRouter router = new ProviderRouter(ProviderType.PLAYER_PROVIDER);
        router.register(ProviderType.PLAYER_PROVIDER, content);
        host = new PlayerHost(webView, router, model, config, bridges.handlerRegistry.playbackHandler.errorTracker);
        FrameLayout adContainer = new FrameLayout(context);
        ImaSdkFactory factory = ImaSdkFactory.getInstance();
        // The manager shares the model, host and primary channels with the bridges, so the events
        // it sends reach the same channels the tests listen on.
        manager = new ImaAdManager(context, factory, factory.createImaSdkSettings(), new ProgressProvider(content), adContainer,
                new ChildViewTracker(adContainer), content, playerController, model, host,
                bridges.primaryChannels.playbackChannel, bridges.primaryChannels.advertisingChannel,
                bridges.primaryChannels.playlistChannel, bridges.primaryChannels.viewabilityChannel, null, null);
    }

    /** IMA requests ads in AsyncTasks: they finish in this test, not while Robolectric sets up the next one */
    @After
    public void tearDown() throws Exception {
        // shutdown lets queued tasks finish but accepts no new ones; the assertion fails the test
        // if they run past 10 seconds.
        imaTasks.shutdown();
        assertTrue(imaTasks.awaitTermination(10, TimeUnit.SECONDS));
        // Idling the main looper then runs callbacks those tasks posted to it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the manager's private adsRequest field by reflection, the request the assertions
     * inspect.
     */
    private AdsRequest adsRequest() throws Exception {
        Field field = ImaAdManager.class.getDeclaredField("adsRequest");
        field.setAccessible(true);
        return (AdsRequest) field.get(manager);
    }

    /**
     * One playlist item with one VMAP tag; the request should follow the item's start event.
     */
    @Test
    public void vmapTagIsRequestedForEachPlaylistItem() throws Exception {
        PlaylistItem item = PlaylistItem.parseJson("{\"file\":\"https://media.example/a.mp4\"}");
        // A VMAP schedule makes the manager use a VmapScheduler; nothing is requested until an
        // item starts.
        manager.scheduleAds(new VMAPAdvertising(AdSource.IMA, TAG), Collections.singletonList(item),
                new Handler(Looper.getMainLooper()), false, null);
        assertTrue(manager.adScheduler instanceof VmapScheduler);

        // PLAYLIST_ITEM for index 0 is what makes the manager build its loader, display and
        // request.
        bridges.primaryChannels.playlistChannel.dispatch(PlaylistEventType.PLAYLIST_ITEM, new PlaylistItemEvent(0, item));

        assertNotNull(manager.adsLoader);
        assertNotNull(manager.adDisplay);
        // Both the request and the display's ad handler carry the tag unchanged.
        assertEquals(TAG, adsRequest().getAdTagUrl());
        assertEquals(TAG, manager.adDisplay.adHandler.tag);
    }

    @Test
    public void customParamsJoinTheAdTagsCustParams() throws Exception {
        manager.scheduleTags(TAG);
        // The pair is URL-encoded, so "section=sport" becomes section%3Dsport, and it is appended
        // with "&" because the tag already has a query.
        manager.requestAds(TAG, AdPosition.PRE, "pre", Collections.singletonMap("section", "sport"));
        assertEquals(TAG + "&cust_params=section%3Dsport", adsRequest().getAdTagUrl());

        // When the tag already holds cust_params=a%3D1, the new pair goes first and the old one
        // follows after an encoded "&", giving b%3D2%26a%3D1 in a single cust_params.
        manager.requestAds(TAG + "&cust_params=a%3D1", AdPosition.PRE, "pre", Collections.singletonMap("b", "2"));
        assertEquals(TAG + "&cust_params=b%3D2%26a%3D1", adsRequest().getAdTagUrl());
    }

    /**
     * No ad request is made here: the scheduler is built directly and given cue times.
     */
    @Test
    public void vmapSchedulerTracksPreAndPostRollCues() {
        VmapScheduler scheduler = new VmapScheduler(manager, bridges.primaryChannels.playlistChannel);
        // Cues of 0, 30 and -1 seconds; the assertions treat 0 as the preroll and -1 as the
        // postroll, so only 30 is sent as a cue.
        scheduler.setCuePoints(new ArrayList<>(Arrays.asList(0f, 30f, -1f)));

        assertTrue(scheduler.hasPostrollCued());
        // Right after setCuePoints no preroll is pending; advanceCues changes that.
        assertFalse(scheduler.isPrerollPending());
        // The web player is given only the 30-second cue.
        assertTrue(scripts.contains("playerInstance.setCues([{\"begin\":30}])"));

        // After advancing, the preroll and postroll are both pending and the postroll no longer
        // counts as cued.
        scheduler.advanceCues();
        assertTrue(scheduler.isPrerollPending());
        assertTrue(scheduler.isPostrollPending());
        assertFalse(scheduler.hasPostrollCued());
    }

    /**
     * A minimal AdEvent that returns the given type, ad and data; ad and data may be null.
     */
    private static AdEvent adEvent(AdEvent.AdEventType type, Ad ad, Map<String, String> data) {
        return new AdEvent() {
            @Override
            public AdEventType getType() {
                return type;
            }

            @Override
            public Ad getAd() {
                return ad;
            }

            @Override
            public Map<String, String> getAdData() {
                return data;
            }
        };
    }

    /** An ad of a pod of one, as IMA describes it. */
    private static Ad ad() {
        // A proxy AdPodInfo returns 1 from every int method and null from every other method, so
        // each count or index it reports is 1.
        AdPodInfo pod = (AdPodInfo) java.lang.reflect.Proxy.newProxyInstance(AdPodInfo.class.getClassLoader(),
                new Class<?>[]{AdPodInfo.class}, (proxy, method, args) -> method.getReturnType() == int.class ? 1 : null);
        // The Ad proxy answers the id, the content type and the pod; any other method returns
        // false, zero or null according to its return type.
        return (Ad) java.lang.reflect.Proxy.newProxyInstance(Ad.class.getClassLoader(), new Class<?>[]{Ad.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getAdId":
                            return "ad-1";
                        case "getContentType":
                            return "video/mp4";
                        case "getAdPodInfo":
                            return pod;
                        default:
                            return method.getReturnType() == boolean.class ? false
                                    : method.getReturnType().isPrimitive() ? 0 : null;
                    }
                });
    }

    /** Passes the ad events the handler sent to the web player back through the advertising bridge, as the web player does. */
    private void echoAdEvents() {
        // Matches a whole dispatchEvent script: group 1 is the event name, the quoted second
        // argument is ignored, and group 2 is the JSON payload.
        Pattern call = Pattern.compile("playerInstance\\.dispatchEvent\\('(\\w+)','[^']*',(\\{.*\\})\\)");
        Bridge<?> bridge = (Bridge<?>) bridges.handlerRegistry.advertisingHandler;
        for (String script : scripts) {
            Matcher m = call.matcher(script);
            if (m.matches()) {
                // Feeds each matched event to the bridge as though it came from JavaScript;
                // scripts that do not match are skipped.
                bridge.handleEvent(m.group(1), m.group(2));
            }
        }
        // Clearing keeps the same events from being replayed on the next call.
        scripts.clear();
        // Idling runs the listener callbacks the bridge posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void imaAdEventsBecomeJwAdEvents() {
        // Each listener adds a short string, so the order and payloads can be compared as a single
        // list.
        List<String> received = new ArrayList<>();
        bridges.primaryChannels.advertisingChannel.addListener(AdEventType.AD_BREAK_START,
                (AdvertisingEvents.OnAdBreakStartListener) e -> received.add("breakStart " + e.getClient()));
        bridges.primaryChannels.advertisingChannel.addListener(AdEventType.AD_PLAY,
                (AdvertisingEvents.OnAdPlayListener) e -> received.add("play " + e.getCreativeType()));
        bridges.primaryChannels.advertisingChannel.addListener(AdEventType.AD_COMPLETE,
                (AdvertisingEvents.OnAdCompleteListener) e -> received.add("complete"));
        bridges.primaryChannels.advertisingChannel.addListener(AdEventType.AD_BREAK_END,
                (AdvertisingEvents.OnAdBreakEndListener) e -> received.add("breakEnd"));
        bridges.primaryChannels.advertisingChannel.addListener(AdEventType.AD_ERROR,
                (AdvertisingEvents.OnAdErrorListener) e -> received.add("error"));
        // The handler is built directly rather than through the manager, with a PRE position.
        AdDisplayAdapter adDisplay = new AdDisplayAdapter(playerController, host);
        ImaAdHandler handler = new ImaAdHandler(TAG, host, bridges.primaryChannels.advertisingChannel,
                bridges.primaryChannels.viewabilityChannel, adDisplay, AdPosition.PRE);
        Ad ad = ad();

        // STARTED should produce a break start from client "IMA" and a play carrying the proxy's
        // content type.
        handler.handleAdEvent(adEvent(AdEvent.AdEventType.STARTED, ad, null), AdPosition.PRE, "pre");
        echoAdEvents();
        // Only the STARTED events have been echoed so far.
        assertEquals(List.of("breakStart IMA", "play video/mp4"), received);

        // The COMPLETED events are not echoed yet; the next echo replays them together with the
        // log's.
        handler.handleAdEvent(adEvent(AdEvent.AdEventType.COMPLETED, ad, null), AdPosition.PRE, "pre");
        // A logged error without an ad is promoted to an ad error
        java.util.Map<String, String> log = new java.util.HashMap<>();
        log.put("errorMessage", "VAST empty");
        log.put("errorCode", "1009");
        // A LOG event with no ad, whose data holds the message and the code the handler reads.
        handler.handleAdEvent(adEvent(AdEvent.AdEventType.LOG, null, log), AdPosition.PRE, "pre");
        echoAdEvents();
        // COMPLETED gave complete and breakEnd, and the log gave error, in the order the scripts
        // were recorded.
        assertEquals(List.of("breakStart IMA", "play video/mp4", "complete", "breakEnd", "error"), received);
    }
}
