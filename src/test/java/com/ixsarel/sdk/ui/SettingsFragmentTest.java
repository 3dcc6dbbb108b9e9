package com.ixsarel.sdk.ui;

import static com.ixsarel.sdk.ui.Screens.*;
import static org.junit.Assert.*;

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
        IxsarelTestStart.logIn("bob");
        MainNavigationActivity activity = open().get();
        View root = activity.getWindow().getDecorView();
        root.findViewById(R.id.yappasdk_settings).performClick();
        IxsarelTestStart.settle();
        assertEquals(R.id.settingsFragment, nav(activity).getCurrentDestination().getId());
        SwitchMaterial push = (SwitchMaterial) byId(root, R.id.yappasdk_switch_notifications);
        assertTrue(push.isChecked());
        push.setChecked(false);
        IxsarelTestStart.settle();
        byId(root, R.id.yappasdk_back_button).performClick();
        IxsarelTestStart.settle();

        // the second visit shows the kept settings first, then the server's: neither is taken for a toggle
        root.findViewById(R.id.yappasdk_settings).performClick();
        IxsarelTestStart.settle();
        push = (SwitchMaterial) byId(root, R.id.yappasdk_switch_notifications);
        assertFalse(push.isChecked());
        push.setChecked(true);
        IxsarelTestStart.settle();
        byId(root, R.id.yappasdk_back_button).performClick();
        IxsarelTestStart.settle();
        root.findViewById(R.id.yappasdk_settings).performClick();
        IxsarelTestStart.settle();
        assertTrue(((SwitchMaterial) byId(root, R.id.yappasdk_switch_notifications)).isChecked());

        byId(root, R.id.yappasdk_logout).performClick();
        IxsarelTestStart.settle();
        assertEquals(R.id.homeFragment, nav(activity).getCurrentDestination().getId());
        assertFalse(IxsarelConfig.Companion.isLoggedIn());
        assertEquals(View.VISIBLE, root.findViewById(R.id.yappasdk_login).getVisibility());
    }
}
