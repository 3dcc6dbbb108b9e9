/*
 * Checks a cast media status and, only when the player is idle, reads its idle reason without
 * keeping it.
 */
package com.longtailvideo.jwplayer.cast;

import com.google.android.gms.cast.MediaStatus;

class MediaStatusHelper {
    private static final String TAG = MediaStatusHelper.class.getSimpleName();

    public static void handleStatus(MediaStatus status) {
        if (status.getPlayerState() == MediaStatus.PLAYER_STATE_IDLE) {
            status.getIdleReason();
        }
    }
}
