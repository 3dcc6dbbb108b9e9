/*
 * Exercises NotificationViewModel's inbox, unread count, read marking, deletion, push token
 * registration and notification settings. setUp has one user follow the author and then reply to
 * the author's yap, which gives the author two notifications. It then switches back to the
 * author's token so that every view model call reads the author's inbox. count, list and
 * loadSettings each fire a request and then settle or await before reading the result.
 */
package com.ixsarel.sdk.business.notifications;

import static com.ixsarel.sdk.IxsarelTestStart.APP_ID;
import static com.ixsarel.sdk.IxsarelTestStart.await;
import static com.ixsarel.sdk.IxsarelTestStart.get;
import static com.ixsarel.sdk.IxsarelTestStart.jwt;
import static com.ixsarel.sdk.IxsarelTestStart.logIn;
import static com.ixsarel.sdk.IxsarelTestStart.post;
import static com.ixsarel.sdk.IxsarelTestStart.preferences;
import static com.ixsarel.sdk.IxsarelTestStart.sServer;
import static com.ixsarel.sdk.IxsarelTestStart.settle;
import static com.ixsarel.sdk.IxsarelTestStart.useJwt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixsarel.sdk.IxsarelSDK;
import com.ixsarel.sdk.IxsarelTestStart;
import com.ixsarel.sdk.business.comments.ConversationViewModel;
import com.ixsarel.sdk.business.user.UserViewModel;
import com.ixsarel.sdk.model.CommentConversation;
import com.ixsarel.sdk.model.NetworkListing;
import com.ixsarel.sdk.model.Notification;
import com.ixsarel.sdk.model.NotificationSetting;
import com.ixsarel.sdk.model.User;
import com.ixsarel.sdk.utils.Constants;
import com.ixsarel.sdk.utils.extensions.ViewExtensionsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import androidx.lifecycle.LiveData;

@RunWith(RobolectricTestRunner.class)
public class NotificationViewModelTest {

    private User ann;
    private String annJwt;
    private User bob;
    private String bobJwt;
    private CommentConversation yap;
    private NotificationViewModel notifications;

    /** Bob follows Ann and replies to her yap: two notifications for Ann, who is the one logged in then */
    @Before
    public void setUp() throws Exception {
        IxsarelTestStart.start();
        IxsarelSDK.INSTANCE.setContentUrl("https://news.example/article");
        ann = logIn("ann");
        annJwt = jwt();
        yap = post(ann, null);
        bob = logIn("bob");
        bobJwt = jwt();
        ConversationViewModel conversation = get(ConversationViewModel.class);
        conversation.follow(ann.getAuthId());
        // The follow completes before the reply is posted, which fixes the inbox order that the
        // first test checks.
        await(() -> conversation.onActionCompleted().getValue() != null);
        post(bob, yap.getId());
        useJwt(annJwt);
        notifications = get(NotificationViewModel.class);
    }

    @After
    public void tearDown() {
        IxsarelTestStart.stop();
    }

    private String count() throws Exception {
        // The _2 call starts the fetch, and the count is read back as text from the LiveData.
        notifications.getNotificationCount_2();
        settle();
        return notifications.getNotificationCount().getValue();
    }

    private List<Notification> list() throws Exception {
        NetworkListing<Notification> before = notifications.getNotifications().getValue();
        notifications.getNotifications(0);
        await(() -> notifications.getNotifications().getValue() != before);
        return notifications.getNotifications().getValue().getRecords();
    }

    private LiveData<List<NotificationSetting>> loadSettings() {
        notifications.getNotificationSettings_2();
        return notifications.getNotificationSettings();
    }

    @Test
    public void theInboxListsCountsMarksReadAndDeletesAndTheDeviceRegistersAndSwitchesPush() throws Exception {
        assertEquals("2", count());
        List<Notification> inbox = list();
        // The newest notification comes first, so the reply comes before the follow.
        assertEquals(List.of("COMMENT_REPLY", "new_follower"), inbox.stream().map(Notification::getType).collect(Collectors.toList()));
        assertEquals("bob", inbox.get(0).getUserSrc().getName());
        assertEquals(yap.getId(), (int) inbox.get(0).getMainCommentId());
        assertFalse(inbox.get(0).isRead());

        // Marking the listed notifications read brings the unread count to "0".
        notifications.updateReadNotifications(inbox);
        settle();
        assertEquals("0", count());
        assertTrue(list().get(0).isRead());

        // This deletes the follow notification and leaves only the reply.
        notifications.deleteNotification(inbox.get(1).getId());
        await(() -> notifications.getNotificationDeleted().getValue());
        assertEquals(List.of(inbox.get(0).getId()), list().stream().map(Notification::getId).collect(Collectors.toList()));

        String device = ViewExtensionsKt.getDeviceId();
        assertNull(sServer.deviceToken(APP_ID, device));
        // The token set here is sent to the server only on the following fetchUser. The server
        // stores it under the app id and this device's id.
        IxsarelSDK.INSTANCE.setFCMToken("fcm-token-1");
        get(UserViewModel.class).fetchUser();
        settle();
        assertEquals("fcm-token-1", sServer.deviceToken(APP_ID, device));

        LiveData<List<NotificationSetting>> settings = loadSettings();
        settle();
        // The first setting is the push notification type, and it starts active.
        assertEquals(Constants.NotificationTypes.PUSH_NOTIFICATION.getValue(), settings.getValue().get(0).getNotificationType().getName());
        assertTrue(settings.getValue().get(0).isActive());
        // Switching push off also rewrites the cached settings in preferences with active 0.
        notifications.toggleNotifications(List.of(Constants.NotificationTypes.PUSH_NOTIFICATION), false);
        settle();
        assertTrue(preferences().getString("yappasdk_notification_settings", "").contains("\"active\":0"));
        // The return value is ignored because the same LiveData is read again. Reloading puts the
        // new inactive value into it.
        loadSettings();
        settle();
        assertFalse(settings.getValue().get(0).isActive());
    }

    @Test
    public void cachedSettingsShowAtOnceUntilTheServersArrive() throws Exception {
        // The cache says push is inactive while the server says active. The cached value shows
        // before settle, and the server's value replaces it after.
        preferences().edit().putString("yappasdk_notification_settings",
                "[{\"active\":0,\"notificationType\":{\"id\":1,\"name\":\"PUSH_NOTIFICATION\"}}]").commit();
        LiveData<List<NotificationSetting>> settings = loadSettings();
        assertFalse(settings.getValue().get(0).isActive());
        settle();
        assertTrue(settings.getValue().get(0).isActive());
    }

    @Test
    public void theUnreadCountStopsAt99PlusAndIsNotAskedForWhenLoggedOut() throws Exception {
        useJwt(bobJwt);
        // One reply already exists, so 98 more, plus the follow, make 100 unread notifications.
        // Any count above 99 is shown as "99+".
        for (int i = 0; i < 98; i++) {
            post(bob, yap.getId());
        }
        useJwt(annJwt);
        assertEquals("99+", count());

        notifications = get(NotificationViewModel.class);
        // With the cached user removed from preferences, the fresh view model reports "0" without
        // asking the server.
        preferences().edit().remove("yappasdk_pref_user").commit();
        assertEquals("0", count());
    }
}
