package com.ixsarel.sdk.business.comments;

import static com.ixsarel.sdk.IxsarelTestStart.await;
import static com.ixsarel.sdk.IxsarelTestStart.get;
import static com.ixsarel.sdk.IxsarelTestStart.jwt;
import static com.ixsarel.sdk.IxsarelTestStart.logIn;
import static com.ixsarel.sdk.IxsarelTestStart.post;
import static com.ixsarel.sdk.IxsarelTestStart.settle;
import static com.ixsarel.sdk.IxsarelTestStart.useJwt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixsarel.sdk.IxsarelSDK;
import com.ixsarel.sdk.IxsarelTestStart;
import com.ixsarel.sdk.business.user.UserViewModel;
import com.ixsarel.sdk.model.CommentConversation;
import com.ixsarel.sdk.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConversationViewModelTest {

    private User author;
    private String authorJwt;
    private CommentConversation yap;
    private User reader;

    @Before
    public void setUp() throws Exception {
        IxsarelTestStart.start();
        IxsarelSDK.INSTANCE.setContentUrl("https://news.example/article");
        author = logIn("ada");
        authorJwt = jwt();
        yap = post(author, null);
        reader = logIn("ben");
    }

    @After
    public void tearDown() {
        IxsarelTestStart.stop();
    }

    /** The yap as its thread now shows it */
    private CommentConversation seen() throws Exception {
        CommentsViewModel comments = get(CommentsViewModel.class);
        comments.getConversations(yap.getId(), 0, reader, 0);
        await(() -> !comments.conversations().getValue().getList().isEmpty());
        return comments.conversations().getValue().getList().get(0);
    }

    private int following() throws Exception {
        UserViewModel users = get(UserViewModel.class);
        users.fetchUser();
        await(() -> users.loggedUser().getValue() != null);
        return users.loggedUser().getValue().getFollowing();
    }

    @Test
    public void votesReportFollowsPlaysAndDeleteReachTheServer() throws Exception {
        ConversationViewModel conversation = get(ConversationViewModel.class);
        conversation.upVote(yap.getId());
        settle();
        assertEquals(1, seen().getUpVotes());
        conversation.downVote(yap.getId());
        settle();
        assertEquals(0, seen().getUpVotes());
        assertEquals(1, seen().getDownVotes());
        conversation.removeVote(yap.getId());
        settle();
        assertEquals(0, seen().getDownVotes());

        conversation.report(yap.getId());
        settle();
        assertTrue(seen().getHaveIFlagged());

        conversation.updatePlays(yap.getId());
        await(() -> conversation.onPlayCount().getValue() != null);
        assertEquals(1, conversation.onPlayCount().getValue().getPlaysSdk());
        assertEquals(1, seen().getPlays());

        conversation.follow(author.getAuthId());
        await(() -> conversation.onActionCompleted().getValue() != null);
        assertEquals(1, following());
        conversation.unFollow(author.getAuthId());
        settle();
        assertEquals(0, following());

        useJwt(authorJwt);
        conversation.deleteYap(yap.getId());
        await(() -> conversation.onDeleteCompleted().getValue() != null);
        assertTrue(seen().isDeleted());
    }

    @Test
    public void eachActionReportsTheServersRefusalOnItsOwnErrorEvent() throws Exception {
        ConversationViewModel conversation = get(ConversationViewModel.class);
        conversation.deleteYap(yap.getId());
        await(() -> conversation.onDeleteError().getValue() != null);
        assertEquals("Only the author can delete a yap", conversation.onDeleteError().getValue());
        assertFalse(seen().isDeleted());

        conversation.follow(reader.getAuthId());
        await(() -> conversation.onFollowError().getValue() != null);
        assertEquals("You cannot follow yourself", conversation.onFollowError().getValue());

        conversation.upVote(yap.getId() + 1);
        await(() -> conversation.onVoteError().getValue() != null);
        assertEquals("Yap not found", conversation.onVoteError().getValue());

        useJwt("");
        conversation.unFollow(author.getAuthId());
        await(() -> conversation.onUnFollowError().getValue() != null);
        assertEquals("Unauthorized", conversation.onUnFollowError().getValue());
    }
}
