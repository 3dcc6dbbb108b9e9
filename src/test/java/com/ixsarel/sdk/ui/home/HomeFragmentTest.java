package com.ixsarel.sdk.ui.home;

import static com.ixsarel.sdk.ui.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.ixsarel.sdk.IxsarelTestStart;
import com.ixsarel.sdk.R;
import com.ixsarel.sdk.model.CommentConversation;
import com.ixsarel.sdk.model.User;
import com.ixsarel.sdk.ui.MainNavigationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class HomeFragmentTest {

    @Before
    public void start() throws Exception {
        IxsarelTestStart.start();
    }

    @After
    public void stop() {
        IxsarelTestStart.stop();
    }

    /** The feed of a content URL: threads paged, a live update, a thread opened, a reply uploaded and played. */
    @Test
    public void feed() throws Exception {
        File dir = IxsarelTestStart.application().getCacheDir();
        User alice = IxsarelTestStart.logIn("alice");
        String[] aliceSession = session();
        CommentConversation second = null;
        for (int i = 0; i < 12; i++) {
            CommentConversation c = post(alice, null, wav(dir, "a" + i + ".wav"));
            if (i == 10) second = c;
        }
        User bob = IxsarelTestStart.logIn("bob");
        post(bob, second.getId(), wav(dir, "b.wav"));

        MainNavigationActivity activity = open().get();
        View root = activity.getWindow().getDecorView();
        RecyclerView threads = root.findViewById(R.id.yappasdk_commentsRecyclerView);
        RecyclerView conversations = root.findViewById(R.id.yappasdk_conversationRecyclerView);
        assertEquals(10, threads.getAdapter().getItemCount());
        assertTrue(texts(conversations).contains("alice"));
        // the screen as drawn (README: the comments SDK)
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/comments-home.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // the next page when the threads bar is pulled to its end
        threads.scrollBy(5000, 0);
        IxsarelTestStart.settle();
        assertEquals(12, threads.getAdapter().getItemCount());

        // a live update: a new thread by someone else offers the new yaps, which reload the feed
        String[] bobSession = session();
        use(aliceSession);
        post(alice, null, wav(dir, "a12.wav"));
        use(bobSession);
        View newYaps = root.findViewById(R.id.yappasdk_new_yapps_available);
        assertNotEquals(View.VISIBLE, newYaps.getVisibility());
        advance(15000);
        assertEquals(View.VISIBLE, newYaps.getVisibility());
        newYaps.performClick();
        IxsarelTestStart.settle();
        threads = root.findViewById(R.id.yappasdk_commentsRecyclerView);
        assertEquals(10, threads.getAdapter().getItemCount());

        // open the second thread from the bar: its reply shows
        threads.findViewHolderForAdapterPosition(2).itemView.performClick();
        IxsarelTestStart.settle();
        conversations.scrollBy(0, 300);
        IxsarelTestStart.settle();
        assertTrue(texts(conversations).contains("bob"));

        // reply with a picked file: the chooser's answer comes back to the widget, the reply is uploaded and shown
        shadowOf(IxsarelTestStart.application()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        root.findViewById(R.id.yappasdk_reply_thread).performClick();
        advance(1000);
        byId(conversations, R.id.yappasdk_start_upload).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        File picked = wav(dir, "picked.wav");
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        IxsarelTestStart.settle();
        byId(conversations, R.id.yappasdk_post_yap).performClick();
        IxsarelTestStart.settle();
        List<View> cards = views(conversations, View.class, v -> texts(v).contains("bob") && v.getParent() == conversations);
        assertEquals(2, cards.size());

        // play the reply just posted: the player takes the local file, and the play is counted
        View reply = cards.get(1);
        byId(reply, R.id.yappasdk_play_btn).performClick();
        IxsarelTestStart.settle();
        PlayerView playerView = (PlayerView) byId(reply, R.id.yappasdk_conversation_video);
        assertEquals(Uri.parse(new File(activity.getFilesDir(), "upload.wav").getPath()),
                playerView.getPlayer().getCurrentMediaItem().playbackProperties.uri);
        assertEquals("1", ((TextView) byId(reply, R.id.yappasdk_views_txt)).getText().toString());
        // the player prepares the file on its own threads: let time run until it knows the length, at most 10 s
        for (int i = 0; i < 100 && playerView.getPlayer().getDuration() != 1000; i++) advance(100);
        assertEquals(1000, playerView.getPlayer().getDuration());
    }

    /** A yap deleted from its menu once the dialog is answered; a dialog left open over a rotation closes without a crash. */
    @Test
    public void deleteYap() throws Exception {
        User alice = IxsarelTestStart.logIn("alice");
        post(alice, null, wav(IxsarelTestStart.application().getCacheDir(), "a.wav"));
        ActivityController<MainNavigationActivity> controller = open();
        askToDelete(controller.get());
        controller.recreate();
        IxsarelTestStart.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        askToDelete(controller.get()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        IxsarelTestStart.settle();
        RecyclerView conversations = controller.get().findViewById(R.id.yappasdk_conversationRecyclerView);
        // a deleted yap has no menu
        assertTrue(views(conversations, View.class, v -> v.getId() == R.id.yappasdk_show_more).isEmpty());
    }

    private static AlertDialog askToDelete(MainNavigationActivity activity) throws InterruptedException {
        RecyclerView conversations = activity.findViewById(R.id.yappasdk_conversationRecyclerView);
        byId(conversations, R.id.yappasdk_show_more).performClick();
        PopupWindow menu = shadowOf(IxsarelTestStart.application()).getLatestPopupWindow();
        String delete = activity.getString(R.string.yappasdk_delete_yap);
        views(menu.getContentView(), android.widget.Button.class, b -> delete.contentEquals(b.getText())).get(0).performClick();
        IxsarelTestStart.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
