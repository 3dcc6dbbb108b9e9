/*
 * Drives the push path end to end under Robolectric. displayNotification posts a system
 * notification whose tap intent targets NotificationLauncherActivity. Building that activity with
 * the tap intent starts the host's launcher activity or MainNavigationActivity, depending on
 * whether the SDK is marked open. The host then hands the extras back through handleNotification,
 * which sets the content URL, calls the navigation callback and leaves the comment ids that a new
 * HomeFragment reads. setUp and tearDown wrap each test in IxsarelTestStart.start and stop.
 */
package com.ixsarel.sdk;

import static com.ixsarel.sdk.IxsarelTestStart.application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.ixsarel.sdk.ui.MainNavigationActivity;
import com.ixsarel.sdk.ui.home.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /**
     * This name is only registered with the shadow package manager and is never built as an
     * activity. The tests compare the class name of each started intent against it.
     */
    private static final String HOST = "com.bratavik.HostActivity";

    @Before
    public void setUp() throws Exception {
        IxsarelTestStart.start();
        IxsarelSDK.INSTANCE.usingCommentId(false);
        application().getApplicationInfo().icon = android.R.drawable.ic_dialog_info;
        // the host app's launcher activity, which a tap opens while the widget is shut
        ComponentName host = new ComponentName(application(), HOST);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The activity is registered before a filter is attached to it, because Robolectric only
        // accepts filters for activities it already knows.
        shadowOf(application().getPackageManager()).addActivityIfNotPresent(host);
        shadowOf(application().getPackageManager()).addIntentFilterForActivity(host, launcher);
    }

    @After
    public void tearDown() {
        IxsarelTestStart.stop();
    }

    /** An FCM data payload of a reply to a yap */
    private static Map<String, String> reply(int mainCommentId, int commentId) {
        // Every FCM data value is a string, so the ids are turned into strings and the user is
        // nested as JSON text. Map.of returns an immutable map, so callers copy it into a HashMap
        // before handing it to the SDK.
        return Map.of("notificationType", "comment_replied", "originalUrl", "https://news.example/article",
                "mainCommentId", String.valueOf(mainCommentId), "commentId", String.valueOf(commentId),
                "user", "{\"name\":\"bob\",\"profilePic\":\"\",\"verified\":0,\"authId\":2}");
    }

    private static List<Notification> posted() {
        NotificationManager manager = (NotificationManager) application().getSystemService(Context.NOTIFICATION_SERVICE);
        // Nothing here relies on the list's order. When several notifications are posted, the
        // second test picks one by its text.
        return shadowOf(manager).getAllNotifications();
    }

    /** The intent a tap on the notification sends */
    private static Intent tap(Notification notification) {
        // The shadow returns the intent the PendingIntent was built from, so a test can launch it
        // by hand instead of sending it.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aPushTappedWhileTheWidgetIsShutReachesTheHostWhichOpensTheCommentItNames() throws Exception {
        // A holder the lambda can write into, because a captured local must be effectively final.
        AtomicReference<Map<String, String>> cached = new AtomicReference<>();
        IxsarelSDK.INSTANCE.setCachedDataCallback(data -> {
            cached.set(data);
            return Unit.INSTANCE;
        });
        // The payload is a reply with main comment 3 and comment 5.
        IxsarelSDK.INSTANCE.displayNotification(new java.util.HashMap<>(reply(3, 5)), "Bob replied", "Bob replied to your yap");
        Notification notification = posted().get(0);
        assertEquals("Bob replied", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Bob replied to your yap", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = tap(notification);
        assertEquals(NotificationLauncherActivity.class.getName(), tap.getComponent().getClassName());

        // setup runs the activity through its start-up. The activity it launches is only recorded
        // by the shadow application, and the next line reads it back.
        Robolectric.buildActivity(NotificationLauncherActivity.class, tap).setup();
        Intent started = shadowOf(application()).getNextStartedActivity();
        // The widget was never marked open, so the tap goes to the host, carries comment 5, and is
        // both handed to the callback and kept by the SDK.
        assertEquals(HOST, started.getComponent().getClassName());
        assertEquals("5", started.getStringExtra("commentId"));
        assertEquals("5", cached.get().get("commentId"));
        assertEquals(cached.get(), IxsarelSDK.INSTANCE.getCachedNotificationData());

        // the host hands the extras back: the SDK takes the comment's URL and, once the widget starts, selects it
        AtomicReference<String> navigatedTo = new AtomicReference<>();
        IxsarelSDK.INSTANCE.handleNotification(started.getExtras(), (url, contentId) -> {
            navigatedTo.set(url);
            return Unit.INSTANCE;
        });
        assertEquals("https://news.example/article", IxsarelConfig.Companion.getContentUrl());
        // The fragment is created only after handleNotification has run, and the navigation URL is
        // checked only once it exists. Its getters return main comment 3 and comment 5 from the
        // push, plus the replying user named in its JSON.
        HomeFragment home = new HomeFragment();
        assertEquals("https://news.example/article", navigatedTo.get());
        assertEquals(3, home.getPreSelectedMainCommentId());
        assertEquals(5, home.getPreSelectedCommentId());
        assertEquals(5, home.getCommentToSearch());
        assertEquals("bob", home.getUserNotifToSearch().getName());
    }

    @Test
    public void eachNotificationOpensItsOwnCommentAndATapWhileTheWidgetIsOpenGoesStraightToIt() throws Exception {
        IxsarelSDK.INSTANCE.displayNotification(new java.util.HashMap<>(reply(3, 5)), "Bob replied", "first");
        // Both notifications share main comment 3 but carry comments 5 and 6. Both stay posted, so
        // the second does not replace the first.
        IxsarelSDK.INSTANCE.displayNotification(new java.util.HashMap<>(reply(3, 6)), "Bob replied", "second");
        assertEquals(2, posted().size());
        Notification first = posted().stream().filter(n -> "first".equals(n.extras.getString(Notification.EXTRA_TEXT)))
                .findFirst().get();
        Intent tap = tap(first);
        // The first notification's tap still names comment 5 after the second one was posted.
        assertEquals("5", tap.getStringExtra("commentId"));

        // With the widget marked open, the launcher starts MainNavigationActivity directly and
        // caches no notification data.
        IxsarelSDK.INSTANCE.setOpen(true);
        Robolectric.buildActivity(NotificationLauncherActivity.class, tap).setup();
        Intent started = shadowOf(application()).getNextStartedActivity();
        assertEquals(MainNavigationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("5", started.getStringExtra("commentId"));
        assertNull(IxsarelSDK.INSTANCE.getCachedNotificationData());
    }

    @Test
    public void aPushWithoutAUrlTakesTheLastUsedOneAndANewYapIsItsOwnThread() throws Exception {
        // The URL is set and the SDK is then restarted, so the later check shows the URL was kept
        // across the restart.
        IxsarelSDK.INSTANCE.setContentUrl("https://news.example/last");
        IxsarelTestStart.stop();
        IxsarelTestStart.start();
        Bundle push = new Bundle();
        push.putString("notificationType", "comment_created");
        push.putString("contentId", "article-42");
        // mainCommentId is the literal text "null", which marks a new yap. Because of that, the
        // fragment preselects comment 7 as both the main comment and the comment.
        push.putString("mainCommentId", "null");
        push.putString("commentId", "7");
        AtomicReference<String> navigatedTo = new AtomicReference<>();
        // The push has no originalUrl, so the callback gets the last URL together with the push's
        // contentId.
        IxsarelSDK.INSTANCE.handleNotification(push, (url, contentId) -> {
            navigatedTo.set(url + " " + contentId);
            return Unit.INSTANCE;
        });
        assertEquals("https://news.example/last", IxsarelConfig.Companion.getContentUrl());
        HomeFragment home = new HomeFragment();
        assertEquals("https://news.example/last article-42", navigatedTo.get());
        assertEquals(7, home.getPreSelectedMainCommentId());
        assertEquals(7, home.getPreSelectedCommentId());
    }
}
