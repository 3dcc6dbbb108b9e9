/*
 * Robolectric tests that start the reader through ReaderTestStart and check three things: the
 * config manager's parsed reader config, the item parser on an item with no default state, and the
 * name the action manager logs for an unsupported action. Each test starts the reader itself, and
 * tearDown stops it after every test.
 */
package com.sollario.reader_sdk.component.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.ReaderTestStart;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.object.config.PSConfigAction;
import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.parser.config.ConfigItemParser;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PSConfigManagerTest {

    @After
    public void tearDown() throws Exception {
        // Runs after every test, including the parser test that ignores the value returned by
        // start.
        ReaderTestStart.stop();
    }

    @Test
    public void theStartLoadsTheConfigIntoTheConfigManager() throws Exception {
        IConfigManager config = ReaderTestStart.start().getConfigManager();
        // The test polls until the reader section is set before it reads any section.
        ReaderTestStart.await(() -> config.getConfig().reader != null);

        PSConfigNavigationBar header = config.getReaderNavBarConfig();
        assertTrue(header.settings.isHeader);
        assertEquals(1, header.items.left.size());
        assertEquals(4, header.items.right.size());
        // The first right-hand header item is the bookmark, and its active state carries the red
        // tint.
        PSConfigItem bookmark = header.items.right.get(0);
        assertEquals(Color.parseColor("#c62828"), bookmark.getState(PSConfigItemState.ITEM_STATE.ACTIVE).tintColor);
        assertEquals(12, config.getReaderFooter().settings.bkgCornerRadius);
        List<PSConfigItem> menuItems = config.getMenuItems();
        assertEquals(6, menuItems.size());
        // The sixth menu item's current state holds an action that, wrapped in Action, resolves to
        // OPEN_URI.
        assertEquals(Action.ActionName.OPEN_URI, new Action(menuItems.get(5).getCurrentConfigItemState().action).getName());
        assertTrue(config.getReaderNavbarOverlayMode());
        assertFalse(config.isRightToLeft());
        // This is the same id as PUBLICATION in PSContentManagerTest, so the config and content
        // tests refer to one publication.
        assertEquals("0b7a7a1c-0000-4000-8000-000000000001", config.getUniqueId());
        // the config's default item state fills what an item leaves unset
        PSConfigItemState search = header.items.right.get(1).getState(PSConfigItemState.ITEM_STATE.DEFAULT);
        assertEquals(14, search.fontSize);
        assertEquals(3, search.priority);
        assertEquals(Color.parseColor("#222222"), search.tintColor);
    }

    @Test
    public void anItemsStatesAreReadWithoutADefaultState() throws Exception {
        // The return value is unused; start only runs so that the parser works under a started
        // reader like the other tests.
        ReaderTestStart.start();
        // The JSON has only active and inactive states and no default. The inactive state sets
        // nothing but hidden, yet it must still parse to a non-null state.
        PSConfigItem item = new ConfigItemParser().parse(new JSONObject(
                "{\"states\": {\"active\": {\"enabled\": true, \"label\": \"On\"}, \"inactive\": {\"hidden\": true}}}"));

        assertEquals("On", item.getState(PSConfigItemState.ITEM_STATE.ACTIVE).label);
        assertNotNull(item.getState(PSConfigItemState.ITEM_STATE.INACTIVE));
    }

    @Test
    public void anUnsupportedConfigActionIsReportedUnderItsOwnName() throws Exception {
        ReaderManager readerManager = ReaderTestStart.start();
        PSConfigAction weather = new PSConfigAction();
        weather.name = "openWeather";
        PSConfigAction traffic = new PSConfigAction();
        traffic.name = "openTraffic";
        Action first = new Action(weather);
        // A second action is built after the first, and then discarded. The log must still name
        // openWeather, the name of the action passed in.
        new Action(traffic);

        // Clearing the log first means only messages from handleNotSupported can match.
        ShadowLog.clear();
        readerManager.getActionManager().handleNotSupported(first);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> "Action not found: openWeather".equals(log.msg)));
    }
}
