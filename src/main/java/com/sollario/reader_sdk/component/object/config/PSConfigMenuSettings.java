/*
 * Holds a menu's display options (sizes, colours, touch behaviour, an optional overflow header
 * item) as public fields with matching accessors. Its one real method, getCachableImages, asks the
 * overflow header item for its image strings and passes them up; it works the same way as the
 * other config classes in this package, so a caller can merge the results into one list. Colour
 * and size values are stored as given, with no range checks.
 */
package com.sollario.reader_sdk.component.object.config;

import java.util.ArrayList;

public class PSConfigMenuSettings {

    public String originates;
    public PSConfigItem overflowHeader;
    public boolean autoCloseOnItemClick;
    public boolean shouldBlockOutsideTouch;
    public int blockTouchBackgroundColour;

    public boolean shouldRevealBackground;

    public int menuWidth;
    public int menuHeight;

    public int backgroundColor;

    public int dividerColor;

    public boolean exists;

    public int getBackgroundColor() {return backgroundColor;}
    public void setBackgroundColor(int backgroundColor) {this.backgroundColor = backgroundColor;}

    public int getDividerColor() {return dividerColor;}

    public void setDividerColor(int dividerColor) {this.dividerColor = dividerColor;}

    public boolean isExists() {return exists;}
    public void setExists(boolean exists) {this.exists = exists;}

    public String getOriginates() {return originates;}
    public void setOriginates(String originates) {this.originates = originates;}

    public PSConfigItem getOverflowHeader() {return overflowHeader;}
    public void setOverflowHeader(PSConfigItem overflowHeader) {this.overflowHeader = overflowHeader;}

    public boolean isAutoCloseOnItemClick() {
        return autoCloseOnItemClick;
    }

    public void setAutoCloseOnItemClick(boolean autoCloseOnItemClick) {
        this.autoCloseOnItemClick = autoCloseOnItemClick;
    }

    public boolean isShouldBlockOutsideTouch() {
        return shouldBlockOutsideTouch;
    }

    public void setShouldBlockOutsideTouch(boolean shouldBlockOutsideTouch) {
        this.shouldBlockOutsideTouch = shouldBlockOutsideTouch;
    }

    public boolean isShouldRevealBackground() {
        return shouldRevealBackground;
    }

    public void setShouldRevealBackground(boolean shouldRevealBackground) {
        this.shouldRevealBackground = shouldRevealBackground;
    }

    public int getMenuWidth() {
        return menuWidth;
    }

    public void setMenuWidth(int menuWidth) {
        this.menuWidth = menuWidth;
    }

    public int getMenuHeight() {
        return menuHeight;
    }

    public void setMenuHeight(int menuHeight) {
        this.menuHeight = menuHeight;
    }

    public int getBlockTouchBackgroundColour() {
        return blockTouchBackgroundColour;
    }

    public void setBlockTouchBackgroundColour(int blockTouchBackgroundColour) {
        this.blockTouchBackgroundColour = blockTouchBackgroundColour;
    }

    /**
     * Returns an empty list, not null, when there is no overflow header or the header reports
     * null; for example, a header giving ["a.png", "b.png"] yields a two-element list in that
     * order.
     */
    public ArrayList<String> getCachableImages(){
        try{
            ArrayList<String> cachableImages = new ArrayList<String>();

            if(getOverflowHeader() != null){
                ArrayList<String> headerImages = getOverflowHeader().getCachableImages();
                if(headerImages != null){
                    cachableImages.addAll(headerImages);
                }
            }
            // Shrinks the backing array to the element count so a long-lived config does not keep
            // spare capacity.
            cachableImages.trimToSize();
            return cachableImages;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }
}
