/*
 * Drives the home screen's new-thread recorder under Robolectric, against the test server that
 * IxsarelTestStart sets up. Each test logs a user in, opens MainNavigationActivity and clicks
 * buttons inside the conversation list. It then checks the visible views and, for replies, the
 * threads the server stores. advance and settle move time forward so recording timers and network
 * calls finish between steps. openRecorder and record hold the click sequence the tests share, and
 * record needs the recorder already open.
 */
package com.ixsarel.sdk.ui.home.conversations;

import static com.ixsarel.sdk.ui.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsarel.sdk.IxsarelTestStart;
import com.ixsarel.sdk.R;
import com.ixsarel.sdk.model.User;
import com.ixsarel.sdk.ui.MainNavigationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;


@RunWith(RobolectricTestRunner.class)
public class NewConversationViewHolderTest {

    @Before
    public void start() throws Exception {
        // Runs before every test; every test below logs in and opens screens through this
        // environment.
        IxsarelTestStart.start();
    }

    @After
    public void stop() {
        // Runs after every test, whether it passed or failed, paired with start above.
        IxsarelTestStart.stop();
    }

    /** A picked file is refused with a warning when it is too big or not a media format; nothing is posted. */
    @Test
    public void pickedFileChecks() throws Exception {
        IxsarelTestStart.logIn("bob");
        MainNavigationActivity activity = openRecorder();
        View root = activity.getWindow().getDecorView();
        RecyclerView conversations = root.findViewById(R.id.yappasdk_conversationRecyclerView);

        // A small readable file that is not media, so the pick should hit the format check.
        File text = new File(activity.getCacheDir(), "notes.txt");
        Files.write(text.toPath(), "not a yap".getBytes());
        // 10000 * 1024 = 10,240,000 zero bytes under an .mp4 name: a media extension with a size
        // meant to trip the size check.
        File big = new File(activity.getCacheDir(), "big.mp4");
        Files.write(big.toPath(), new byte[10000 * 1024]);
        // Each pair holds a file to pick and the string resource of the warning it must produce;
        // both picks go through the same open recorder in turn.
        for (Object[] pick : new Object[][] {{text, R.string.yappasdk_wrong_format}, {big, R.string.yappasdk_image_too_big}}) {
            // The upload button starts an activity for result, which the shadow records instead of
            // launching.
            byId(conversations, R.id.yappasdk_start_upload).performClick();
            ShadowActivity shadow = shadowOf(activity);
            // Answers the picker as if the user chose the file: RESULT_OK with the file's Uri,
            // delivered against the exact intent the click started.
            shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile((File) pick[0])));
            // Lets the file check finish before the warning is looked for.
            IxsarelTestStart.settle();
            // The warning is searched for in the texts of every view under the decor view, not
            // only inside the list.
            assertTrue(texts(root).contains(activity.getString((Integer) pick[1])));
            // The record footer is still showing after the refusal, and the next pick in the loop
            // starts from that same state.
            assertEquals(View.VISIBLE, byId(conversations, R.id.yappasdk_footer_record).getVisibility());
        }
    }

    /** A new thread recorded from the microphone: the recording screen, the recorded file uploaded, the thread shown. */
    @Test
    public void recordNewThread() throws Exception {
        // alice's thread gives the thread list one item before bob opens the home screen.
        User alice = IxsarelTestStart.logIn("alice");
        // A null parent makes this a main yap, which starts a new thread.
        post(alice, null, wav(IxsarelTestStart.application().getCacheDir(), "a.wav"));
        IxsarelTestStart.logIn("bob");
        // Both permissions are granted before the activity opens, so the recorder is not held up
        // by a permission request.
        shadowOf(IxsarelTestStart.application()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        MainNavigationActivity activity = open().get();
        View root = activity.getWindow().getDecorView();
        RecyclerView threads = root.findViewById(R.id.yappasdk_commentsRecyclerView);
        RecyclerView conversations = root.findViewById(R.id.yappasdk_conversationRecyclerView);
        // Only alice's thread so far.
        assertEquals(1, threads.getAdapter().getItemCount());

        root.findViewById(R.id.yappasdk_new_thread).performClick();
        // 1000 ms lets the recorder open; it starts on the camera view.
        advance(1000);
        assertEquals(View.VISIBLE, byId(conversations, R.id.yappasdk_camera).getVisibility());

        // audio mode, then record: the microphone's recording lands where the code records it
        byId(conversations, R.id.yappasdk_start_audio).performClick();
        // Both clicks go to the same button; what it does depends on the mode the click before it
        // set.
        byId(conversations, R.id.yappasdk_start_audio).performClick();
        assertEquals(View.VISIBLE, byId(conversations, R.id.yappasdk_mic).getVisibility());
        assertEquals(View.VISIBLE, byId(conversations, R.id.yappasdk_player_bar).getVisibility());
        // The file the upload sends is written in the files directory before recording is stopped.
        wav(activity.getFilesDir(), "rawAudio.mp3");
        // 2000 ms of recording pass before the third click stops it.
        advance(2000);
        byId(conversations, R.id.yappasdk_start_audio).performClick();
        // Another 500 ms lets the stop be handled, after which the finished footer with the post
        // button shows.
        advance(500);
        assertEquals(View.VISIBLE, byId(conversations, R.id.yappasdk_footer_finished).getVisibility());

        // Posting uploads the file; settle waits for the upload and the list refresh.
        byId(conversations, R.id.yappasdk_post_yap).performClick();
        IxsarelTestStart.settle();
        // alice's thread plus bob's new one.
        assertEquals(2, threads.getAdapter().getItemCount());
        // bob's new card names him as the thread's starter.
        assertTrue(texts(conversations).contains("bob started a thread"));
        assertTrue(texts(conversations).contains("bob"));
    }

    /** piet's own new thread after lena's; piet scrolls back up to lena's yap and replies: the reply goes to lena's thread. */
    @Test
    public void replyToShownThread() throws Exception {
        User lena = IxsarelTestStart.logIn("lena");
        // The id of lena's main yap is kept so the server can be asked later how many yaps her
        // thread holds.
        int lenas = post(lena, null, wav(IxsarelTestStart.application().getCacheDir(), "l.wav")).getId();
        IxsarelTestStart.logIn("piet");
        // piet opens the recorder and posts his own thread, so the list ends with his thread after
        // lena's.
        MainNavigationActivity activity = openRecorder();
        View root = activity.getWindow().getDecorView();
        RecyclerView conversations = root.findViewById(R.id.yappasdk_conversationRecyclerView);
        record(activity, conversations);
        RecyclerView threads = root.findViewById(R.id.yappasdk_commentsRecyclerView);
        // Position 0 is lena's thread and position 1 is piet's; piet's id is kept for the second
        // count.
        int piets = ((com.ixsarel.sdk.ui.home.maincomments.MainCommentAdapter) threads.getAdapter()).commentAt(1).getId();

        // back up to lena's yap, which is taller than the list: no card is whole on screen
        for (int i = 0; i < 7; i++) conversations.scrollBy(0, -50);
        // The seven 50 px scrolls above move the list 350 px up; settle lets it lay out again
        // before its children are read.
        IxsarelTestStart.settle();
        // Picks the topmost direct child whose bottom lies below the top padding, which is the
        // first card with any part showing; it must be lena's even though it is only partly on
        // screen.
        View first = views(conversations, View.class, v -> v.getParent() == conversations && v.getBottom() > conversations.getPaddingTop()).get(0);
        assertTrue(texts(first).contains("lena"));
        // The reply button sits outside the list, so it has to act on the thread that is partly
        // shown.
        root.findViewById(R.id.yappasdk_reply_thread).performClick();
        advance(1000);
        // The same recording sequence, now as a reply.
        record(activity, conversations);
        // lena's thread holds her main yap plus piet's reply.
        assertEquals(2, yaps(lenas));
        // piet's thread still holds only its main yap, so the reply did not go to the thread he
        // last posted.
        assertEquals(1, yaps(piets));
    }

    /** Opens the home screen with the camera and microphone allowed and starts a new thread's recorder */
    private static MainNavigationActivity openRecorder() throws InterruptedException {
        shadowOf(IxsarelTestStart.application()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainNavigationActivity activity = open().get();
        activity.getWindow().getDecorView().findViewById(R.id.yappasdk_new_thread).performClick();
        // 1000 ms lets the recorder open before the caller clicks inside it.
        advance(1000);
        return activity;
    }

    /** Records a short yap from the microphone in the open recorder and posts it */
    private static void record(MainNavigationActivity activity, RecyclerView conversations) throws Exception {
        // The first click switches to audio mode and the second starts recording; the third click,
        // after the file exists and 2000 ms pass, stops it.
        byId(conversations, R.id.yappasdk_start_audio).performClick();
        byId(conversations, R.id.yappasdk_start_audio).performClick();
        wav(activity.getFilesDir(), "rawAudio.mp3");
        advance(2000);
        byId(conversations, R.id.yappasdk_start_audio).performClick();
        advance(500);
        // Posts, then settles until the upload and refresh finish; callers read the lists right
        // after.
        byId(conversations, R.id.yappasdk_post_yap).performClick();
        IxsarelTestStart.settle();
    }

    /** The yaps the server keeps in a thread: its main yap and the replies */
    private static int yaps(int mainId) throws Exception {
        // Asks the test server's conversations endpoint for the thread with this id;
        // try-with-resources closes the stream.
        try (java.io.InputStream in = new java.net.URL(IxsarelTestStart.sServer.baseUrl() + "conversations/" + mainId).openStream()) {
            // The body is a JSON array with one element per yap, so its size counts the main yap
            // plus its replies; a body that is not an array makes getAsJsonArray throw.
            return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonArray().size();
        }
    }
}
