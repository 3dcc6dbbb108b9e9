/*
 * Wires one WebView to sixteen event categories. For each category, createBridges builds a primary
 * and a secondary dispatcher, then asks BridgeFactory for a bridge on that WebView under its own
 * name, with a parser that turns JSON parameters into events and the two dispatchers as an array.
 * The bridges go into a HandlerRegistry, both as typed fields and as one ordered list. The
 * dispatchers are split by array position into a primary and a secondary ChannelSet. A BridgeSet
 * returns all three together, so callers reach every bridge and either dispatcher set through one
 * object.
 */
package com.longtailvideo.jwplayer.core.eventbridge;

import android.webkit.WebView;

import com.longtailvideo.jwplayer.core.js.bridges.Bridge;
import com.longtailvideo.jwplayer.core.js.bridges.BridgeHandler;
import com.longtailvideo.jwplayer.core.js.bridges.ControlsBridge;
import com.longtailvideo.jwplayer.core.js.bridges.EventDispatcher;
import com.longtailvideo.jwplayer.core.js.bridges.PlaybackBridge;
import com.longtailvideo.jwplayer.core.js.bridges.QualityBridge;
import com.longtailvideo.jwplayer.core.dispatch.AdvertisingDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.AudioTrackDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.BufferDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.CaptionsDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.ControlsDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.FullscreenEventDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.LevelsEventDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.MetaDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.MuteEventDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.PlaybackEventDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.PlaylistEventDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.ReadyDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.RelatedEventDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.SeekEventDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.SharingEventDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.ViewableEventDispatcher;
import com.longtailvideo.jwplayer.core.playerevents.AdEventType;
import com.longtailvideo.jwplayer.core.playerevents.AudioTrackEventType;
import com.longtailvideo.jwplayer.core.playerevents.BufferChangeEventType;
import com.longtailvideo.jwplayer.core.playerevents.CaptionsEventType;
import com.longtailvideo.jwplayer.core.playerevents.FullscreenEventType;
import com.longtailvideo.jwplayer.core.playerevents.MuteEventType;
import com.longtailvideo.jwplayer.core.playerevents.PlaylistEventType;
import com.longtailvideo.jwplayer.core.playerevents.RelatedEventType;
import com.longtailvideo.jwplayer.core.playerevents.SeekEventType;
import com.longtailvideo.jwplayer.core.playerevents.SetupEventType;
import com.longtailvideo.jwplayer.core.playerevents.SharingEventType;
import com.longtailvideo.jwplayer.core.playerevents.ViewableEventType;

import java.util.ArrayList;
import java.util.List;

/**
 * Used only through its static factory method and nested holder types; nothing here creates an
 * instance of the outer class.
 */
