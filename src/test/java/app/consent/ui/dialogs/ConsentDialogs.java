package app.consent.ui.dialogs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.sdk.network.OttTestServer;

/** An activity with the consent data fetched from an OttTestServer, and a bounded wait for the dialogs' work. */
final class ConsentDialogs {

    /**
     * Builds a fully set up activity, then fetches /ott into its preferences before returning, so
     * dialogs shown on it read the test server's consent data.
     */
    static AppCompatActivity start(OttTestServer server) throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        server.fetch(activity, "/ott");
        return activity;
    }

    /** Runs the main looper until done holds (background work such as searches and image loads included). */
    static void settle(BooleanSupplier done) throws InterruptedException {
        // Bounded at 500 rounds with a 10 ms sleep each, about five seconds plus looper time. The
        // sleep gives background threads time to post their results between runs.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails the test if done still does not hold once the bound is reached.
        assertTrue(done.getAsBoolean());
    }

    /** Runs the main looper, frames (layout of the dialogs' lists) included. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Only children that are currently laid out are read, so call idle first. Every child must be
     * a TextView or the cast throws.
     */
    static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }
}
