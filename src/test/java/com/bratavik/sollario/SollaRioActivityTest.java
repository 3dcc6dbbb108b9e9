package com.bratavik.sollario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bratavik.R;
import com.pdftron.pdf.PDFViewCtrl;
import com.sollario.reader_sdk.ReaderTestStart;
import com.sollario.reader_sdk.fragment.reader.PSEditionReader;
import com.sollario.reader_sdk.fragment.reader.PSEditionReaderTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class SollaRioActivityTest {
    /**
     * Shared with SollaRioModuleTest as the edition the server treats as the latest.
     */
    static final String EDITION = "e1d1a000-0000-4000-8000-000000000515";

    @After
    public void tearDown() throws Exception {
        ReaderTestStart.stop();
    }

    @Test
    public void startIsRefusedByTheLicenceCheckAndBehindItShowsTheEditionInTheReader() throws Exception {
        // With the server stopped, startup is refused: the apiinvalid toast shows, the spinner
        // hides and no fragment is added.
        ReaderTestStart.pointAtServer().stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SollaRioActivity.class).putExtra("guid", EDITION);
        SollaRioActivity activity = Robolectric.buildActivity(SollaRioActivity.class, intent).setup().get();
        View spinner = activity.findViewById(R.id.progress_bar);

        // The refusal arrives asynchronously, so wait until a toast appears.
        ReaderTestStart.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(com.sollario.reader_sdk.R.string.error_apiinvalid), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, spinner.getVisibility());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));

        // After starting the SDK as the reader's tests do, the private startupResult(true) is
        // called by reflection to continue as if the check had passed.
        ReaderTestStart.start();
        Method startupResult = SollaRioActivity.class.getDeclaredMethod("startupResult", boolean.class);
        startupResult.setAccessible(true);
        startupResult.invoke(activity, true);
        // The reader fragment is added asynchronously, so wait for it before reading it.
        ReaderTestStart.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
        Fragment reader = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(reader instanceof PSEditionReader);
        assertEquals(EDITION, ((PSEditionReader) reader).getEdition().getEditionGuid());
        assertEquals(View.GONE, spinner.getVisibility());
        // the first page: no error card while it loads, then drawn
        ReaderTestStart.awaitScreen(() -> PSEditionReaderTest.pdfView((PSEditionReader<?>) reader) != null);
        PDFViewCtrl page = PSEditionReaderTest.pdfView((PSEditionReader<?>) reader);
        View errorCard = ((View) page.getParent()).findViewById(com.sollario.reader_sdk.R.id.error_container);
        assertEquals(View.GONE, errorCard.getVisibility());
        ReaderTestStart.awaitScreen(() -> page.getCanvasWidth() > 0);
        assertEquals(View.GONE, errorCard.getVisibility());

        activity.findViewById(R.id.exit_text).performClick();
        // Tapping exit finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