public final class WebViewBridges {
    /**
     * Builds new parsers, dispatchers and bridges on every call, and nothing is cached between
     * calls, so two calls give two independent sets. The webView argument is passed unchanged to
     * every BridgeFactory call, so all sixteen bridges share it and each bridge is told apart by
     * its name string.
     */
    public static BridgeSet createBridges (WebView webView) {

        // These three are assigned only at the end, because their constructors need every bridge
        // and dispatcher to exist already.
        HandlerRegistry handlerRegistry;
        ChannelSet primaryChannels;
        ChannelSet secondaryChannels;

        // The advertising pair comes first because the playback, metadata and seek dispatchers
        // built later take an advertising dispatcher as a constructor argument.
        AdvertisingDispatcher primaryAdvertisingDispatcher = new AdvertisingDispatcher();
        AdvertisingDispatcher secondaryAdvertisingDispatcher = new AdvertisingDispatcher();

        // Standard form of the factory call: WebView, bridge name, parser, event enum class and
        // dispatcher pair, returning a Bridge typed by that enum. In every dispatcher array in
        // this method, index 0 holds the dispatcher that later goes into primaryChannels and index
        // 1 the one that goes into secondaryChannels. Keeping that order lets the two ChannelSets
        // line up with what each bridge was given.
        Bridge<AdEventType> advertisingHandler = BridgeFactory.create(
                webView, "AdvertisingEventHandler", new AdvertisingEventParser(), AdEventType.class,
                new AdvertisingDispatcher[]{primaryAdvertisingDispatcher, secondaryAdvertisingDispatcher}
        );

        // Like the advertising pair, the playlist pair must exist before the playback, metadata
        // and seek dispatchers, which take a playlist dispatcher in their constructors.
        PlaylistEventDispatcher primaryPlaylistDispatcher = new PlaylistEventDispatcher();
        PlaylistEventDispatcher secondaryPlaylistDispatcher = new PlaylistEventDispatcher();

        Bridge<PlaylistEventType> playlistHandler = BridgeFactory.create(
                webView, "PlaylistEventHandler", new PlaylistEventParser(), PlaylistEventType.class,
                new PlaylistEventDispatcher[]{primaryPlaylistDispatcher, secondaryPlaylistDispatcher});

        // Playback dispatchers take a playlist dispatcher and an advertising dispatcher, in that
        // order, from the pairs built above. Moving these lines earlier would not compile.
        PlaybackEventDispatcher primaryPlaybackDispatcher = new PlaybackEventDispatcher(
                primaryPlaylistDispatcher, primaryAdvertisingDispatcher);
        PlaybackEventDispatcher secondaryPlaybackDispatcher = new PlaybackEventDispatcher(
                primaryPlaylistDispatcher, primaryAdvertisingDispatcher);


        // A new ErrorTracker is made on each call and handed only to the playback bridge. None of
        // the returned holders keeps a reference to it.
        ErrorTracker errorTracker = new ErrorTracker();
        // Playback uses a create overload that takes no enum class but takes the extra
        // ErrorTracker, and it returns the more specific PlaybackBridge, which HandlerRegistry
        // stores under that type.
        PlaybackBridge playbackHandler = BridgeFactory.create(webView, "PlaybackEventHandler",
                new PlayerEventParser(),
                new PlaybackEventDispatcher[]{primaryPlaybackDispatcher, secondaryPlaybackDispatcher}, errorTracker);

        AudioTrackDispatcher primaryAudioTrackDispatcher = new AudioTrackDispatcher();
        AudioTrackDispatcher secondaryAudioTrackDispatcher = new AudioTrackDispatcher();

        // Audio follows the standard form, with AudioTrackEventType as the enum and
        // AudioTrackDispatcher as the dispatcher type.
        Bridge<AudioTrackEventType> audioHandler = BridgeFactory.create(
                webView, "AudioEventHandler", new AudioEventParser(), AudioTrackEventType.class,
                new AudioTrackDispatcher[]{primaryAudioTrackDispatcher, secondaryAudioTrackDispatcher}
        );

        BufferDispatcher primaryBufferDispatcher = new BufferDispatcher();
        BufferDispatcher secondaryBufferDispatcher = new BufferDispatcher();

        // Buffer events use BufferChangeEventType, and their dispatchers go into the bufferChannel
        // slot.
        Bridge<BufferChangeEventType> bufferHandler = BridgeFactory.create(
                webView, "BufferEventHandler", new BufferEventParser(), BufferChangeEventType.class,
                new BufferDispatcher[]{primaryBufferDispatcher, secondaryBufferDispatcher}
        );

        CaptionsDispatcher primaryCaptionsDispatcher = new CaptionsDispatcher();
        CaptionsDispatcher secondaryCaptionsDispatcher = new CaptionsDispatcher();

        Bridge<CaptionsEventType> captionsHandler = BridgeFactory.create(
                webView, "CaptionsEventHandler", new CaptionsEventParser(), CaptionsEventType.class,
                new CaptionsDispatcher[]{primaryCaptionsDispatcher, secondaryCaptionsDispatcher}
        );

        ControlsDispatcher primaryControlsDispatcher = new ControlsDispatcher();
        ControlsDispatcher secondaryControlsDispatcher = new ControlsDispatcher();

        // Controls, like playback, uses an overload without an enum class and returns a
        // ControlsBridge instead of a generic Bridge.
        ControlsBridge controlsHandler = BridgeFactory.create(webView, "ControlsEventHandler",
                new ControlsEventParser(),
                new ControlsDispatcher[]{primaryControlsDispatcher, secondaryControlsDispatcher});

        // Metadata dispatchers also take a playlist and an advertising dispatcher, so they too
        // must be built after those pairs.
        MetaDispatcher primaryMetaDispatcher =
                new MetaDispatcher(primaryPlaylistDispatcher, primaryAdvertisingDispatcher);
        MetaDispatcher secondaryMetaDispatcher =
                new MetaDispatcher(primaryPlaylistDispatcher, primaryAdvertisingDispatcher);

        // Metadata goes through createEventDispatcher rather than create, and the result is typed
        // only as EventDispatcher, which is how HandlerRegistry receives it.
        EventDispatcher metadataHandler = BridgeFactory.createEventDispatcher(
                webView, "MetadataEventHandler", new MetadataEventParser(),
                new MetaDispatcher[]{primaryMetaDispatcher, secondaryMetaDispatcher}
        );

        LevelsEventDispatcher primaryLevelsEventDispatcher = new LevelsEventDispatcher();
        LevelsEventDispatcher secondaryLevelsEventDispatcher = new LevelsEventDispatcher();
        // Quality has its own factory method, which returns a QualityBridge. Its dispatchers are
        // LevelsEventDispatcher instances, stored later in the qualityChannel slot of each
        // ChannelSet.
        QualityBridge qualityHandler = BridgeFactory.createQualityBridge(
                webView, "QualityEventHandler", new QualityEventParser(),
                new LevelsEventDispatcher[]{primaryLevelsEventDispatcher, secondaryLevelsEventDispatcher}
        );

        RelatedEventDispatcher primaryRelatedEventDispatcher = new RelatedEventDispatcher();
        RelatedEventDispatcher secondaryRelatedEventDispatcher = new RelatedEventDispatcher();

        // Related and sharing are the only bridges created through the overload with a trailing
        // string argument, here "related".
        Bridge<RelatedEventType> relatedHandler = BridgeFactory.create(
                webView, "RelatedEventHandler", new RelatedEventParser(), RelatedEventType.class,
                new RelatedEventDispatcher[]{primaryRelatedEventDispatcher, secondaryRelatedEventDispatcher},
                "related"
        );

        SharingEventDispatcher primarySharingEventDispatcher = new SharingEventDispatcher();
        SharingEventDispatcher secondarySharingEventDispatcher = new SharingEventDispatcher();

        // Same six-argument overload as related, with "sharing" as the trailing string.
        Bridge<SharingEventType> sharingHandler = BridgeFactory.create(
                webView, "SharingEventHandler", new SharingEventParser(), SharingEventType.class,
                new SharingEventDispatcher[]{primarySharingEventDispatcher, secondarySharingEventDispatcher},
                "sharing"
        );

        // Seek dispatchers, like playback and metadata, take a playlist dispatcher and an
        // advertising dispatcher, so they depend on the pairs created first.
        SeekEventDispatcher primarySeekEventDispatcher =
                new SeekEventDispatcher(primaryPlaylistDispatcher, primaryAdvertisingDispatcher);
        SeekEventDispatcher secondarySeekEventDispatcher =
                new SeekEventDispatcher(primaryPlaylistDispatcher, primaryAdvertisingDispatcher);

        Bridge<SeekEventType> seekHandler = BridgeFactory.create(
                webView, "SeekEventHandler", new SeekEventParser(), SeekEventType.class,
                new SeekEventDispatcher[]{primarySeekEventDispatcher, secondarySeekEventDispatcher}
        );

        ViewableEventDispatcher primaryViewableEventDispatcher = new ViewableEventDispatcher();
        ViewableEventDispatcher secondaryViewableEventDispatcher = new ViewableEventDispatcher();

        // The bridge is named for viewability, while its enum and dispatcher use the
        // ViewableEventType and ViewableEventDispatcher types, filed under the viewability field
        // and slot.
        Bridge<ViewableEventType> viewabilityHandler = BridgeFactory.create(
                webView, "ViewabilityEventHandler", new ViewabilityEventParser(), ViewableEventType.class,
                new ViewableEventDispatcher[]{primaryViewableEventDispatcher, secondaryViewableEventDispatcher}
        );

        MuteEventDispatcher primaryMuteEventDispatcher = new MuteEventDispatcher();
        MuteEventDispatcher secondaryMuteEventDispatcher = new MuteEventDispatcher();

        // Volume events use MuteEventType and MuteEventDispatcher, and the registry and ChannelSet
        // file them under the volume names.
        Bridge<MuteEventType> volumeHandler = BridgeFactory.create(
                webView, "VolumeEventHandler", new VolumeEventParser(), MuteEventType.class,
                new MuteEventDispatcher[]{primaryMuteEventDispatcher, secondaryMuteEventDispatcher}
        );

        // The general category pairs GeneralEventParser, which yields ready or setup error events,
        // with a ReadyDispatcher pair.
        ReadyDispatcher primaryGeneralEventDispatcher = new ReadyDispatcher();
        ReadyDispatcher secondaryGeneralEventDispatcher = new ReadyDispatcher();

        Bridge<SetupEventType> generalHandler = BridgeFactory.create(
                webView, "GeneralEventHandler", new GeneralEventParser(), SetupEventType.class,
                new ReadyDispatcher[]{primaryGeneralEventDispatcher, secondaryGeneralEventDispatcher});

        FullscreenEventDispatcher primaryResizeEventDispatcher = new FullscreenEventDispatcher();
        FullscreenEventDispatcher secondaryResizeEventDispatcher = new FullscreenEventDispatcher();

        // Resize pairs FullscreenEventType with FullscreenEventDispatcher, and both holders keep
        // the resize naming.
        Bridge<FullscreenEventType> resizeHandler = BridgeFactory.create(
                webView, "ResizeEventHandler", new ResizeEventParser(), FullscreenEventType.class,
                new FullscreenEventDispatcher[]{primaryResizeEventDispatcher, secondaryResizeEventDispatcher});

        // Argument order must follow the HandlerRegistry constructor, which also fixes the order
        // of its handlers list. The generic type arguments make swapping two Bridge arguments a
        // compile error, but the slot order is still positional.
        handlerRegistry = new HandlerRegistry(
                advertisingHandler,
                playlistHandler,
                playbackHandler,
                audioHandler,
                bufferHandler,
                captionsHandler,
                controlsHandler,
                metadataHandler,
                qualityHandler,
                relatedHandler,
                sharingHandler,
                seekHandler,
                viewabilityHandler,
                volumeHandler,
                generalHandler,
                resizeHandler
        );

        // Both ChannelSets are filled in the same parameter order, this one from index 0 of each
        // dispatcher array and the next from index 1. A given field in either set therefore refers
        // to a dispatcher of the same bridge.
        primaryChannels = new ChannelSet(
                primaryAdvertisingDispatcher,
                primaryPlaylistDispatcher,
                primaryPlaybackDispatcher,
                primaryAudioTrackDispatcher,
                primaryBufferDispatcher,
                primaryCaptionsDispatcher,
                primaryControlsDispatcher,
                primaryMetaDispatcher,
                primaryLevelsEventDispatcher,
                primaryRelatedEventDispatcher,
                primarySharingEventDispatcher,
                primarySeekEventDispatcher,
                primaryViewableEventDispatcher,
                primaryMuteEventDispatcher,
                primaryGeneralEventDispatcher,
                primaryResizeEventDispatcher);
        secondaryChannels = new ChannelSet(
                secondaryAdvertisingDispatcher,
                secondaryPlaylistDispatcher,
                secondaryPlaybackDispatcher,
                secondaryAudioTrackDispatcher,
                secondaryBufferDispatcher,
                secondaryCaptionsDispatcher,
                secondaryControlsDispatcher,
                secondaryMetaDispatcher,
                secondaryLevelsEventDispatcher,
                secondaryRelatedEventDispatcher,
                secondarySharingEventDispatcher,
                secondarySeekEventDispatcher,
                secondaryViewableEventDispatcher,
                secondaryMuteEventDispatcher,
                secondaryGeneralEventDispatcher,
                secondaryResizeEventDispatcher);

        // Returning the registry together with both channel sets keeps each dispatcher reachable
        // next to the bridge that received it.
        return new BridgeSet(handlerRegistry, primaryChannels, secondaryChannels);

    }

