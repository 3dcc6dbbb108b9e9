/*
 * Robolectric test of the profile screen's three tabs. Four users are created with logIn, and each
 * one's session is captured with session() right after its login. follow() restores a session
 * before following, which sets up one follower and two followed users for the last user logged in.
 * The widget then opens on the profile with a selectedTab extra. The test checks the following
 * list and its search, the followers tab, and the profile form's phone validation and save.
 */
package com.ixsarel.sdk.ui;

import static com.ixsarel.sdk.ui.Screens.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixsarel.sdk.IxsarelTestStart;
import com.ixsarel.sdk.R;
import com.ixsarel.sdk.model.User;
import com.ixsarel.sdk.utils.extensions.ui.IxsarelInputLabelField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserTabsFragmentTest {

    @Before
    public void start() throws Exception {
        IxsarelTestStart.start();
    }

    @After
    public void stop() {
        IxsarelTestStart.stop();
    }

    /** The user tabs: following (asked for by the activity's extra) with a search, followers, and the profile edited. */
    @Test
    public void tabs() throws Exception {
        User alice = IxsarelTestStart.logIn("alice");
        String[] aliceSession = session();
        User carol = IxsarelTestStart.logIn("carol");
        User cathy = IxsarelTestStart.logIn("cathy");
        // This login comes last, so its session is the current one when the widget opens, and the
        // tabs show this user's follows.
        User bob = IxsarelTestStart.logIn("bob");
        String[] bobSession = session();
        // Restoring the first user's session makes that user a follower, who should later appear
        // in the followers tab.
        follow(aliceSession, bob);
        follow(bobSession, carol);
        follow(bobSession, cathy);

        MainNavigationActivity activity = open().get();
        View root = activity.getWindow().getDecorView();
        // The extra is put on the intent before the profile opens; the fragment selects tab 2 from
        // it and then removes it, as the next checks show.
        activity.getIntent().putExtra("selectedTab", 2);
        root.findViewById(R.id.yappasdk_profile).performClick();
        IxsarelTestStart.settle();
        assertEquals(R.id.profileFragment, nav(activity).getCurrentDestination().getId());
        ViewPager pager = root.findViewById(R.id.yappasdk_usertabs_viewpager);
        assertEquals(2, pager.getCurrentItem());
        assertFalse(activity.getIntent().hasExtra("selectedTab"));
        RecyclerView following = root.findViewById(R.id.yappasdk_followingRecyclerView);
        // texts() collects only visible TextViews with text, so the followed users must be laid
        // out in the list.
        assertTrue(texts(following).containsAll(java.util.List.of("carol", "cathy")));
        ((EditText) byId((View) following.getParent().getParent(), R.id.yappasdk_search_user)).setText("cath");
        // The search for "cath" must leave only the user whose name starts that way.
        IxsarelTestStart.settle();
        assertFalse(texts(following).contains("carol"));
        assertTrue(texts(following).contains("cathy"));

        ((TabLayout) root.findViewById(R.id.yappasdk_tab_layout)).getTabAt(1).select();
        IxsarelTestStart.settle();
        // Selecting tab 1 must move the pager to the followers page.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(texts(root.findViewById(R.id.yappasdk_followersRecyclerView)).contains("alice"));

        ((TabLayout) root.findViewById(R.id.yappasdk_tab_layout)).getTabAt(0).select();
        IxsarelTestStart.settle();
        // The profile tab opens with a phone value that fails validation, so the save button
        // starts disabled.
        View save = byId(root, R.id.yappasdk_save_profile);
        assertEquals(activity.getString(R.string.yappasdk_phone_incorrect), error(root, R.id.yappasdk_phone));
        assertFalse(save.isEnabled());
        ((IxsarelInputLabelField) byId(root, R.id.yappasdk_first_name)).getEditText().setText("Robert");
        ((IxsarelInputLabelField) byId(root, R.id.yappasdk_phone)).getEditText().setText("2015550123");
        assertNull(error(root, R.id.yappasdk_phone));
        // A ten-digit phone clears the error and, with the new first name, enables save.
        assertTrue(save.isEnabled());
        save.performClick();
        IxsarelTestStart.settle();
        assertTrue(texts(root).contains(activity.getString(R.string.yappasdk_user_info_saved)));
        // The display name joins the new first name with the last name already stored on the
        // account.
        assertEquals("Robert Last", ((TextView) byId(root, R.id.yappasdk_displayName)).getText().toString());
        // After saving, nothing differs from the stored profile, so save is disabled again.
        assertFalse(save.isEnabled());
    }
}
