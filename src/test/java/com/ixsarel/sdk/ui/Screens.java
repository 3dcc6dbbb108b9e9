package com.ixsarel.sdk.ui;

import static com.ixsarel.sdk.IxsarelTestStart.await;
import static com.ixsarel.sdk.IxsarelTestStart.get;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsarel.sdk.IxsarelSDK;
import com.ixsarel.sdk.IxsarelTestStart;
import com.ixsarel.sdk.R;
import com.ixsarel.sdk.utils.extensions.ui.IxsarelInputField;
import com.ixsarel.sdk.business.comments.CommentsViewModel;
import com.ixsarel.sdk.business.comments.ConversationViewModel;
import com.ixsarel.sdk.model.CommentConversation;
import com.ixsarel.sdk.model.NewCommentConversation;
import com.ixsarel.sdk.model.User;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/** What the screen tests share: the widget opened behind the licence check, yaps posted, views looked up. */
public class Screens {

    public static final String CONTENT_URL = "https://news.example/article-1";

    /** Opens the widget on CONTENT_URL as show() would once the key is validated (the stand-in never validates it) */
    public static ActivityController<MainNavigationActivity> open() throws InterruptedException {
        // Set before the activity is built, so the widget opens on this page.
        IxsarelSDK.INSTANCE.setContentUrl(CONTENT_URL);
        ActivityController<MainNavigationActivity> controller =
                Robolectric.buildActivity(MainNavigationActivity.class).setup();
        // Lets the requests started while the activity was created finish before it is returned.
        IxsarelTestStart.settle();
        return controller;
    }

    /** Lets the main looper's clock run on by ms, running what falls due (the widget's 1 s and 15 s pollers included) */
    public static void advance(long ms) throws InterruptedException {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        IxsarelTestStart.settle();
    }

    /** A short silent WAV (8 kHz mono PCM), a media file the SDK accepts */
    public static File wav(File dir, String name) throws IOException {
        // 8000 samples of 16 bits at 8000 Hz make 1 s of audio, or 16000 data bytes. With the
        // 44-byte header the file is 16044 bytes.
        int samples = 8000;
        // allocate() zero-fills the buffer, so the samples are silence.
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is everything after its first 8 bytes: 36 + 16000. The byte rate is 8000 ×
        // 2 = 16000, and each block is 2 bytes.
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file;
    }

    /** Posts a yap (a thread when mainCommentId is null, else a reply) on CONTENT_URL as the logged-in user */
    public static CommentConversation post(User user, Integer mainCommentId, File file) throws InterruptedException {
        // Set again because a test may have switched pages since open().
        IxsarelSDK.INSTANCE.setContentUrl(CONTENT_URL);
        CommentsViewModel comments = get(CommentsViewModel.class);
        NewCommentConversation yap = new NewCommentConversation(0, "4", user, mainCommentId, 1, file, "audio");
        comments.postComment(yap);
        // Waits for either outcome, so a refused post fails at once.
        await(() -> comments.postedComment().getValue() != null || comments.onError().getValue() != null);
        // The error, if any, becomes the failure message, and the posted yap must not be null.
        assertNotNull(comments.onError().getValue(), comments.postedComment().getValue());
        return comments.postedComment().getValue();
    }

    /** The logged-in session kept in the SDK's preferences: a JWT and the user, to come back to with use() */
    public static String[] session() {
        SharedPreferences prefs = IxsarelTestStart.preferences();
        // Either entry is null when nothing is stored.
        return new String[] {prefs.getString("x-ixsarel-jwt", null), prefs.getString("yappasdk_pref_user", null)};
    }

    public static void use(String[] session) {
        // A null entry is put as null, which SharedPreferences treats as removing the key.
        // commit() writes synchronously, so the next request sees the session.
        IxsarelTestStart.preferences().edit().putString("x-ixsarel-jwt", session[0])
                .putString("yappasdk_pref_user", session[1]).commit();
    }

    /** The session's user follows that user */
    public static void follow(String[] session, User user) throws InterruptedException {
        // The session is left in use after the follow.
        use(session);
        get(ConversationViewModel.class).follow(user.getAuthId());
        IxsarelTestStart.settle();
    }

    /** The visible views of a type under root that satisfy the test, in drawing order */
    public static <T extends View> List<T> views(View root, Class<T> type, Predicate<T> test) {
        List<T> found = new ArrayList<>();
        collect(root, type, test, found);
        return found;
    }

    private static <T extends View> void collect(View v, Class<T> type, Predicate<T> test, List<T> found) {
        // A hidden view's subtree is skipped whole, so children of an invisible parent are never
        // matched.
        if (v.getVisibility() != View.VISIBLE) return;
        // A matching group is still searched, so nested matches follow it in drawing order.
        if (type.isInstance(v) && test.test(type.cast(v))) found.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, test, found);
        }
    }

    /** The widget's navigation, to see which screen shows */
    public static NavController nav(MainNavigationActivity activity) {
        return NavHostFragment.findNavController(activity.getSupportFragmentManager().findFragmentById(R.id.sdk_nav_host_fragment));
    }

    /** Types text into one of the SDK's input fields */
    public static void type(View root, int id, String text) {
        ((IxsarelInputField) byId(root, id)).getEditText().setText(text);
    }

    /** The error an input field shows, or null when it shows none */
    public static String error(View root, int id) {
        // The message is looked up inside the field itself, so fields sharing the message id do
        // not mix.
        TextView message = byId(root, id).findViewById(R.id.yappasdk_error_message);
        return message.getVisibility() == View.VISIBLE ? message.getText().toString() : null;
    }

    /** Drops the local session (the server's stays) */
    public static void logOutLocally() {
        // commit() makes the drop visible at once; the server's session is not touched.
        IxsarelTestStart.preferences().edit().remove("x-ixsarel-jwt").remove("yappasdk_pref_user").commit();
    }

    /** The first visible view with this id under root */
    public static View byId(View root, int id) {
        List<View> found = views(root, View.class, v -> v.getId() == id);
        // Fails with the resource name when no visible view has this id.
        assertNotEquals("no view " + root.getResources().getResourceEntryName(id), 0, found.size());
        return found.get(0);
    }

    /** The texts shown under root */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // Empty texts are left out.
        for (TextView t : views(root, TextView.class, t -> t.getText().length() > 0)) texts.add(t.getText().toString());
        return texts;
    }
}