    /**
     * Holder for one createBridges result. Its references are final, but the objects they point to
     * can still change state.
     */
    public final static class BridgeSet {

        public final HandlerRegistry handlerRegistry;

        public final ChannelSet primaryChannels;

        public final ChannelSet secondaryChannels;

        /**
         * Stores the three arguments as given, with no null checks.
         */
        public BridgeSet(HandlerRegistry handlerRegistry, ChannelSet primaryChannels, ChannelSet secondaryChannels) {
            this.handlerRegistry = handlerRegistry;
            this.primaryChannels = primaryChannels;
            this.secondaryChannels = secondaryChannels;
        }

    }

    /**
     * Holds one dispatcher per event category. createBridges builds two of these with the same
     * slot order, one from each position of the dispatcher arrays.
     */
    public final static class ChannelSet {
        public final AdvertisingDispatcher advertisingChannel;
        public final PlaylistEventDispatcher playlistChannel;
        public final PlaybackEventDispatcher playbackChannel;
        public final AudioTrackDispatcher audioChannel;
        public final BufferDispatcher bufferChannel;
        public final CaptionsDispatcher captionsChannel;
        public final ControlsDispatcher controlsChannel;
        public final MetaDispatcher metadataChannel;
        /**
         * The quality slot holds a LevelsEventDispatcher, the type given to the QualityBridge.
         */
        public final LevelsEventDispatcher qualityChannel;
        public final RelatedEventDispatcher relatedChannel;
        public final SharingEventDispatcher sharingChannel;
        public final SeekEventDispatcher seekChannel;
        public final ViewableEventDispatcher viewabilityChannel;
        public final MuteEventDispatcher volumeChannel;
        /**
         * The general slot holds the ReadyDispatcher given to the setup event bridge, and the
         * resize slot holds a FullscreenEventDispatcher.
         */
        public final ReadyDispatcher generalChannel;
        public final FullscreenEventDispatcher resizeChannel;

