/*
 * Receives metadata and track-change callbacks from the media player and passes them on in three
 * directions. Each batch of metadata entries is split in one pass into ID3 frames and event
 * messages. Event messages go to the event-message handler, and ID3 frames are wrapped in a
 * MetaEvent for the event dispatcher. On a track change, the selected video and audio formats are
 * merged into a running Metadata object and sent to the host, tagged with the source id. The
 * remaining listener callbacks do nothing.
 */
package com.longtailvideo.jwplayer.core.controller;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.longtailvideo.jwplayer.core.PlayerHost;
import com.longtailvideo.jwplayer.core.js.bridges.EventDispatcher;
import com.longtailvideo.jwplayer.eventmessage.handling.EventMessageHandler;
import com.longtailvideo.jwplayer.events.MetaEvent;
import com.longtailvideo.jwplayer.media.meta.Metadata;
import com.longtailvideo.jwplayer.player.PlayerContext;
import com.longtailvideo.jwplayer.listeners.MetadataOutputListener;
import com.longtailvideo.jwplayer.listeners.PlayerEventListener;

import java.util.ArrayList;
import java.util.List;

public final class MetadataListener implements PlayerEventListener, MetadataOutputListener {

	/**
	 * Last metadata published from track changes; each later update starts from it, so audio and
	 * video fields build up across calls.
	 */
	private Metadata metadata;

	private final String sourceId;

	private final PlayerHost host;

	private final PlayerContext player;

	private final EventDispatcher eventDispatcher;

	private EventMessageHandler eventMessageHandler;

	public MetadataListener(
			PlayerContext player,
			PlayerHost host,
			EventDispatcher eventDispatcher,
			EventMessageHandler eventMessageHandler,
			String sourceId) {
		this.player = player;
		this.host = host;
		this.eventDispatcher = eventDispatcher;
		this.sourceId = sourceId;
		this.eventMessageHandler = eventMessageHandler;
	}

	/**
	 * Seeds the builder with the previously published metadata, so an audio-only update keeps the
	 * video fields set earlier; before the first publish it starts empty.
	 */
	private Metadata.Builder newBuilder() {
		if (metadata == null) {
			return new Metadata.Builder();
		} else {
			return new Metadata.Builder(metadata);
		}
	}

	private void publishMetadata(Metadata.Builder builder) {
		// Stored before sending, so the next newBuilder call starts from exactly what the host
		// received.
		metadata = builder.build();
		host.sendMetadata(sourceId, metadata.toString());
	}

	@Override
	public final void onMetadata(com.google.android.exoplayer2.metadata.Metadata metadata) {
		// A null or empty batch returns with no handler call and no event.
		if (metadata == null || metadata.length() == 0) {
			return;
		}

		List<Id3Frame> id3FrameList = new ArrayList<>();
		List<EventMessage> eventMessageList = new ArrayList<>();
		// Entries that are neither ID3 frames nor event messages are dropped.
		for (int i = 0; i < metadata.length(); i++) {
			com.google.android.exoplayer2.metadata.Metadata.Entry entry = metadata.get(i);
			if (entry instanceof Id3Frame) {
				id3FrameList.add((Id3Frame) entry);
			} else if (entry instanceof EventMessage) {
				eventMessageList.add((EventMessage) entry);
			}
		}

		if (eventMessageList.size() > 0) {
			eventMessageHandler.handleEventMessages(eventMessageList);
		}
		if (id3FrameList.size() > 0) {
			// Built from a fresh builder, so ID3 data is neither merged into the stored track
			// metadata nor sent to the host.
			Metadata jwMetadata = new Metadata.Builder().id3Metadata(id3FrameList).build();
			MetaEvent metaEvent = new MetaEvent(jwMetadata);
			eventDispatcher.dispatchMetaEvent(metaEvent);
		}
	}

	@Override
	public final void onTracksChanged() {
		// Track type 0 is video, 1 is audio
		List<Format> videoTrackFormats = player.getFormats(0);
		int videoTrackIndex = player.getSelectedTrackIndex(0);
		// Publishes only when there is more than one video format and one is selected; with three
		// formats and index 1, the fields of the format at index 1 are sent, while a single-format
		// list or index -1 sends nothing.
		if (videoTrackFormats.size() > 1 && videoTrackIndex >= 0) {
			Format videoFormat = videoTrackFormats.get(videoTrackIndex);
			publishMetadata(newBuilder()
					.videoBitrate(videoFormat.bitrate)
					.frameRate(videoFormat.frameRate)
					.height(videoFormat.height)
					.width(videoFormat.width)
					.videoId(videoFormat.id)
					.videoMimeType(videoFormat.sampleMimeType));
		}
		List<Format> audioTrackFormats = player.getFormats(1);
		int audioTrackIndex = player.getSelectedTrackIndex(1);
		// The same rule applies to audio; when both blocks run, the host receives two messages,
		// and the second one also carries the video fields.
		if (audioTrackFormats.size() > 1 && audioTrackIndex >= 0) {
			Format audioFormat = audioTrackFormats.get(audioTrackIndex);
			publishMetadata(newBuilder()
					.audioChannels(audioFormat.channelCount)
					.audioSamplingRate(audioFormat.sampleRate)
					.audioBitrate(audioFormat.bitrate)
					.language(audioFormat.language)
					.audioMimeType(audioFormat.sampleMimeType));
		}
	}

	@Override
	public final void onVideoSizeChanged(int w, int h, int ratioNum, float ratio) { }

	@Override
	public final void onError(Exception e) { }

	@Override
	public final void onPlayerStateChanged(boolean z, int playbackState) { }

}
