/*
 * Checks DiscoveryViewModel's recommended users and its name search. setUp posts one yap on
 * another site and eleven on the article's site, each by a different user. A viewer then loads the
 * article's feed before discovery is asked for anything. page fires getRecommendedUsers and waits
 * for getDiscoveryUsers to change, comparing against the earlier value by reference.
 */
package com.ixsarel.sdk.business.discovery;

import static com.ixsarel.sdk.IxsarelTestStart.await;
import static com.ixsarel.sdk.IxsarelTestStart.get;
import static com.ixsarel.sdk.IxsarelTestStart.logIn;
import static com.ixsarel.sdk.IxsarelTestStart.post;
import static org.junit.Assert.assertEquals;

import com.ixsarel.sdk.IxsarelSDK;
import com.ixsarel.sdk.IxsarelTestStart;
import com.ixsarel.sdk.business.comments.CommentsViewModel;
import com.ixsarel.sdk.model.NetworkListing;
import com.ixsarel.sdk.model.SmallUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryViewModelTest {

    private DiscoveryViewModel discovery;

    /** Eleven people yap on the article's site and one elsewhere; then a viewer opens the article's comments */
    @Before
    public void setUp() throws Exception {
        IxsarelTestStart.start();
        // The outsider yaps on a different site, so it is absent from the recommendations and can
        // be found only by name.
        IxsarelSDK.INSTANCE.setContentUrl("https://other.example/page");
        post(logIn("outsider"), null);
        IxsarelSDK.INSTANCE.setContentUrl("https://news.example/article");
        for (int i = 0; i < 11; i++) {
            post(logIn("yapper" + i), null);
        }
        // The viewer loads the feed here, and the discovery view model is created only afterwards.
        logIn("viewer");
        CommentsViewModel comments = get(CommentsViewModel.class);
        comments.getMainComments(1, true);
        await(() -> !comments.mainComments().getValue().isEmpty());
        discovery = get(DiscoveryViewModel.class);
    }

    @After
    public void tearDown() {
        IxsarelTestStart.stop();
    }

    private NetworkListing<SmallUser> page(int page, String name) throws Exception {
        // The earlier listing is kept so that await can tell a new result has arrived.
        NetworkListing<SmallUser> before = discovery.getDiscoveryUsers().getValue();
        discovery.getRecommendedUsers(page, name);
        await(() -> discovery.getDiscoveryUsers().getValue() != before);
        return discovery.getDiscoveryUsers().getValue();
    }

    private static List<String> names(NetworkListing<SmallUser> listing) {
        return listing.getRecords().stream().map(SmallUser::getName).collect(Collectors.toList());
    }

    @Test
    public void recommendedUsersOfTheSiteComeInPagesOfTenAndANameSearchFindsAnyone() throws Exception {
        NetworkListing<SmallUser> first = page(0, null);
        // Eleven users match in total, and the first page holds ten of them. Page 1 then brings
        // the eleventh.
        assertEquals(11, first.getTotalRecords());
        assertEquals(10, first.getRecords().size());
        List<String> all = new ArrayList<>(names(first));
        all.addAll(names(page(1, null)));
        // Names are sorted on both sides because the test does not rely on the order the server
        // returns them in.
        assertEquals(IntStream.range(0, 11).mapToObj(i -> "yapper" + i).sorted().collect(Collectors.toList()),
                all.stream().sorted().collect(Collectors.toList()));

        NetworkListing<SmallUser> found = page(0, "yapper1");
        // The search matches names that start with the text, so "yapper1" finds both yapper1 and
        // yapper10.
        assertEquals(List.of("yapper1", "yapper10"), names(found));
        assertEquals(0, found.getRecords().get(0).getVerified());
        // Each yapper posted exactly one yap.
        assertEquals(1, found.getRecords().get(0).getNumberOfYaps());
        assertEquals(List.of("outsider"), names(page(0, "outs")));
        // a name cleaned down to nothing searches for a placeholder that matches no one
        assertEquals(List.of(), names(page(0, "\uD83D\uDE00\uD83D\uDE00\uD83D\uDE00")));
    }
}