        /**
         * Positional constructor that copies references only. Callers must pass dispatchers in
         * declaration order for the fields to match their categories.
         */
        public ChannelSet(
                AdvertisingDispatcher advertisingChannel,
                PlaylistEventDispatcher playlistChannel,
                PlaybackEventDispatcher playbackChannel,
                AudioTrackDispatcher audioChannel,
                BufferDispatcher bufferChannel,
                CaptionsDispatcher captionsChannel,
                ControlsDispatcher controlsChannel,
                MetaDispatcher metadataChannel,
                LevelsEventDispatcher qualityChannel,
                RelatedEventDispatcher relatedChannel,
                SharingEventDispatcher sharingChannel,
                SeekEventDispatcher seekChannel,
                ViewableEventDispatcher viewabilityChannel,
                MuteEventDispatcher volumeChannel,
                ReadyDispatcher generalChannel,
                FullscreenEventDispatcher resizeChannel
        ) {
            this.advertisingChannel = advertisingChannel;
            this.playlistChannel = playlistChannel;
            this.playbackChannel = playbackChannel;
            this.audioChannel = audioChannel;
            this.bufferChannel = bufferChannel;
            this.captionsChannel = captionsChannel;
            this.controlsChannel = controlsChannel;
            this.metadataChannel = metadataChannel;
            this.qualityChannel = qualityChannel;
            this.relatedChannel = relatedChannel;
            this.sharingChannel = sharingChannel;
            this.seekChannel = seekChannel;
            this.viewabilityChannel = viewabilityChannel;
            this.volumeChannel = volumeChannel;
            this.generalChannel = generalChannel;
            this.resizeChannel = resizeChannel;
        }

    }

