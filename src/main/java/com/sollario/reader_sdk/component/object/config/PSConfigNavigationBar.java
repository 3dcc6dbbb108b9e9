/*
 * Groups a navigation bar's items and settings and merges their image strings into one list.
 * getCachableImages asks the items object first, then the settings object, so item images always
 * come before settings images. Either part may be null and is then skipped.
 */
package com.sollario.reader_sdk.component.object.config;

import java.util.ArrayList;

public class PSConfigNavigationBar{
    public PSConfigNavigationBarSettings settings;
    public PSConfigNavigationBarItems items;


    public PSConfigNavigationBarItems getItems() {return items;}
    public void setItems(PSConfigNavigationBarItems items) {this.items = items;}

    public PSConfigNavigationBarSettings getSettings() {return settings;}
    public void setSettings(PSConfigNavigationBarSettings settings) {this.settings = settings;}

    /**
     * With items giving ["x"] and settings giving ["y", "z"], the result is ["x", "y", "z"]; a
     * throw from either part discards both and returns null.
     */
    public ArrayList<String> getCachableImages(){
        try{
            ArrayList<String> cachableImages = new ArrayList<String>();

            if(getItems() != null){
                ArrayList<String> items = getItems().getCachableImages();
                if(items != null){
                    cachableImages.addAll(items);
                }
            }

            if(getSettings() != null){
                ArrayList<String> settings = getSettings().getCachableImages();
                if(settings != null){
                    cachableImages.addAll(settings);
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
