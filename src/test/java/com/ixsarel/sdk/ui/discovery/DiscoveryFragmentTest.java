/*
 * Robolectric test of the discovery screen. Three users each post one yap on Screens.CONTENT_URL,
 * one user posts nothing, and the last login's session is the one the widget uses. The test opens
 * discovery from the search button and checks that only users who posted are recommended, never
 * the viewer. It then narrows the list with a name search and follows the one result. Finally it
 * checks that the button and UserViewModel's following list both show the follow.
 */
package com.ixsarel.sdk.ui.discovery;

import static com.ixsarel.sdk.ui.Screens.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsarel.sdk.IxsarelTestStart;
import com.ixsarel.sdk.R;
import com.ixsarel.sdk.business.user.UserViewModel;
import com.ixsarel.sdk.model.User;
import com.ixsarel.sdk.ui.MainNavigationActivity;
import com.ixsarel.sdk.ui.home.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The qualifiers fix the screen size, which decides how many rows of the user list are laid out;
 * views() sees only those.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DiscoveryFragmentTest {

    @Before
    public void start() throws Exception {
        IxsarelTestStart.start();
    }

    @After
    public void stop() {
        IxsarelTestStart.stop();
    }

    /** Discovery: the recommended users, a search by name, and following one of them. */
    @Test
    public void discover() throws Exception {
        // recommended are the people who yap on the page's site
        java.io.File dir = IxsarelTestStart.application().getCacheDir();
        for (String name : List.of("alice", "carol", "cathy")) {
            post(IxsarelTestStart.logIn(name), null, wav(dir, name + ".wav"));
        }
        IxsarelTestStart.logIn("quiet_quinn"); // no yaps on the site: not recommended
        IxsarelTestStart.logIn("bob");

        // the home feed's first load is a reload, as after a widget closed from the profile or notifications screen
        HomeFragment.Companion.setReloadOnBack(true);
        // The home feed's reload flag must be set before open(), so the first load runs as a
        // reload.
        MainNavigationActivity activity = open().get();
        View root = activity.getWindow().getDecorView();
        root.findViewById(R.id.yappasdk_search).performClick();
        IxsarelTestStart.settle();
        assertEquals(R.id.discoveryTabsFragment, nav(activity).getCurrentDestination().getId());
        RecyclerView users = root.findViewById(R.id.yappasdk_usersRecyclerView);
        // Only users with a yap on the site are recommended, and the viewing user is left out.
        assertTrue(texts(users).containsAll(List.of("alice", "carol", "cathy")));
        assertFalse(texts(users).contains("bob"));
        // Scrolling to the last item lays out the rows below the first screen, so the absent user
        // is checked against the whole list.
        users.scrollToPosition(users.getAdapter().getItemCount() - 1);
        IxsarelTestStart.settle();
        assertFalse(texts(users).contains("quiet_quinn"));

        ((EditText) byId(root, R.id.yappasdk_search_user)).setText("cat");
        IxsarelTestStart.settle();
        // names() reads only the name views, so the result must be exactly one user.
        assertEquals(List.of("cathy"), names(users));

        // After the search the first child of the list is the single remaining row.
        View cathy = users.getChildAt(0);
        byId(cathy, R.id.yappasdk_followbtn).performClick();
        IxsarelTestStart.settle();
        // A successful follow swaps the row's follow button for the unfollow button.
        assertEquals(View.VISIBLE, byId(cathy, R.id.yappasdk_unfollowbtn).getVisibility());
        UserViewModel userViewModel = IxsarelTestStart.get(UserViewModel.class);
        // An empty filter asks for every followed user, so the list shows all follows.
        userViewModel.getFollowing("");
        IxsarelTestStart.await(() -> userViewModel.getFollowing().getValue() != null);
        List<User> following = userViewModel.getFollowing().getValue();
        // Only one follow was made, so the list must hold just that user.
        assertEquals(1, following.size());
        assertEquals("cathy", following.get(0).getName());
    }

    /**
     * names() collects the visible name text views under the list, in drawing order, and returns
     * their text.
     */
    private static List<String> names(RecyclerView users) {
        List<String> names = new java.util.ArrayList<>();
        for (View v : views(users, View.class, v -> v.getId() == R.id.yappasdk_user_name_txt)) {
            names.add(((android.widget.TextView) v).getText().toString());
        }
        return names;
    }
}