    /**
     * Holds each bridge twice: as a typed field for calls specific to one category, and inside
     * handlers for code that treats every bridge alike as a BridgeHandler.
     */
    public final static class HandlerRegistry {
        /**
         * Filled in the constructor in parameter order with exactly sixteen entries. A null
         * argument becomes a null entry, because ArrayList accepts nulls.
         */
        public final List<BridgeHandler> handlers;

        public final Bridge<AdEventType> advertisingHandler;
        public final Bridge<PlaylistEventType> playlistHandler;
        /**
         * The playback, controls, metadata and quality fields use their specific types rather than
         * Bridge with an enum argument, matching what their factory methods return.
         */
        public final PlaybackBridge playbackHandler;
        public final Bridge<AudioTrackEventType> audioHandler;
        public final Bridge<BufferChangeEventType> bufferHandler;
        public final Bridge<CaptionsEventType> captionsHandler;
        public final ControlsBridge controlsHandler;
        public final EventDispatcher metadataHandler;
        public final QualityBridge qualityHandler;
        public final Bridge<RelatedEventType> relatedHandler;
        public final Bridge<SharingEventType> sharingHandler;
        public final Bridge<SeekEventType> seekHandler;
        public final Bridge<ViewableEventType> viewabilityHandler;
        public final Bridge<MuteEventType> volumeHandler;
        public final Bridge<SetupEventType> generalHandler;
        public final Bridge<FullscreenEventType> resizeHandler;

