/*
 * Keeps the items of a navigation bar in three position lists: left, middle and right.
 * getItemCount and getCachableImages both visit the lists in that order and treat a null list as
 * empty. Each item's own image list is appended in turn, so the output order follows the bar's
 * layout from left to right.
 */
package com.sollario.reader_sdk.component.object.config;

import java.util.ArrayList;
import java.util.List;

public class PSConfigNavigationBarItems {
    public List<PSConfigItem> left;
    public List<PSConfigItem> middle;
    public List<PSConfigItem> right;


    /**
     * Sums the sizes of the non-null lists; left with 2 items, middle null and right with 3 gives
     * 5, and all three null gives 0.
     */
    public int getItemCount(){
        int count = 0;
        if(left != null)
            count += left.size();
        if(middle != null)
            count += middle.size();
        if(right != null)
            count += right.size();

        return count;
    }

    public List<PSConfigItem> getLeft() {return left;}
    public void setLeft(List<PSConfigItem> left) {this.left = left;}

    public List<PSConfigItem> getMiddle() {return middle;}
    public void setMiddle(List<PSConfigItem> middle) {this.middle = middle;}

    public List<PSConfigItem> getRight() {return right;}
    public void setRight(List<PSConfigItem> right) {this.right = right;}

    /**
     * A null list is skipped, but a null element inside a list makes item.getCachableImages()
     * throw NullPointerException. The catch then returns null for the whole bar rather than the
     * images gathered so far.
     */
    public ArrayList<String> getCachableImages(){
        try{
            ArrayList<String> cachableImages = new ArrayList<String>();

            // Each side's loop appends that item's images directly, so duplicates across items are
            // kept.
            List<PSConfigItem> leftItems = getLeft();
            if(leftItems != null){
                for (PSConfigItem item : leftItems) {
                    ArrayList<String> imgs = item.getCachableImages();
                    if(imgs != null){
                        cachableImages.addAll(imgs);
                    }
                }
            }

            List<PSConfigItem> middleItems = getMiddle();
            if(middleItems != null){
                for (PSConfigItem item : middleItems) {
                    ArrayList<String> imgs = item.getCachableImages();
                    if(imgs != null){
                        cachableImages.addAll(imgs);
                    }
                }
            }

            List<PSConfigItem> rightItems = getRight();
            if(rightItems != null){
                for (PSConfigItem item : rightItems) {
                    ArrayList<String> imgs = item.getCachableImages();
                    if(imgs != null){
                        cachableImages.addAll(imgs);
                    }
                }
            }

            cachableImages.trimToSize();
            return cachableImages;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }
}
