/*
 * Holds one or two reader pages, in a left and a right slot, and presents them as a single
 * IContent. The string accessors answer only for a full pair and join the left and right values
 * with SEPARATOR. The boolean flags answer true only when both slots are filled and either page
 * has the flag. Lookups by page number, id or equality try the left slot before the right one. In
 * dual-page mode, PageGroups builds these from a flat page list, putting a lone cover page on the
 * left and a lone trailing page on the right.
 */
package com.sollario.reader_sdk.component.object.content;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PageGroup<T extends BaseReaderPage> implements IContent {
    /**
     * Placed between the left and right values by insertSeparator, so ids "4" and "5" become
     * "4{|}5".
     */
    public static final String SEPARATOR = "{|}";

    /**
     * Either slot may be null; hasLeft, hasRight and hasBoth test for this, and most methods skip
     * an empty slot.
     */
    private T mLeft;
    private T mRight;

    public PageGroup(T page) {
        this.mLeft = page;
    }
    public PageGroup(T left, T right) {
        this.mLeft = left;
        this.mRight = right;
    }
    /**
     * With isLeft false only the right slot is filled and the left stays null, so getPage(), which
     * prefers the left slot, still returns this page.
     */
    public PageGroup(T page, boolean isLeft){
        if(isLeft){
            mLeft = page;
        }else{
            mRight = page;
        }
    }

    /**
     * Like the other string accessors below, a one-page group yields null rather than that page's
     * own value.
     */
    @Override
    public String getDisplayName() {
        String name = null;
        if(this.hasBoth()){
            name = insertSeparator(mLeft.getDisplayName(), mRight.getDisplayName());
        }
        return name;
    }

    @Override
    public String getContentDir() {
        String dir = null;
        if(this.hasBoth()){
            dir = insertSeparator(mLeft.getContentDir(), mRight.getContentDir());
        }
        return dir;
    }

    @Override
    public String getFileName() {
        String name = null;
        if(this.hasBoth()){
            name = insertSeparator(mLeft.getFileName(), mRight.getFileName());
        }
        return name;
    }

    @Override
    public String getFullPath() {
        String path = null;
        if(this.hasBoth()){
            path = insertSeparator(mLeft.getFullPath(), mRight.getFullPath());
        }
        return path;
    }

    @Override
    public String getContentType() {
        String type = null;
        if(this.hasBoth()){
            type = insertSeparator(mLeft.getContentType(), mRight.getContentType());
        }
        return type;
    }

    @Override
    public String getId() {
        String id = null;
        if(this.hasBoth()){
            id = insertSeparator(mLeft.getId(), mRight.getId());
        }
        return id;
    }

    @Override
    public String getPageType() {
        String type = null;
        if(this.hasBoth()){
            type = insertSeparator(mLeft.getPageType(), mRight.getPageType());
        }
        return type;
    }

    @Override
    public String getUrl() {
        String url = null;
        if(this.hasBoth()){
            url = insertSeparator(mLeft.getUrl(), mRight.getUrl());
        }
        return url;
    }

    /**
     * A one-page group reports false even when its page is bookmarked, because the check runs only
     * when both slots are filled.
     */
    @Override
    public boolean isBookmarked() {
        boolean bookmarked = false;
        if(this.hasBoth()){
            bookmarked = mLeft.isBookmarked() || mRight.isBookmarked();
        }
        return bookmarked;
    }

    @Override
    public boolean isDownloaded() {
        boolean downloaded = false;
        if(this.hasBoth()){
            downloaded = mLeft.isDownloaded() || mRight.isDownloaded();
        }
        return downloaded;
    }

    @Override
    public String getKey() {
        String key = null;
        if(this.hasBoth()){
            key = insertSeparator(mLeft.getKey(), mRight.getKey());
        }
        return key;
    }

    @Override
    public boolean isFromCache() {
        boolean cacheable = false;
        if(this.hasBoth()){
            cacheable = mLeft.isFromCache() || mRight.isFromCache();
        }
        return cacheable;
    }

    @Override
    public boolean isFromZip() {
        boolean fromZ = false;
        if(this.hasBoth()){
            fromZ = mLeft.isFromZip() || mRight.isFromZip();
        }
        return fromZ;
    }

    /**
     * Two full groups are equal when their pages match slot by slot, using the other group's page
     * equals. In any other case, including a one-page group, Object.equals decides, so the group
     * equals only itself.
     */
    @Override
    public boolean equals(Object o) {
        if(o instanceof PageGroup){
            PageGroup pg = (PageGroup) o;
            if(pg.hasBoth()){
                T left = (T) pg.getLeft();
                T right = (T) pg.getRight();
                if(this.hasBoth()){
                    boolean leftEq = left.equals(mLeft);
                    boolean rightEq = right.equals(mRight);
                    return (leftEq && rightEq);
                }
            }
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: a full pair hashes its two pages, and anything else keeps the
        // identity hash from Object.
        int hash = super.hashCode();
        if(this.hasBoth()){
            hash = Objects.hash(mLeft,mRight);
        }
        return hash;
    }

    /**
     * True only when at least one slot is filled and every filled slot reports content. A left
     * page with content and an empty right slot gives true, since rightFilled false matches
     * hasRight false. Two filled slots where the right lacks content give false, and so does an
     * empty group. An exception from a page is printed and gives false.
     */
    @Override
    public boolean hasContent() {
        boolean hasContent = false;
        boolean leftFilled = false;
        boolean rightFilled = false;
        try{
            if(this.hasLeft()) {
                leftFilled = this.mLeft.hasContent();
            }
            if(this.hasRight()){
                rightFilled = this.mRight.hasContent();
            }

            if((leftFilled || rightFilled) && leftFilled == this.hasLeft() && rightFilled == this.hasRight()){
                hasContent = true;
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return hasContent;
    }

    @Override
    public boolean isEncrypted() {
        return false;
    }

    /**
     * Merging another group works slot by slot: an empty slot here takes the other group's page as
     * is, and a filled one passes it to its own page's addContent. When the other group has both
     * slots, the returned value is the right slot's, which overwrites the left one's.
     */
    @Override
    public boolean addContent(IContent content) {
        boolean contentAdded = false;
        try{
            if(content instanceof PageGroup){
                PageGroup pg = (PageGroup) content;
                if(pg.hasLeft()){
                    if(this.mLeft == null){
                        this.mLeft = (T) pg.getLeft();
                        contentAdded = true;
                    }else{
                        contentAdded = this.mLeft.addContent(pg.getLeft());
                    }
                }
                if(pg.hasRight()){
                    if(this.mRight == null){
                        this.mRight = (T) pg.getRight();
                        contentAdded = true;
                    }else{
                        contentAdded = this.mRight.addContent(pg.getRight());
                    }
                }

            }else if(content instanceof BaseReaderPage){
                // A single page goes to the slot whose page has the same id, left first. A null or
                // empty id, or an id matching neither slot, returns false and changes nothing.
                BaseReaderPage p = (BaseReaderPage) content;
                String id = p.getId();
                if(!TextUtils.isEmpty(id)){
                    if(this.hasLeft() && id.equals(this.mLeft.getId())){
                        contentAdded = this.mLeft.addContent(p);
                    }else if(this.hasRight() && id.equals(this.mRight.getId())){
                        contentAdded = this.mRight.addContent(p);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return contentAdded;
    }

    public boolean isPageNum(int pNum){
        boolean isPNum = false;
        if(this.hasLeft() && this.mLeft.getPageNum() == pNum){
            isPNum = true;
        }
        if(this.hasRight() && !isPNum){
            isPNum = this.mRight.getPageNum() == pNum;
        }
        return isPNum;
    }

    public boolean isPageId(String pId){
        boolean isPNum = false;
        if(this.hasLeft()){
            isPNum = this.mLeft.getId().equals(pId);
        }
        if(this.hasRight() && !isPNum){
            isPNum = this.mRight.getId().equals(pId);
        }
        return isPNum;
    }

    /**
     * Relies on each page's own equals, so what counts as the same page depends on the page class.
     */
    public boolean contains(BaseReaderPage p){
        boolean contains = false;
        if(this.hasLeft()){
            contains = this.mLeft.equals(p);
        }
        if(this.hasRight() && !contains){
            contains = this.mRight.equals(p);
        }
        return contains;
    }

    /**
     * Counts the filled slots, from 0 to 2; isDualPage below is true only when both are filled.
     */
    public int getPageCount(){
        int count = 0;
        if(this.hasLeft()){
            count++;
        }
        if(this.hasRight()){
            count++;
        }
        return count;
    }

    public boolean isDualPage(){
        return this.getPageCount() > 1;
    }

    public boolean hasLeft(){
        return this.mLeft != null;
    }
    public boolean hasRight(){
        return this.mRight != null;
    }
    public boolean hasBoth(){
        return this.hasLeft() && this.hasRight();
    }

    public T getLeft() {
        return mLeft;
    }

    public void setLeft(T mLeft) {
        this.mLeft = mLeft;
    }

    public T getRight() {
        return mRight;
    }

    public void setRight(T mRight) {
        this.mRight = mRight;
    }

    /**
     * Replaces every slot whose current page has p's id, so both slots are replaced if they share
     * that id. A null p changes nothing.
     */
    public void setPageById(T p){
        if(p != null){
            String id = p.getId();
            if(this.hasLeft() && id.equals(this.mLeft.getId())){
                this.mLeft = p;
            }
            if(this.hasRight() && id.equals(this.mRight.getId())){
                this.mRight = p;
            }
        }
    }
    /**
     * Returns the right page only when the left slot is empty, and null for an empty group.
     */
    public T getPage(){
        if(this.hasLeft()){
            return this.mLeft;
        }else if(this.hasRight()){
            return this.mRight;
        }
        return null;
    }
    /**
     * Index 0 gives the left slot and any other value, negative included, gives the right slot;
     * either may be null.
     */
    public T getPage(int pageIndex) {
        return (pageIndex == 0) ? mLeft : mRight;
    }

    public List<T> getPages(){
        List<T> pages = new ArrayList<>();
        if(this.hasLeft()){
            pages.add(this.mLeft);
        }
        if(this.hasRight()){
            pages.add(this.mRight);
        }
        return pages;
    }

    /**
     * A null id returns null; when both slots carry the id, the left page wins.
     */
    public T getPageById(String id){
        T page = null;
        if(id != null){
            if(this.hasLeft() && id.equals(this.mLeft.getId())){
                page = (T) this.mLeft;
            }
            if(this.hasRight() && page == null){
                if(id.equals(this.mRight.getId())){
                    page = (T) this.mRight;
                }
            }
        }
        return page;
    }

    /**
     * Page numbers of 0 or less return null without checking either slot.
     */
    public T getPageByPnum(int pNum){
        T page = null;
        if(pNum > 0){
            if(this.hasLeft() && pNum == this.mLeft.getPageNum()){
                page = (T) this.mLeft;
            }
            if(this.hasRight() && page == null){
                if(pNum == this.mRight.getPageNum()){
                    page = (T) this.mRight;
                }
            }
        }
        return page;
    }

    /**
     * Plain concatenation turns a null value into the text "null", so a null left id and a right
     * id "7" give "null{|}7".
     */
    private String insertSeparator(String left, String right){
         return left + SEPARATOR + right;
    }

}
