/*
 * Pairs page-browser settings with an optional header, which reuses the navigation bar type. This
 * class has no image-collecting method of its own.
 */
package com.sollario.reader_sdk.component.object.config;

public class PSConfigPageBrowser {
    public PSConfigPageBrowserSettings settings;

    public PSConfigNavigationBar header;

    public PSConfigPageBrowserSettings getSettings() {return settings;}

    public void setSettings(PSConfigPageBrowserSettings settings) {
        this.settings = settings;
    }

    public PSConfigNavigationBar getHeader() {
        return header;
    }

    public void setHeader(PSConfigNavigationBar header) {
        this.header = header;
    }
}
