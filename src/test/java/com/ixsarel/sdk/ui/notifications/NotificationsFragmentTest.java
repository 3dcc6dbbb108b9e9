/*
 * Checks the notifications screen under Robolectric on a fixed 411 by 891 dp screen. The tests
 * build users' sessions on the test server, make yaps and follows between them, and open an inbox
 * from the home screen. The first test covers the Recent and Older sections, the unread dot,
 * deleting from a card's menu and opening a yap; the second opens a reply and expects home to show
 * it. Posts and follows run as whichever session use() last selected. advance moves time 15000 ms
 * where the unread dot must update.
 */
package com.ixsarel.sdk.ui.notifications;

import static com.ixsarel.sdk.ui.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsarel.sdk.IxsarelSDK;
import com.ixsarel.sdk.IxsarelTestStart;
import com.ixsarel.sdk.R;
import com.ixsarel.sdk.model.Notification;
import com.ixsarel.sdk.model.NotificationItem;
import com.ixsarel.sdk.model.User;
import com.ixsarel.sdk.ui.MainNavigationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NotificationsFragmentTest {

    @Before
    public void start() throws Exception {
        IxsarelTestStart.start();
    }

    @After
    public void stop() {
        IxsarelTestStart.stop();
    }

    private static String today() {
        // Today's date in US English as "MMM d, yyyy", the form the comment notification's text is
        // expected to contain.
        return new java.text.SimpleDateFormat("MMM d, yyyy", java.util.Locale.US).format(new java.util.Date());
    }

    /** Notifications: read ones under "Older", new ones under "Recent", marked read, one deleted, a new yap opened. */
    @Test
    public void notifications() throws Exception {
        File dir = IxsarelTestStart.application().getCacheDir();
        // the page's content id, as a notification names it (its URL without the scheme)
        IxsarelSDK.INSTANCE.setContentId("news.example/article-1");
        User alice = IxsarelTestStart.logIn("alice");
        // Each session is captured right after its login, so use() can switch back to that user
        // later.
        String[] aliceSession = session();
        User bob = IxsarelTestStart.logIn("bob");
        String[] bobSession = session();
        post(bob, null, wav(dir, "b.wav"));
        // alice following bob gives bob's inbox its "Someone followed you" notification.
        follow(bobSession, alice);
        follow(aliceSession, bob);
        // From here on the app runs as bob.
        use(bobSession);

        MainNavigationActivity activity = open().get();
        View root = activity.getWindow().getDecorView();
        // Opening and leaving the screen once makes the follow notification read, so it is listed
        // under Older later.
        root.findViewById(R.id.yappasdk_notifications_btn).performClick();
        IxsarelTestStart.settle();
        assertEquals(R.id.notificationsFragment, nav(activity).getCurrentDestination().getId());
        root.findViewById(R.id.yappasdk_back_button).performClick();
        IxsarelTestStart.settle();

        // alice posts while bob's home screen is open; the app must notice it on its own.
        use(aliceSession);
        post(alice, null, wav(dir, "a.wav"));
        use(bobSession);
        // 15000 ms lets the app pick up the new notification, after which the unread dot shows.
        advance(15000);
        assertEquals(View.VISIBLE, root.findViewById(R.id.yappasdk_notification_circle).getVisibility());
        root.findViewById(R.id.yappasdk_notifications_btn).performClick();
        advance(100);

        RecyclerView list = root.findViewById(R.id.yappasdk_notificationsRecyclerView);
        NotificationsAdapter adapter = (NotificationsAdapter) list.getAdapter();
        // The list's texts in view order: each section header, then each card's name, message and
        // menu glyph.
        assertEquals(List.of("Recent", "alice", "commented on " + today() + " at news.example", "⋮",
                "Older", "alice", "Someone followed you", "⋮"), texts(list));
        // each notification's sticky header is its section's: new ones under Recent, read ones under Older
        List<NotificationItem> items = adapter.getItems();
        // For each notification row except the last item, getHeaderPositionForItem must point at
        // the header of the section its read flag selects.
        for (int i = 0; i < items.size() - 1; i++) {
            if (items.get(i) instanceof Notification) {
                String section = ((Notification) items.get(i)).isRead() ? "Older" : "Recent";
                assertEquals(section, items.get(adapter.getHeaderPositionForItem(i)).getName());
            }
        }

        // delete the follow notification from its menu: its section goes with it
        View follow = views(list, View.class, v -> v.getParent() == list && texts(v).contains("Someone followed you")).get(0);
        // The card's ⋮ button opens a popup; the shadow application returns the latest popup
        // shown.
        byId(follow, R.id.yappasdk_show_more).performClick();
        PopupWindow menu = shadowOf(IxsarelTestStart.application()).getLatestPopupWindow();
        views(menu.getContentView(), Button.class, b -> b.getText().toString().equals("Delete")).get(0).performClick();
        advance(100);
        // The Older header is gone together with its only notification.
        assertEquals(List.of("Recent", "alice", "commented on " + today() + " at news.example", "⋮"), texts(list));

        // open the new yap: back home on its thread, and the notifications were marked read
        views(list, View.class, v -> v.getParent() == list && texts(v).contains("alice")).get(0).performClick();
        // Opening alice's card navigates back home.
        advance(100);
        assertEquals(R.id.homeFragment, nav(activity).getCurrentDestination().getId());
        advance(15000);
        // After another 15000 ms the dot is hidden, which shows that the opened notifications were
        // marked read.
        assertNotEquals(View.VISIBLE, root.findViewById(R.id.yappasdk_notification_circle).getVisibility());
        RecyclerView conversations = root.findViewById(R.id.yappasdk_conversationRecyclerView);
        // Home shows alice's yap.
        assertTrue(texts(conversations).contains("alice"));
    }

    /** rosa's reply to piet's thread, opened from piet's inbox: home settles on the thread, the reply shown. */
    @Test
    public void openReply() throws Exception {
        File dir = IxsarelTestStart.application().getCacheDir();
        IxsarelSDK.INSTANCE.setContentId("news.example/article-1");
        User piet = IxsarelTestStart.logIn("piet");
        String[] pietSession = session();
        // piet's thread id is the parent for rosa's reply.
        int thread = post(piet, null, wav(dir, "p.wav")).getId();
        // rosa logs in and replies, so piet's session has to be selected again before the app
        // opens.
        post(IxsarelTestStart.logIn("rosa"), thread, wav(dir, "r.wav"));
        use(pietSession);

        MainNavigationActivity activity = open().get();
        View root = activity.getWindow().getDecorView();
        root.findViewById(R.id.yappasdk_notifications_btn).performClick();
        IxsarelTestStart.settle();
        RecyclerView list = root.findViewById(R.id.yappasdk_notificationsRecyclerView);
        // rosa's card is the reply notification.
        views(list, View.class, v -> v.getParent() == list && texts(v).contains("rosa")).get(0).performClick();
        IxsarelTestStart.settle(); // the search for the reply ends: the HTTP client goes idle
        assertEquals(R.id.homeFragment, nav(activity).getCurrentDestination().getId());
        RecyclerView conversations = root.findViewById(R.id.yappasdk_conversationRecyclerView);
        // Home shows rosa's reply inside piet's thread.
        assertTrue(texts(conversations).contains("rosa"));
    }
}
