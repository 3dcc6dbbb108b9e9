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
        return new java.text.SimpleDateFormat("MMM d, yyyy", java.util.Locale.US).format(new java.util.Date());
    }

    /** Notifications: read ones under "Older", new ones under "Recent", marked read, one deleted, a new yap opened. */
    @Test
    public void notifications() throws Exception {
        File dir = IxsarelTestStart.application().getCacheDir();
        // the page's content id, as a notification names it (its URL without the scheme)
        IxsarelSDK.INSTANCE.setContentId("news.example/article-1");
        User alice = IxsarelTestStart.logIn("alice");
        String[] aliceSession = session();
        User bob = IxsarelTestStart.logIn("bob");
        String[] bobSession = session();
        post(bob, null, wav(dir, "b.wav"));
        follow(bobSession, alice);
        follow(aliceSession, bob);
        use(bobSession);

        MainNavigationActivity activity = open().get();
        View root = activity.getWindow().getDecorView();
        root.findViewById(R.id.yappasdk_notifications_btn).performClick();
        IxsarelTestStart.settle();
        assertEquals(R.id.notificationsFragment, nav(activity).getCurrentDestination().getId());
        root.findViewById(R.id.yappasdk_back_button).performClick();
        IxsarelTestStart.settle();

        use(aliceSession);
        post(alice, null, wav(dir, "a.wav"));
        use(bobSession);
        advance(15000);
        assertEquals(View.VISIBLE, root.findViewById(R.id.yappasdk_notification_circle).getVisibility());
        root.findViewById(R.id.yappasdk_notifications_btn).performClick();
        advance(100);

        RecyclerView list = root.findViewById(R.id.yappasdk_notificationsRecyclerView);
        NotificationsAdapter adapter = (NotificationsAdapter) list.getAdapter();
        assertEquals(List.of("Recent", "alice", "commented on " + today() + " at news.example", "⋮",
                "Older", "alice", "Someone followed you", "⋮"), texts(list));
        // each notification's sticky header is its section's: new ones under Recent, read ones under Older
        assertSections(adapter);

        // delete the follow notification from its menu: its section goes with it
        View follow = views(list, View.class, v -> v.getParent() == list && texts(v).contains("Someone followed you")).get(0);
        delete(list, list.getChildAdapterPosition(follow));
        assertEquals(List.of("Recent", "alice", "commented on " + today() + " at news.example", "⋮"), texts(list));

        // open the new yap: back home on its thread, and the notifications were marked read
        views(list, View.class, v -> v.getParent() == list && texts(v).contains("alice")).get(0).performClick();
        advance(100);
        assertEquals(R.id.homeFragment, nav(activity).getCurrentDestination().getId());
        advance(15000);
        assertNotEquals(View.VISIBLE, root.findViewById(R.id.yappasdk_notification_circle).getVisibility());
        RecyclerView conversations = root.findViewById(R.id.yappasdk_conversationRecyclerView);
        assertTrue(texts(conversations).contains("alice"));
    }

    /** A later page brings a new notification below read ones, under its own Recent header; deletes keep both sections right. */
    @Test
    public void sectionsStayRightThroughLaterPagesAndDeletes() throws Exception {
        File dir = IxsarelTestStart.application().getCacheDir();
        IxsarelSDK.INSTANCE.setContentId("news.example/article-1");
        User alice = IxsarelTestStart.logIn("alice");
        String[] aliceSession = session();
        IxsarelTestStart.logIn("bob");
        String[] bobSession = session();
        follow(bobSession, alice);
        use(aliceSession);
        for (int i = 0; i < 11; i++) post(alice, null, wav(dir, "a" + i + ".wav"));
        use(bobSession);

        // a first look marks the first page (ten) read; the eleventh, on the next page, stays new
        MainNavigationActivity activity = open().get();
        View root = activity.getWindow().getDecorView();
        root.findViewById(R.id.yappasdk_notifications_btn).performClick();
        advance(100);
        root.findViewById(R.id.yappasdk_back_button).performClick();
        IxsarelTestStart.settle();
        root.findViewById(R.id.yappasdk_notifications_btn).performClick();
        advance(100);
        RecyclerView list = root.findViewById(R.id.yappasdk_notificationsRecyclerView);
        NotificationsAdapter adapter = (NotificationsAdapter) list.getAdapter();
        List<String> outOfStep = reportsOutOfStep(adapter);
        assertEquals(List.of("Older"), headers(adapter));

        // deleting a read one brings in the next page's new one, under a Recent header of its own
        delete(list, 1);
        assertEquals(List.of("Older", "Recent"), headers(adapter));
        assertSections(adapter);

        // deleting the new one takes its Recent header away, and only that
        List<NotificationItem> items = adapter.getItems();
        int newOne = items.size() - 2;
        assertFalse(((Notification) items.get(newOne)).isRead());
        list.scrollToPosition(adapter.getItemCount() - 1);
        IxsarelTestStart.settle();
        delete(list, newOne);
        assertEquals(List.of("Older"), headers(adapter));
        assertSections(adapter);
        assertEquals(List.of(), outOfStep);
    }

    private static void assertSections(NotificationsAdapter adapter) {
        List<NotificationItem> items = adapter.getItems();
        for (int i = 0; i < items.size() - 1; i++) {
            if (items.get(i) instanceof Notification) {
                String section = ((Notification) items.get(i)).isRead() ? "Older" : "Recent";
                assertEquals(section, items.get(adapter.getHeaderPositionForItem(i)).getName());
            }
        }
    }

    private static List<String> headers(NotificationsAdapter adapter) {
        List<String> headers = new java.util.ArrayList<>();
        List<NotificationItem> items = adapter.getItems();
        for (int i = 0; i < items.size() - 1; i++) if (items.get(i).getViewType() == 1) headers.add(items.get(i).getName());
        return headers;
    }

    /** Deletes the notification at that adapter position from its menu */
    private static void delete(RecyclerView list, int position) throws InterruptedException {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        byId(row, R.id.yappasdk_show_more).performClick();
        PopupWindow menu = shadowOf(IxsarelTestStart.application()).getLatestPopupWindow();
        views(menu.getContentView(), Button.class, b -> b.getText().toString().equals("Delete")).get(0).performClick();
        advance(100);
    }

    /** The adapter's change reports that leave the list view's count apart from the adapter's */
    private static List<String> reportsOutOfStep(RecyclerView.Adapter<?> adapter) {
        List<String> faults = new java.util.ArrayList<>();
        int[] count = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                count[0] = adapter.getItemCount();
            }

            @Override
            public void onItemRangeChanged(int start, int n) {
                check("changed " + start + "+" + n, start + n <= count[0]);
            }

            @Override
            public void onItemRangeInserted(int start, int n) {
                count[0] += n;
                check("inserted " + start + "+" + n, start + n <= count[0]);
            }

            @Override
            public void onItemRangeRemoved(int start, int n) {
                boolean inRange = start + n <= count[0];
                count[0] -= n;
                check("removed " + start + "+" + n, inRange);
            }

            private void check(String report, boolean inRange) {
                if (!inRange || count[0] != adapter.getItemCount()) faults.add(report);
            }
        });
        return faults;
    }

    /** rosa's reply to piet's thread, opened from piet's inbox: home settles on the thread, the reply shown. */
    @Test
    public void openReply() throws Exception {
        File dir = IxsarelTestStart.application().getCacheDir();
        IxsarelSDK.INSTANCE.setContentId("news.example/article-1");
        User piet = IxsarelTestStart.logIn("piet");
        String[] pietSession = session();
        int thread = post(piet, null, wav(dir, "p.wav")).getId();
        post(IxsarelTestStart.logIn("rosa"), thread, wav(dir, "r.wav"));
        use(pietSession);

        MainNavigationActivity activity = open().get();
        View root = activity.getWindow().getDecorView();
        root.findViewById(R.id.yappasdk_notifications_btn).performClick();
        IxsarelTestStart.settle();
        RecyclerView list = root.findViewById(R.id.yappasdk_notificationsRecyclerView);
        views(list, View.class, v -> v.getParent() == list && texts(v).contains("rosa")).get(0).performClick();
        IxsarelTestStart.settle(); // the search for the reply ends: the HTTP client goes idle
        assertEquals(R.id.homeFragment, nav(activity).getCurrentDestination().getId());
        RecyclerView conversations = root.findViewById(R.id.yappasdk_conversationRecyclerView);
        assertTrue(texts(conversations).contains("rosa"));
    }
}
