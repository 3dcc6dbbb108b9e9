package com.ixsarel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static android.os.Looper.getMainLooper;

import android.app.Application;
import android.content.SharedPreferences;

import com.ixsarel.sdk.business.comments.CommentsViewModel;
import com.ixsarel.sdk.business.user.RegisterViewModel;
import com.ixsarel.sdk.model.CommentConversation;
import com.ixsarel.sdk.model.NewCommentConversation;
import com.ixsarel.sdk.model.User;
import com.ixsarel.sdk.remote.CommentsServer;
import com.ixsarel.sdk.remote.ModuleKt;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import kotlin.jvm.JvmClassMappingKt;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * How the comments SDK's tests start it as a host app does, behind its licence check (CommentsServer refuses every
 * API key): the server on 127.0.0.1, the SDK's backend setting pointed at it, then IxsarelSDK.initialize. ViewModels
 * and repositories come from the SDK's own Koin; a user is logged in by registering and verifying through the SDK.
 */
public class IxsarelTestStart {

    public static final String APP_HASH = "test-app-hash";
    public static final int APP_ID = 7;
    public static final String PASSWORD = "secret-1";

    public static CommentsServer sServer;

    /** Starts CommentsServer, points the SDK's base URL at it and initializes the SDK */
    public static CommentsServer start() throws Exception {
        sServer = new CommentsServer().start();
        // Set before initialize, so the SDK's Retrofit is built against the local server.
        ModuleKt.baseUrl = sServer.baseUrl();
        IxsarelSDK.context = null; // initialize runs once per class loader: let it run again
        IxsarelSDK.INSTANCE.initialize(APP_HASH, APP_ID, application());
        return sServer;
    }

    /** Drops the SDK's Koin and stops the server, so the next test initializes afresh */
    public static void stop() {
        // Koin is closed only if one exists, so stop is harmless after a start that failed before
        // initialize.
        if (IxsarelConfig.Companion.getKoinInstance() != null) {
            IxsarelConfig.Companion.getKoin().close();
            IxsarelConfig.Companion.setKoinInstance(null);
        }
        // Clearing context lets the next start's initialize run again.
        IxsarelSDK.context = null;
        if (sServer != null) {
            sServer.stop();
        }
    }

    public static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    /** A ViewModel, repository or other definition as the SDK's Koin gives it */
    public static <T> T get(Class<T> type) {
        // Koin looks definitions up by Kotlin class. A null qualifier and null parameters pick the
        // default definition.
        return IxsarelConfig.Companion.getKoin().get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    public static SharedPreferences preferences() {
        return get(SharedPreferences.class);
    }

    /** Registers an account named name (e-mail name@mail.example) and verifies it with the mailed code: logged in */
    public static User logIn(String name) throws InterruptedException {
        String email = name + "@mail.example";
        RegisterViewModel register = get(RegisterViewModel.class);
        register.saveRegisterUser(email, name, PASSWORD);
        register.completeRegistration("First", "Last", "+1", "555-0100");
        // Waits for either outcome, so a refusal fails at the next assertion instead of running
        // into the 20 s timeout.
        await(() -> !register.getRegisteredMessage().getValue().isEmpty() || !register.getError().getValue().isEmpty());
        assertEquals("", register.getError().getValue());
        // The verification code is read straight from the server, which keeps it for each e-mail.
        register.verifyCode(sServer.lastCode(email));
        await(() -> register.getValidatedUser().getValue() != null || !register.getError().getValue().isEmpty());
        assertEquals("", register.getError().getValue());
        // The calls verification started (the session being stored among them) finish before the
        // user is returned.
        settle();
        return register.getValidatedUser().getValue();
    }

    /** Posts a video yap as the logged-in user (a reply when mainCommentId is set) through CommentsViewModel: the new comment */
    public static CommentConversation post(User user, Integer mainCommentId) throws Exception {
        CommentsViewModel comments = get(CommentsViewModel.class);
        File file = new File(application().getFilesDir(), "upload.mp4");
        // Any content will do: the server stores whatever bytes are uploaded.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        comments.postComment(new NewCommentConversation(0, "4", user, mainCommentId, 3, file, "video"));
        await(() -> comments.postedComment().getValue() != null);
        return comments.postedComment().getValue();
    }

    /** The session's JWT, as login stores it; useJwt(jwt) makes that account the one the SDK calls as */
    public static String jwt() {
        // The empty string means no session.
        return preferences().getString("x-ixsarel-jwt", "");
    }

    public static void useJwt(String jwt) {
        // commit rather than apply, so the JWT is written before the next call reads it.
        preferences().edit().putString("x-ixsarel-jwt", jwt).commit();
    }

    /** Lets the main looper run until the condition holds (network calls and coroutines included), for at most 20 s */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            // The deadline is checked before each pass, so a condition that never holds fails with
            // "timed out".
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper();
            // The sleep lets OkHttp and coroutine threads progress between idles.
            Thread.sleep(5);
        }
        // One last idle runs whatever was posted alongside the update that met the condition.
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the SDK's HTTP client has no call running and what the calls handed on has run */
    public static void settle() throws InterruptedException {
        OkHttpClient client = (OkHttpClient) get(Retrofit.class).callFactory();
        long deadline = System.currentTimeMillis() + 20000;
        // Makes at least one pass, so work posted just before the call runs before the counts are
        // read.
        do {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        } while (client.dispatcher().runningCallsCount() > 0 || !shadowOf(getMainLooper()).isIdle());
    }
}
