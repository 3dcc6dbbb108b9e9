/*
 * Exercises CommentsViewModel against the in-process test server sServer. It covers posting yaps
 * with media files, paging the main feed by content URL or content id, live updates, thread
 * listings and refusals. Each call completes asynchronously, so a test fires it and then uses
 * await to poll a LiveData until its value changes. setUp sets the content URL and logs a user in
 * before the view model is fetched, so every request carries that session.
 */
package com.ixsarel.sdk.business.comments;

import static com.ixsarel.sdk.IxsarelTestStart.application;
import static com.ixsarel.sdk.IxsarelTestStart.await;
import static com.ixsarel.sdk.IxsarelTestStart.get;
import static com.ixsarel.sdk.IxsarelTestStart.logIn;
import static com.ixsarel.sdk.IxsarelTestStart.preferences;
import static com.ixsarel.sdk.IxsarelTestStart.sServer;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ixsarel.sdk.IxsarelTestStart.settle;

import com.ixsarel.sdk.IxsarelSDK;
import com.ixsarel.sdk.IxsarelTestStart;
import com.ixsarel.sdk.business.user.UserViewModel;
import com.ixsarel.sdk.model.CommentConversation;
import com.ixsarel.sdk.model.ListResult;
import com.ixsarel.sdk.model.LiveUpdate;
import com.ixsarel.sdk.model.MainComment;
import com.ixsarel.sdk.model.NewCommentConversation;
import com.ixsarel.sdk.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CommentsViewModelTest {

    private User user;
    private CommentsViewModel comments;

    @Before
    public void setUp() throws Exception {
        IxsarelTestStart.start();
        IxsarelSDK.INSTANCE.setContentUrl("https://news.example/article");
        user = logIn("cam");
        comments = get(CommentsViewModel.class);
    }

    @After
    public void tearDown() {
        IxsarelTestStart.stop();
    }

    /** Posts a yap (a reply when mainCommentId is set) through the view model, and waits for the new comment */
    private CommentConversation post(Integer mainCommentId, String type, byte[] media) throws Exception {
        // Audio is written as .mp3 and every other type as .mp4. Each post overwrites the same
        // file, which is safe only because post waits for the upload's result before returning.
        File file = new File(application().getFilesDir(), type.equals("audio") ? "upload.mp3" : "upload.mp4");
        Files.write(file.toPath(), media);
        // The previous value is kept so that await can detect a new result by reference.
        CommentConversation before = comments.postedComment().getValue();
        // The 3 passed here comes back as the comment's length.
        comments.postComment(new NewCommentConversation(0, "4", user, mainCommentId, 3, file, type));
        await(() -> comments.postedComment().getValue() != before);
        return comments.postedComment().getValue();
    }

    private static List<Integer> ids(List<? extends MainComment> list) {
        return list.stream().map(MainComment::getId).collect(Collectors.toList());
    }

    private static List<Integer> replyIds(List<CommentConversation> list) {
        return list.stream().map(CommentConversation::getId).collect(Collectors.toList());
    }

    @Test
    public void postingAYapUploadsItsMediaAndReturnsTheNewComment() throws Exception {
        byte[] media = "not really a video".getBytes(StandardCharsets.UTF_8);
        CommentConversation yap = post(null, "video", media);

        assertEquals("video", yap.getType());
        assertEquals(3, yap.getLength());
        assertNull(yap.getMainCommentId());
        assertEquals("cam", yap.getUser().getName());
        // The server stores the uploaded bytes under the comment's file name, so comparing them
        // proves the media arrived unchanged.
        assertArrayEquals(media, sServer.file(yap.getFileName()));
        // The audio reply passes the first yap's id as its main comment.
        CommentConversation audio = post(yap.getId(), "audio", new byte[]{1, 2, 3});
        assertEquals(Integer.valueOf(yap.getId()), audio.getMainCommentId());
        assertArrayEquals(new byte[]{1, 2, 3}, sServer.file(audio.getFileName()));
    }

    @Test
    public void theFeedPagesByUrlAndContentIdLiveUpdatesPickUpNewYapsAndThreadsListTheirReplies() throws Exception {
        // On a fresh server these eleven yaps get ids 1 to 11.
        for (int i = 0; i < 11; i++) {
            post(null, "video", new byte[]{(byte) i});
        }
        comments.getMainComments(1, true);
        await(() -> !comments.mainComments().getValue().isEmpty());
        // The first page holds ten yaps, newest first, so it runs from 11 down to 2.
        assertEquals(List.of(11, 10, 9, 8, 7, 6, 5, 4, 3, 2), ids(comments.mainComments().getValue()));
        // Loading the feed also stores a domain list in preferences, here holding one entry.
        assertEquals("[1]", preferences().getString("yappasdk_domain_list", ""));

        // This yap gets id 12. The reply to 11 posted next gets the following id.
        int newest = post(null, "video", new byte[]{12}).getId();
        CommentConversation reply = post(11, "audio", new byte[]{13});
        // The live update lists the new yap as created and yap 11 as updated with one reply. It
        // also lists the reply among the created conversation entries.
        comments.liveUpdate();
        await(() -> comments.onLiveUpdate().getValue() != null);
        LiveUpdate update = comments.onLiveUpdate().getValue();
        assertEquals(List.of(newest), ids(update.getComments().getCreated()));
        assertEquals(List.of(11), ids(update.getComments().getUpdated()));
        assertEquals(1, update.getComments().getUpdated().get(0).getRepliesCounter());
        assertEquals(List.of(reply.getId()), replyIds(update.getConversation().getCreated()));

        // The second page holds only the oldest yap.
        comments.getMainComments(2, false);
        await(() -> comments.mainComments().getValue().size() == 1);
        assertEquals(List.of(1), ids(comments.mainComments().getValue()));

        // A thread lists its main comment first and then its replies. The index 3 passed in comes
        // back on the result.
        comments.getConversations(11, 1, user, 3);
        await(() -> !comments.conversations().getValue().getList().isEmpty());
        ListResult<CommentConversation> thread = comments.conversations().getValue();
        assertEquals(List.of(11, reply.getId()), replyIds(thread.getList()));
        assertEquals(3, thread.getIndex());

        // Once a content id is set, the feed is filtered by it, so only the yap posted after this
        // line appears.
        IxsarelSDK.INSTANCE.setContentId("article-42");
        int inArticle = post(null, "video", new byte[]{14}).getId();
        List<MainComment> byUrl = comments.mainComments().getValue();
        comments.getMainComments(1, true);
        await(() -> comments.mainComments().getValue() != byUrl);
        assertEquals(List.of(inArticle), ids(comments.mainComments().getValue()));
    }

    @Test
    public void aPostWithoutASessionGetsTheServersMessageAndAMissingThreadShowsDeletedPlaceholders() throws Exception {
        get(UserViewModel.class).clearUser();
        settle();
        File file = new File(application().getFilesDir(), "upload.mp4");
        Files.write(file.toPath(), new byte[]{1});
        comments.postComment(new NewCommentConversation(0, "4", user, null, 1, file, "video"));
        await(() -> comments.onError().getValue() != null);
        assertEquals("Unauthorized", comments.onError().getValue());
        assertNull(comments.postedComment().getValue());

        // A thread the server does not find comes back as three deleted entries, numbered up from
        // the requested id: 99, 100, 101.
        comments.getConversations(99, 2, user, 0);
        await(() -> !comments.conversations().getValue().getList().isEmpty());
        List<CommentConversation> placeholders = comments.conversations().getValue().getList();
        assertEquals(List.of(99, 100, 101), replyIds(placeholders));
        assertTrue(placeholders.stream().allMatch(CommentConversation::isDeleted));
    }
}
