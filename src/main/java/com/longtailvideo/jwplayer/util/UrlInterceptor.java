/*
 * Rewrites relative URLs in player configuration so they carry a fixed intercept prefix, and
 * strips that prefix again from playlist item images and captions. encodeConfig walks the poster
 * image, the logo file and link, and each playlist item's image and caption files. Decoding covers
 * only playlist items and captions, so logo URLs stay prefixed. All objects are changed in place.
 */
package com.longtailvideo.jwplayer.util;

import com.longtailvideo.jwplayer.configuration.LogoConfig;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.List;

public final class UrlInterceptor {

    public static void encodeConfig(PlayerConfig config) {
        config.setImage(encodeUrl(config.getImage()));

        if (config.getLogoConfig() != null) {
            encodeLogo(config.getLogoConfig());
        }

        // The playlist may be null; encodePlaylist returns early in that case.
        encodePlaylist(config.getPlaylist());
    }

    private static void encodeLogo(LogoConfig logoConfig) {
        logoConfig.setFile(encodeUrl(logoConfig.getFile()));
        logoConfig.setLink(encodeUrl(logoConfig.getLink()));
    }

    private static void encodePlaylist(List<PlaylistItem> playlist) {
        if (playlist == null) { return; }

        for (PlaylistItem playlistItem : playlist) {
            encodePlaylistItem(playlistItem);
        }
    }

    private static void encodePlaylistItem(PlaylistItem playlistItem) {
        playlistItem.setImage(encodeUrl(playlistItem.getImage()));
        List<Caption> captions = playlistItem.getTracks();

        if (captions != null) {
            encodeCaptions(captions);
        }
    }

    public static void decodePlaylistItem(PlaylistItem playlistItem) {
        playlistItem.setImage(decodeUrl(playlistItem.getImage()));
        List<Caption> captions = playlistItem.getTracks();

        if (captions != null) {
            decodeCaptions(captions);
        }
    }

    private static void encodeCaptions(List<Caption> captions) {
        for (Caption caption : captions) {
            caption.setFile(encodeUrl(caption.getFile()));
        }
    }

    public static void decodeCaptions(List<Caption> captions) {
        for (Caption caption : captions) {
            decodeCaption(caption);
        }
    }

    private static void decodeCaption(Caption caption) {
        caption.setFile(decodeUrl(caption.getFile()));
    }

    /**
     * Prefix a relative URL with the intercept base URL.
     * @param imageUrl Original URL to wrap
     * @return The prefixed URL, or the original one if it is null or absolute
     */
    public static String encodeUrl(String imageUrl) {
        // Null, scheme-qualified and protocol-relative values pass through unchanged. For example,
        // "img/poster.jpg" gains the prefix, while "//cdn/a.jpg" comes back as given.
        if (imageUrl == null || imageUrl.startsWith("http://") || imageUrl.startsWith("https://") || imageUrl.startsWith("//")) {
            return imageUrl;
        }

        return "https://intercept.example/".concat(imageUrl);
    }

    private static String decodeUrl(String string) {
        // Only the exact prefix that encodeUrl adds is removed, so an encoded "img/poster.jpg"
        // decodes back to "img/poster.jpg". Other URLs pass through, so decoding twice does no
        // extra harm.
        if (string != null && string.startsWith("https://intercept.example/")) {
            string = string.substring("https://intercept.example/".length());
        }
        return string;
    }
}
