/*
 * Keeps a flat list of reader pages and, as its own elements, the PageGroup objects built from
 * that list for display. The constructors that take a page list, setDualPageMode and update all
 * fill the groups from listToGroups, which reads the current dual-page and reverse flags.
 * Single-page mode gives one group per page; dual-page mode gives a lone cover, pairs, and
 * possibly a lone last page. A pending reverse request reverses the stored page list in place and
 * marks the collection reversed, which swaps which end counts as first and last.
 */
package com.sollario.reader_sdk.component.object.content;

import android.util.Log;

import com.sollario.reader_sdk.util.PSUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PageGroups<T extends BaseReaderPage> extends ArrayList<PageGroup<T>> {
    private static final String TAG = "PS_" + PageGroups.class.getSimpleName();

    /**
     * Stored by reference, so a reversal during grouping reorders the caller's list as well.
     */
    private List<T> mPageList;

    private boolean mDualPageMode;
    /**
     * mReverseRequired asks listToGroups for one reversal and is cleared once that is done;
     * mReversed is never reset after it is set.
     */
    private boolean mReverseRequired;
    private boolean mReversed;

    /**
     * Starts empty with its own empty page list; listToGroups uses it only as the holder for the
     * groups it returns.
     */
    public PageGroups(int expectedPageCount) {
        super(expectedPageCount);
        mDualPageMode = false;
        mPageList = new ArrayList<>(expectedPageCount);
    }

    /**
     * Builds one group per page, since dual-page mode is off and no reversal is requested.
     */
    public PageGroups(List<T> pageList) {
        this.mPageList = pageList;
        this.mDualPageMode = false;
        addAll(listToGroups(pageList));
    }

    public PageGroups(List<T> pageList, boolean dualPageMode, boolean reverseRequired) {
        super();
        // mReversed is still false here, so this simply copies reverseRequired before
        // setDualPageMode builds the groups.
        if(reverseRequired != mReversed){
            mReverseRequired = reverseRequired;
        }
        this.mPageList = pageList;
        setDualPageMode(dualPageMode);
    }

    /**
     * Passing reverseRequired true again reverses the new list even when this object is already
     * reversed.
     */
    public void update(List<T> pageList, boolean dualPageMode, boolean reverseRequired){
        try{
            mReverseRequired = reverseRequired;
            this.mPageList = pageList;

            setDualPageMode(dualPageMode);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void update(List<T> pageList, boolean dualPageMode){
        update(pageList,dualPageMode, false);
    }

    /**
     * A page with an id is matched by id, and one without an id by page number. The result is the
     * index of the first matching group, or -1 for a null page or no match.
     */
    public int getIndexForPage(T p){
        int index = -1;
        try {
            final int limit = this.size();
            if(p != null){
                for (int i = 0; i < limit; i++) {
                    PageGroup<T> group = this.get(i);
                    if(group != null){
                        String pId = p.getId();
                        if(pId !=  null){
                            if(group.getPageById(pId) != null){
                                index = i;
                                break;
                            }
                        }else{
                            if(group.getPageByPnum(p.getPageNum()) != null){
                                index = i;
                                break;
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return index;
    }

    /**
     * Finds the page by number, then finds its group; pages numbered 1, 2, 3 grouped as [1], [2,
     * 3] give index 1 for number 3.
     */
    public int getIndexForPnum(int pNum){
        int pIndex = -1;
        T page = getPageByPnum(pNum);
        if(page != null){
            try{
                pIndex = getIndexForPage(page);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return pIndex;
    }

    public int getIndexForId(String id){
        int pIndex = -1;
        T page = getPageById(id);
        if(page != null){
            try{
                pIndex = getIndexForPage(page);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return pIndex;
    }

    /**
     * Indexes the flat page list, not the groups, so after a reversal index 0 holds the page that
     * was last. An index out of range gives null.
     */
    public T getPageByIndex(int pIndex){
        T page = null;
        try{
            if(mPageList != null){
                if(pIndex >= 0 && pIndex < mPageList.size()){
                    page = mPageList.get(pIndex);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return page;
    }

    public T getPageByPnum(int pNum){
        T page = null;
        try{
            for (PageGroup<T> pg:this) {
                page = pg.getPageByPnum(pNum);
                if(page != null){
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return page;
    }

    public T getPageById(String id){
        T page = null;
        for (PageGroup<T> pg: this) {
            page = pg.getPageById(id);
            if(page != null){
                break;
            }
        }
        return page;
    }

    /**
     * Replaces the stored page in its group, found by id or number, and at the first flat-list
     * entry with the same id. Returns the group index, or -1 when no group holds the page; that
     * case is logged only when PSUtils.isDebug() is true.
     */
    public int setPage(T page){
        int groupIndex = getIndexForPage(page);
        try{
            if(groupIndex > -1){
                PageGroup<T> pg = this.get(groupIndex);
                pg.setPageById(page);
                this.set(groupIndex, pg);

                final int limit = mPageList.size()-1;
                for (int i = 0; i <= limit ; i++) {
                    final T p = mPageList.get(i);
                    if(page.getId().equals(p.getId())){
                        mPageList.set(i, page);
                        break;
                    }
                }
            }else{
                if(PSUtils.isDebug()){
                    Log.e(TAG, "setPage: groupIndex was less than 0");
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return groupIndex;
    }

    public PageGroups<T> listToGroups(List<T> pageList){
        final int pCount = pageList == null ? 0: pageList.size();
        // Only a capacity hint for the result; the loops below decide the real group count.
        final int gCount = mDualPageMode ? (pCount/2) : pCount;
        final PageGroups<T> groups = new PageGroups<>(gCount);

        try{
            if(pageList != null && pageList.size() > 0){
                // Reverses the passed list in place, which is mPageList itself when called from
                // refreshGroups.
                if(mReverseRequired){
                    reversePages(pageList);
                }

                if(mDualPageMode){
                    BaseReaderPage first = pageList.get(0);
                    // reversed, the cover is the last page: an odd count pairs from the first
                    final int start = (mReversed && pageList.size() % 2 == 1) ? 0 : 1;
                    // When not reversed, the first page forms a cover group of its own, in the
                    // left slot.
                    if(start == 1) groups.add(new PageGroup(first));

                    final int lastIndex = pageList.size() - 1;
                    // With 5 pages and start 1 this pairs indices 1-2 and 3-4, giving [0], [1,2],
                    // [3,4]. With 4 pages it pairs only 1-2 and leaves index 3 for the trailing
                    // group.
                    for (int i = start; i < lastIndex; i+=2) {
                        PageGroup group = new PageGroup(pageList.get(i),pageList.get(i+1));
                        groups.add(group);
                    }

                    // the last page stands alone only when the pairs above did not cover it
                    if((lastIndex - start) % 2 == 0){
                        // A single reversed page reaches this point with start and lastIndex both
                        // 0 and becomes a right-only group. Unreversed, (0 - 1) % 2 is -1 in Java,
                        // so no second group is added.
                        PageGroup lastGroup = new PageGroup(pageList.get(lastIndex),false);
                        groups.add(lastGroup);
                    }

                }else{
                    for (T p:pageList) {
                        PageGroup pg = new PageGroup(p);
                        groups.add(pg);
                    }
                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return groups;
    }

    /**
     * Gives one inner list per non-null group, with the left page before the right.
     */
    public List<List<T>> groupsToList(){
        List<List<T>> pgList = new ArrayList<>(this.size());

        try{
            for (PageGroup<T> pg : this) {
                if(pg != null){
                    List<T> pList = new ArrayList<>(pg.getPageCount());
                    pList.addAll(pg.getPages());
                    pgList.add(pList);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return pgList;
    }

    /**
     * Clearing the flag after reversing keeps later refreshGroups calls from flipping the list
     * back.
     */
    public void reversePages(List<T> pageList){
        try{
            if(mReverseRequired){
                Collections.reverse(pageList);
                mReverseRequired = false;
                mReversed = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public List<T> getPageList() {
        return mPageList;
    }

    public void setPageList(List<T> mPageList) {
        this.mPageList = mPageList;
    }

    public boolean isDualPageMode() {
        return mDualPageMode;
    }

    /**
     * Rebuilds the groups on every call, even when the mode is unchanged.
     */
    public void setDualPageMode(boolean dualPageMode) {
        try{
            this.mDualPageMode = dualPageMode;
            refreshGroups();

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public boolean isReversed() {
        return mReversed;
    }

    /**
     * Compares ids, ignoring case, with the preferred page of the group at the last end, which is
     * group 0 once reversed.
     */
    public boolean isLastPage(T page){
        T lastPage = get(getLastPageIndex()).getPage();
        return page.getId().equalsIgnoreCase(lastPage.getId());
    }

    public boolean isFirstPage(T page){
        T firstPage = get(getFirstPageIndex()).getPage();
        return page.getId().equalsIgnoreCase(firstPage.getId());
    }

    public int getFirstPageIndex(){
        return isReversed() ? this.size()-1 : 0;
    }
    public int getLastPageIndex(){
        return isReversed() ? 0 : this.size()-1;
    }

    /**
     * These use flat-list positions, unlike the group indices above; an empty list gives null.
     */
    public T getFirstPage(){
        return getPageByIndex(isReversed() ? getPageCount()-1 : 0);
    }
    public T getLastPage(){
        return getPageByIndex(isReversed() ? 0 : getPageCount()-1);
    }

    public int getPageCount(){
        return mPageList == null ? 0 : mPageList.size();
    }

    /**
     * Clears first so new groups replace the old ones instead of being appended.
     */
    public void refreshGroups(){
        try{
            this.clear();
            this.addAll(listToGroups(mPageList));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
