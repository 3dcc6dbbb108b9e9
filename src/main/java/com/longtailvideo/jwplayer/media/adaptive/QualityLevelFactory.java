package com.longtailvideo.jwplayer.media.adaptive;

/**
 * Builds the quality levels offered to the web player.
 */
public final class QualityLevelFactory {

    /** The "Auto" level: adaptive selection; it sorts above every real level. */
    public static QualityLevel constructAutoQualityLevel() {
        return new QualityLevel(0, 0, Integer.MAX_VALUE, "Auto");
    }

    public static QualityLevel constructSimpleQualityLevel(int width, int height, int bitrate) {
        return constructSimpleQualityLevelLabel(width, height, bitrate, height > 0 ? height + "p" : (bitrate / 1000) + " kbps");
    }

    public static QualityLevel constructSimpleQualityLevelLabel(int width, int height, int bitrate, String label) {
        return new QualityLevel(width, height, bitrate, label);
    }
}
