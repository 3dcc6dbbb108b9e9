/*
 * Checks both ways ReaderManager.init refuses a licence. A non-empty key goes to ReaderServer's
 * licence check, which refuses it asynchronously; the API-invalid toast is shown and no instance
 * is kept. An empty key is refused before init returns, with the API-missing toast.
 */
package com.sollario.reader_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ReaderManagerTest {

    @After
    public void tearDown() throws Exception {
        ReaderTestStart.stop();
    }

    @Test
    public void initWithAKeyIsRefusedByTheLicenceCheck() throws Exception {
        // Only the server is started, not the SDK, so that init itself runs the licence check.
        ReaderTestStart.pointAtServer();
        Application application = RuntimeEnvironment.getApplication();
        AtomicReference<Boolean> verdict = new AtomicReference<>();

        ReaderManager.init(application, "any-key", verdict::set);
        // The server's verdict arrives asynchronously, so the test waits for it.
        ReaderTestStart.await(() -> verdict.get() != null);

        assertFalse(verdict.get());
        assertEquals(application.getString(R.string.error_apiinvalid), ShadowToast.getTextOfLatestToast());
        assertNull(ReaderManager.getInstance());
    }

    @Test
    public void initWithoutAKeyIsRefusedAtOnce() {
        Application application = RuntimeEnvironment.getApplication();
        AtomicReference<Boolean> verdict = new AtomicReference<>();

        ReaderManager.init(application, "", verdict::set);

        // No wait is needed here, because the empty key's verdict is set before init returns.
        assertFalse(verdict.get());
        assertEquals(application.getString(R.string.error_apimissing), ShadowToast.getTextOfLatestToast());
    }
}
