/*
 * Callback receiving a whole list of ExoPlayer text Cue objects at once.
 */
package com.longtailvideo.jwplayer.listeners;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

public interface TextOutputListener {
    void onCues(List<Cue> cues);
}
