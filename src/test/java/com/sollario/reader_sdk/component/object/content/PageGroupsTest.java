/*
 * Checks how PageGroups splits a list of pages into spreads. pages(n) builds pages numbered 1 to
 * n, and numbers() flattens the groups to their page numbers for comparison. With the second
 * constructor flag true, the cover stands alone, the pages after it are paired, and a leftover
 * last page stands alone; with it false every page is its own group. The third flag reverses the
 * order of both the groups and the pages inside them.
 */
package com.sollario.reader_sdk.component.object.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageGroupsTest {

    private static List<ReaderPage> pages(int count) {
        List<ReaderPage> pages = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            ReaderPage page = new ReaderPage();
            page.setId("page" + i);
            page.setPageNum(i);
            pages.add(page);
        }
        return pages;
    }

    private static List<List<Integer>> numbers(PageGroups<ReaderPage> groups) {
        List<List<Integer>> numbers = new ArrayList<>();
        for (List<ReaderPage> group : groups.groupsToList()) {
            List<Integer> spread = new ArrayList<>();
            for (ReaderPage page : group) {
                spread.add(page.getPageNum());
            }
            numbers.add(spread);
        }
        return numbers;
    }

    @Test
    public void spreadsPairThePagesBetweenTheCoverAndAnUnpairedBackPage() {
        // Worked cases: 3 pages give [1],[2,3]; 4 pages give [1],[2,3],[4]; without pairing, 3
        // pages give [1],[2],[3].
        assertEquals(List.of(List.of(1), List.of(2, 3)), numbers(new PageGroups<>(pages(3), true, false)));
        assertEquals(List.of(List.of(1), List.of(2, 3), List.of(4)), numbers(new PageGroups<>(pages(4), true, false)));
        assertEquals(List.of(List.of(1), List.of(2), List.of(3)), numbers(new PageGroups<>(pages(3), false, false)));

        // the first and last pages are those of the first and last spreads
        PageGroups<ReaderPage> groups = new PageGroups<>(pages(6), true, false);
        // Six pages group as [1],[2,3],[4,5],[6], so page 4 sits in a middle spread and only page
        // 6 counts as last.
        assertFalse(groups.isLastPage(groups.getPageByPnum(4)));
        assertTrue(groups.isLastPage(groups.getPageByPnum(6)));
        assertTrue(groups.isFirstPage(groups.getPageByPnum(1)));
    }

    @Test
    public void rightToLeftGroupsStartFromTheLastIndexAndFindPagesThere() {
        // Five pages pair as [1],[2,3],[4,5]; reversed that is [5,4],[3,2],[1], so the cover's
        // group is at index 2, the last group at index 0, and page 2 is found at index 1.
        PageGroups<ReaderPage> groups = new PageGroups<>(pages(5), true, true);
        assertEquals(List.of(List.of(5, 4), List.of(3, 2), List.of(1)), numbers(groups));
        assertEquals(2, groups.getFirstPageIndex());
        assertEquals(0, groups.getLastPageIndex());
        assertEquals(1, groups.getIndexForPnum(2));
        assertTrue(groups.isFirstPage(groups.getPageByPnum(1)));
        assertTrue(groups.isLastPage(groups.getPageByPnum(5)));
    }
}
