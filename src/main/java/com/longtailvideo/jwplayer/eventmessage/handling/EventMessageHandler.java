package com.longtailvideo.jwplayer.eventmessage.handling;

import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import java.util.List;

/**
 * Receives the EMSG boxes of a stream.
 */
public interface EventMessageHandler {
    void handleEventMessages(List<EventMessage> messages);
}
