package com.sollario.reader_sdk.activity.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sollario.psreadersdk.activity.archive.PSArchiveActivity;
import com.sollario.psreadersdk.activity.bookmarks.PSBookmarksContainerActivity;
import com.sollario.psreadersdk.activity.bookmarks.PSDownloadsContainerActivity;
import com.sollario.psreadersdk.activity.search.PSSearchActivity;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.ReaderTestStart;
import com.sollario.reader_sdk.ReaderTestStart.Delivery;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ReaderContainerActivityTest {

    static final String EDITION = "e1d1a000-0000-4000-8000-000000000514";

    @After
    public void tearDown() throws Exception {
        ReaderTestStart.stop();
    }

    /** Opens the edition as the app does (loadReader) and starts the reader container it asks for */
    static PSReaderContainerActivity openReader(ReaderManager readerManager) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReaderTestStart.await(() -> readerManager.getConfigManager().getConfig().reader != null);
        Delivery<ReaderEdition> edition = new Delivery<>();
        readerManager.getContentManager().getEdition(EDITION, edition);
        readerManager.loadReader(app, edition.await(), new ContentOptions(), new ReaderLoadListener() {
            @Override
            public void loaded() {
            }

            @Override
            public void failed(ContentException e) {
            }
        });
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PSReaderContainerActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PSReaderContainerActivity> controller = Robolectric.buildActivity(PSReaderContainerActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void openScreenActionsStartTheirScreens() throws Exception {
        ReaderManager readerManager = ReaderTestStart.start();
        PSReaderContainerActivity reader = openReader(readerManager);
        Class<?>[] screens = {PSArchiveActivity.class, PSSearchActivity.class, PSBookmarksContainerActivity.class, PSDownloadsContainerActivity.class};
        Action.ActionName[] actions = {Action.ActionName.OPEN_ARCHIVE, Action.ActionName.OPEN_SEARCH, Action.ActionName.OPEN_BOOKMARKS, Action.ActionName.OPEN_DOWNLOADS};
        for (int i = 0; i < screens.length; i++) {
            readerManager.getActionManager().notify(new Action(actions[i], "test"));
            Intent started = shadowOf(reader).getNextStartedActivity();
            assertNotNull(actions[i].name(), started);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }
}
