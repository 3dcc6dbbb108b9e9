package com.longtailvideo.jwplayer.util;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;

public final class FormatUtils {
    /** @return Whether the format is a timed text track (WebVTT, TTML, SubRip, SSA) rather than embedded captions. */
    public static boolean isTimedText(Format format) {
        String mime = format.sampleMimeType;
        return MimeTypes.TEXT_VTT.equals(mime) || MimeTypes.APPLICATION_TTML.equals(mime)
                || MimeTypes.APPLICATION_SUBRIP.equals(mime) || MimeTypes.TEXT_SSA.equals(mime);
    }
}
