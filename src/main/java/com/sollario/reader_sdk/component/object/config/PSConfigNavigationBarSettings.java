/*
 * Holds a navigation bar's appearance flags and values, an optional toolbar toggle item and
 * optional tab bar colours. Only bkgCornerRadius, isHeader and requiresShadow have explicit
 * defaults (0, true and false). The remaining fields start at the Java defaults of false, 0 or
 * null until set. getCachableImages gathers images from the toolbar toggle alone; the tab bar
 * settings hold only colours and are not consulted.
 */
package com.sollario.reader_sdk.component.object.config;

import java.util.ArrayList;

public class PSConfigNavigationBarSettings {
    public boolean showsOnLaunch;
    public int backgroundColor;
    public boolean exists;

    public int bkgCornerRadius = 0;

    /**
     * Starts true, so a settings object that is never configured acts as a header.
     */
    public boolean isHeader = true;

    public boolean requiresShadow = false;

    public PSConfigItem toolbarToggle;

    public PSConfigTabBarSettings tabBarSettings;

    public int getBackgroundColor() {return backgroundColor;}
    public void setBackgroundColor(int backgroundColor) {this.backgroundColor = backgroundColor;}

    public int getBkgCornerRadius() {return bkgCornerRadius;}
    public void setBkgCornerRadius(int bkgCornerRadius) {this.bkgCornerRadius = bkgCornerRadius;}

    public boolean isExists() {return exists;}
    public void setExists(boolean exists) {this.exists = exists;}

    public boolean isShowsOnLaunch() {return showsOnLaunch;}
    public void setShowsOnLaunch(boolean showsOnLaunch) {this.showsOnLaunch = showsOnLaunch;}

    /**
     * The getter and setter pair follow the isHeader/setHeader pattern rather than isIsHeader,
     * while the field keeps the is prefix.
     */
    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public boolean isRequiresShadow() {
        return requiresShadow;
    }

    public void setRequiresShadow(boolean requiresShadow) {
        this.requiresShadow = requiresShadow;
    }

    public PSConfigItem getToolbarToggle() {return toolbarToggle;}
    public void setToolbarToggle(PSConfigItem toolbarToggle) {this.toolbarToggle = toolbarToggle;}

    public PSConfigTabBarSettings getTabBarSettings() {
        return tabBarSettings;
    }
    public void setTabBarSettings(PSConfigTabBarSettings tabBarSettings) {
        this.tabBarSettings = tabBarSettings;
    }

    /**
     * Returns an empty list when there is no toggle or the toggle reports null, and null only if
     * the toggle's call throws.
     */
    public ArrayList<String> getCachableImages(){
        try{
            ArrayList<String> cachableImages = new ArrayList<String>();

            if(getToolbarToggle() != null){
                ArrayList<String> imgs = getToolbarToggle().getCachableImages();
                if(imgs != null){
                    cachableImages.addAll(imgs);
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
