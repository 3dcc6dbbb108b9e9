package com.flurry.sdk.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.flurry.android.marketing.FlurryMarketingModule;
import com.flurry.android.marketing.FlurryMarketingOptions;
import com.flurry.android.marketing.messaging.FlurryMessagingListener;
import com.flurry.android.marketing.messaging.notification.FlurryMessage;
import com.flurry.sdk.aw;
import com.flurry.sdk.b;
import com.flurry.sdk.cy;
import com.flurry.sdk.n;
import com.flurry.sdk.o;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs under Robolectric, so the notification service, the main looper and the log are shadows the
 * test can read back.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketingNotificationManagerTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();
    private FlurryMarketingModule module;

    @Before
    public void setUp() throws Exception {
        b.a(context);
        module = new FlurryMarketingModule(new FlurryMarketingOptions(true, null, new FlurryMessagingListener() {
            @Override
            public boolean onNotificationReceived(FlurryMessage message) {
                heard.add("flurry " + message.getTitle());
                // Returns false, and the test then expects the SDK to post this message's
                // notification itself.
                return false;
            }

            @Override
            public void onNonFlurryNotificationReceived(Object message) {
                heard.add("other " + ((RemoteMessage) message).getMessageId());
            }

            @Override
            public void onTokenRefresh(String token) {
                heard.add("token " + token);
            }
        }, null, -1, -1));
        module.init(context);
    }

    @After
    public void tearDown() {
        // The filter map lives on the singleton and outlives the test; without clearing it,
        // "promo" would still catch messages in later tests.
        FcmNotificationImpl.getInstance().filters.clear();
        module.destroy();
        // Undoes the cy.a(true) of the token test, so every test starts with the same setting.
        cy.a(false);
    }

    @Test
    public void filtersRunOnTheUiThreadAndOtherMessagesAreShownOrReported() throws Exception {
        NotificationFilter.Builder<RemoteMessage> builder = new NotificationFilter.Builder<>();
        builder.name = "promo";
        builder.keys.add("promo");
        builder.keys.add("code");
        builder.filter = message -> heard.add("filter " + message.getMessageId()
                + (Looper.myLooper() == Looper.getMainLooper() ? " on ui" : ""));
        NotificationFilter<RemoteMessage> filter = builder.build();
        // Stored under the key extractKey gives for this filter, the key the manager looks it up
        // by.
        FcmNotificationImpl.getInstance().filters.put(FcmNotificationImpl.getInstance().extractKey(filter), filter);

        MarketingNotificationManager manager = MarketingNotificationManager.getInstance();
        manager.handleRemoteMessage(new RemoteMessage.Builder("app").setMessageId("m1")
                .addData("promo", "{\"code\": \"X1\"}").build());
        manager.handleRemoteMessage(new RemoteMessage.Builder("app").setMessageId("m2")
                .addData("title", "Sale").addData("body", "Half price today").addData("icon", "ic_ot")
                .addData("click_action", "com.bratavik.OPEN").addData("fl.Data", "{\"campaign\": \"c7\"}").build());
        manager.handleRemoteMessage(new RemoteMessage.Builder("app").setMessageId("m3").addData("promo", "none").build());
        // Handling is posted to the UI thread, so nothing has reached the listeners or the filter
        // until the main looper runs.
        assertTrue(heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        // m1 has a "promo" value holding "code", so the filter takes it on the UI thread. m2
        // carries fl.Data, so it reaches onNotificationReceived. m3's "promo" holds no code, so it
        // goes to the non-Flurry callback.
        assertEquals(List.of("filter m1 on ui", "flurry Sale", "other m3"), heard);
        List<Notification> shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Only m2 is posted: the filtered message and the non-Flurry one are not shown.
        assertEquals(1, shown.size());
        assertEquals("Sale", shadowOf(shown.get(0)).getContentTitle());
        assertEquals("Half price today", shadowOf(shown.get(0)).getContentText());
        // The tap intent carries the message back, and the fl.Data JSON becomes its Flurry data
        // map.
        FlurryMessage opened = MessagingImpl.extractMessage(shadowOf(shown.get(0).contentIntent).getSavedIntent());
        assertEquals("c7", opened.getFlurryData().get("campaign"));
    }

    @Test
    public void tokenRefreshReachesTheSettingsObserversAndIsLogged() throws Exception {
        cy.a(true);
        LinkedBlockingQueue<aw> updates = new LinkedBlockingQueue<>();
        o<aw> observer = updates::add;
        n.a().j.subscribe(observer);
        try {
            MarketingNotificationManager.onFcmToken("fcm-token-2");
            aw update;
            // Earlier updates, such as an older token, can come first, so polling goes on until
            // this token arrives. A 5 s poll that returns null ends the loop, and the test then
            // fails.
            do {
                update = updates.poll(5, TimeUnit.SECONDS);
            } while (update != null && !"fcm-token-2".equals(update.a));
            assertEquals("fcm-token-2", update.a);
        } finally {
            // Unsubscribed in finally so the observer never outlives the test, even when the wait
            // fails.
            n.a().j.unsubscribe(observer);
        }
        // onTokenRefresh reaches the listener through the main looper, so the looper must be idled
        // before heard is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("token fcm-token-2"), heard);
        assertTrue(ShadowLog.getLogsForTag("NotificationUtil").stream()
                .anyMatch(log -> log.msg.equals("Token set: FCM: fcm-token-2")));
    }
}
