package com.longtailvideo.jwplayer.media.ads;

import java.util.Locale;

/**
 * Ad clients, by the name the web player gives them; a name may carry a suffix ("googima_sdks").
 */
public enum AdSource {
    VAST("vast"),
    IMA("googima"),
    IMA_DAI("dai");

    private final String name;

    AdSource(String name) {
        this.name = name;
    }

    public static AdSource valueByName(String name) {
        for (AdSource source : values()) {
            if (name.toLowerCase(Locale.US).startsWith(source.name)) {
                return source;
            }
        }
        return valueOf(name.toUpperCase(Locale.US));
    }
}
