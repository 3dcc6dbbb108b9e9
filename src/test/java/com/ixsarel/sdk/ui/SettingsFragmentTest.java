/*
 * Robolectric tests of the widget's settings screen. Each test logs a user in and opens the widget
 * through Screens.open. It then reaches settings by clicking views, calling settle() after each
 * step. The first test checks that the push switch reflects the server's setting and that changes
 * persist across visits. It then checks that logging out returns to the home screen with the login
 * button showing. The second blocks notifications in Robolectric's NotificationManager shadow,
 * then shows that switching push on falls back off and the setting stays off.
 */
package com.ixsarel.sdk.ui;

import static com.ixsarel.sdk.ui.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ixsarel.sdk.IxsarelConfig;
import com.ixsarel.sdk.IxsarelTestStart;
import com.ixsarel.sdk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Before
    public void start() throws Exception {
        IxsarelTestStart.start();
    }

    @After
    public void stop() {
        IxsarelTestStart.stop();
    }

    /** Settings: the push switch shows and changes the server's setting, which stays put on the next visit; log out. */
    @Test
    public void settings() throws Exception {
        // The login has to come before open(), so the widget starts with a logged-in session and
        // shows the settings button.
        IxsarelTestStart.logIn("bob");
        MainNavigationActivity activity = open().get();
        View root = activity.getWindow().getDecorView();
        root.findViewById(R.id.yappasdk_settings).performClick();
        IxsarelTestStart.settle();
        assertEquals(R.id.settingsFragment, nav(activity).getCurrentDestination().getId());
        SwitchMaterial push = (SwitchMaterial) byId(root, R.id.yappasdk_switch_notifications);
        // A new user's push setting starts on.
        assertTrue(push.isChecked());
        push.setChecked(false);
        IxsarelTestStart.settle();
        // Leaving and re-entering settings makes the next check read the kept and server values
        // afresh, not the switch state left in memory.
        byId(root, R.id.yappasdk_back_button).performClick();
        IxsarelTestStart.settle();

        // the second visit shows the kept settings first, then the server's: neither is taken for a toggle
        root.findViewById(R.id.yappasdk_settings).performClick();
        IxsarelTestStart.settle();
        push = (SwitchMaterial) byId(root, R.id.yappasdk_switch_notifications);
        // The off value set on the first visit is still shown, so loading it was not treated as
        // the user turning the switch back on.
        assertFalse(push.isChecked());
        push.setChecked(true);
        IxsarelTestStart.settle();
        byId(root, R.id.yappasdk_back_button).performClick();
        IxsarelTestStart.settle();
        // A third visit shows that turning push back on was also saved.
        root.findViewById(R.id.yappasdk_settings).performClick();
        IxsarelTestStart.settle();
        assertTrue(((SwitchMaterial) byId(root, R.id.yappasdk_switch_notifications)).isChecked());

        // Logging out has to land on the home screen, end the session and bring back the login
        // button.
        byId(root, R.id.yappasdk_logout).performClick();
        IxsarelTestStart.settle();
        assertEquals(R.id.homeFragment, nav(activity).getCurrentDestination().getId());
        assertFalse(IxsarelConfig.Companion.isLoggedIn());
        assertEquals(View.VISIBLE, root.findViewById(R.id.yappasdk_login).getVisibility());
    }

    /** Switching push on while the system blocks notifications: the switch falls back off and the server's setting stays off. */
    @Test
    public void pushOnWhileSystemBlocksNotificationsStaysOff() throws Exception {
        IxsarelTestStart.logIn("bob");
        MainNavigationActivity activity = open().get();
        View root = activity.getWindow().getDecorView();
        root.findViewById(R.id.yappasdk_settings).performClick();
        IxsarelTestStart.settle();
        SwitchMaterial push = (SwitchMaterial) byId(root, R.id.yappasdk_switch_notifications);
        // Push is first switched off while notifications are still allowed, so the next toggle is
        // a request to turn it on.
        push.setChecked(false);
        IxsarelTestStart.settle();
        // From here the system refuses notifications, so the widget must not accept push being
        // switched on.
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        push.setChecked(true);
        IxsarelTestStart.settle();
        assertFalse(push.isChecked());

        // once the system allows them again, the next visit shows the server's setting: still off
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
        // The new visit is made after notifications are allowed again, so the switch shows the
        // server's stored value rather than the system block.
        byId(root, R.id.yappasdk_back_button).performClick();
        IxsarelTestStart.settle();
        root.findViewById(R.id.yappasdk_settings).performClick();
        IxsarelTestStart.settle();
        assertFalse(((SwitchMaterial) byId(root, R.id.yappasdk_switch_notifications)).isChecked());
    }
}