        /**
         * Every parameter type must also be a BridgeHandler, since each argument is added to the
         * handlers list below.
         */
        public HandlerRegistry(
                Bridge<AdEventType> advertisingHandler,
                Bridge<PlaylistEventType> playlistHandler,
                PlaybackBridge playbackHandler,
                Bridge<AudioTrackEventType> audioHandler,
                Bridge<BufferChangeEventType> bufferHandler,
                Bridge<CaptionsEventType> captionsHandler,
                ControlsBridge controlsHandler,
                EventDispatcher metadataHandler,
                QualityBridge qualityHandler,
                Bridge<RelatedEventType> relatedHandler,
                Bridge<SharingEventType> sharingHandler,
                Bridge<SeekEventType> seekHandler,
                Bridge<ViewableEventType> viewabilityHandler,
                Bridge<MuteEventType> volumeHandler,
                Bridge<SetupEventType> generalHandler,
                Bridge<FullscreenEventType> resizeHandler
        ) {

            this.advertisingHandler = advertisingHandler;
            this.playlistHandler = playlistHandler;
            this.playbackHandler = playbackHandler;
            this.audioHandler = audioHandler;
            this.bufferHandler = bufferHandler;
            this.captionsHandler = captionsHandler;
            this.controlsHandler = controlsHandler;
            this.metadataHandler = metadataHandler;
            this.qualityHandler = qualityHandler;
            this.relatedHandler = relatedHandler;
            this.sharingHandler = sharingHandler;
            this.seekHandler = seekHandler;
            this.viewabilityHandler = viewabilityHandler;
            this.volumeHandler = volumeHandler;
            this.generalHandler = generalHandler;
            this.resizeHandler = resizeHandler;

            // Insertion follows the parameter order, from advertising first to resize last, so
            // code that iterates handlers sees the bridges in that order.
            List<BridgeHandler> handlers = new ArrayList<BridgeHandler>();
            handlers.add(advertisingHandler);
            handlers.add(playlistHandler);
            handlers.add(playbackHandler);
            handlers.add(audioHandler);
            handlers.add(bufferHandler);
            handlers.add(captionsHandler);
            handlers.add(controlsHandler);
            handlers.add(metadataHandler);
            handlers.add(qualityHandler);
            handlers.add(relatedHandler);
            handlers.add(sharingHandler);
            handlers.add(seekHandler);
            handlers.add(viewabilityHandler);
            handlers.add(volumeHandler);
            handlers.add(generalHandler);
            handlers.add(resizeHandler);

            this.handlers = handlers;
        }

    }

}
