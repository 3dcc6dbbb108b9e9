/*
 * Tests UserViewModel's profile saving, avatar upload, follower and following lists with name
 * filtering, and refusal handling. setUp builds a small follow graph: carla follows ann and ann
 * follows bob. The session ends as ann's, so every view model call is made as ann. names fires a
 * load and waits for the given LiveData to change by reference, and cached reads the user kept in
 * preferences.
 */
package com.ixsarel.sdk.business.user;

import static com.ixsarel.sdk.IxsarelTestStart.await;
import static com.ixsarel.sdk.IxsarelTestStart.get;
import static com.ixsarel.sdk.IxsarelTestStart.jwt;
import static com.ixsarel.sdk.IxsarelTestStart.logIn;
import static com.ixsarel.sdk.IxsarelTestStart.preferences;
import static com.ixsarel.sdk.IxsarelTestStart.sServer;
import static com.ixsarel.sdk.IxsarelTestStart.useJwt;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ixsarel.sdk.IxsarelSDK;
import com.ixsarel.sdk.IxsarelTestStart;
import com.ixsarel.sdk.business.comments.ConversationViewModel;
import com.ixsarel.sdk.model.User;
import com.ixsarel.sdk.utils.extensions.SharedPrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import androidx.lifecycle.LiveData;

@RunWith(RobolectricTestRunner.class)
public class ProfileAndFollowsTest {

    private User bob;
    private User ann;
    private UserViewModel users;

    @Before
    public void setUp() throws Exception {
        IxsarelTestStart.start();
        IxsarelSDK.INSTANCE.setContentUrl("https://news.example/article");
        bob = logIn("bob");
        logIn("carla");
        String carlaJwt = jwt();
        ann = logIn("ann");
        String annJwt = jwt();
        // Each follow must run under the follower's token, so the session moves to carla and then
        // back to ann.
        useJwt(carlaJwt);
        follow(ann);
        useJwt(annJwt);
        follow(bob);
        users = get(UserViewModel.class);
    }

    @After
    public void tearDown() {
        IxsarelTestStart.stop();
    }

    /** The account the SDK calls as follows user */
    private void follow(User user) throws Exception {
        ConversationViewModel conversation = get(ConversationViewModel.class);
        conversation.follow(user.getAuthId());
        await(() -> conversation.onActionCompleted().getValue() != null);
    }

    /**
     * The previous list is kept so that await can detect a new one by reference.
     */
    private static List<String> names(LiveData<List<User>> list, Runnable load) throws Exception {
        List<User> before = list.getValue();
        load.run();
        await(() -> list.getValue() != before);
        return list.getValue().stream().map(User::getName).collect(Collectors.toList());
    }

    private User cached() {
        return SharedPrefsUtils.loadUser(preferences());
    }

    @Test
    public void theProfileAndAvatarAreSavedAndFollowListsFilterByName() throws Exception {
        // The arguments are username, first name, last name, phone and country prefix. The phone
        // comes back with its dash removed, as 5550199.
        users.saveProfile("anna", "Anna", "Lee", "555-0199", "+44");
        await(() -> users.getUsername().getValue());
        assertEquals("anna", cached().getName());
        users.fetchUser();
        await(() -> users.loggedUser().getValue() != null);
        User saved = users.loggedUser().getValue();
        assertEquals("anna", saved.getName());
        assertEquals("Lee", saved.getLastName());
        assertEquals("5550199", saved.getPhone());
        assertEquals("+44", saved.getCountryPrefix());

        byte[] image = {(byte) 0xff, (byte) 0xd8, 1, 2, 3};
        // The avatar is sent as Base64. The stored link contains /media/ followed by the file
        // name, and the seven characters of "/media/" are skipped to reach it.
        users.changeAvatar(Base64.getEncoder().encodeToString(image));
        await(() -> users.getAvatar().getValue());
        String link = cached().getProfilePic();
        assertArrayEquals(image, sServer.file(link.substring(link.indexOf("/media/") + 7)));

        // ann is followed only by carla and follows only bob. A filter matches by the start of a
        // name, so "carl" finds no one among those ann follows.
        assertEquals(List.of("carla"), names(users.getFollowers(), () -> users.getFollowers("")));
        assertEquals(List.of("bob"), names(users.getFollowing(), () -> users.getFollowing("")));
        assertEquals(List.of(), names(users.getFollowing(), () -> users.getFollowing("carl")));
        assertEquals(List.of("carla"), names(users.getFollowers(), () -> users.getFollowers("car")));
    }

    @Test
    public void aSearchDropsUnwantedCharactersAndOneOfNothingButThemFindsNoOne() throws Exception {
        // The search drops the characters the name filter does not want, so the remaining "carla"
        // still matches. A search made only of such characters matches no one.
        assertEquals(List.of("carla"), names(users.getFollowers(), () -> users.getFollowers("car\uD83D\uDE00la")));
        assertEquals(List.of(), names(users.getFollowers(), () -> users.getFollowers("\uD83D\uDE00\uD83D\uDE00\uD83D\uDE00")));
    }

    @Test
    public void aRefusedProfileOrAvatarReportsTheServersMessageAndKeepsTheCachedUser() throws Exception {
        // The username is already taken, so the server's message is reported and the cached user
        // keeps the old name.
        users.saveProfile("bob", "Ann", "Lee", "555-0199", "+44");
        await(() -> !users.getError().getValue().isEmpty());
        assertEquals("The username bob is taken", users.getError().getValue());
        assertEquals("ann", cached().getName());

        // The error is cleared first so that await sees the avatar refusal as a new message. The
        // cached picture stays empty.
        users.clearError();
        users.changeAvatar("");
        await(() -> !users.getError().getValue().isEmpty());
        assertEquals("image is required", users.getError().getValue());
        assertEquals("", cached().getProfilePic());
    }
}
