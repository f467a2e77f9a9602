/*
 * Declares the chunk source contract for DASH playback. The nested factory builds a source for one
 * period, with its adaptation sets, track selection, track type and playback options. The built
 * source is then given new track selections and manifest refreshes through the two update methods.
 */
package com.google.android.exoplayer2.source.dash;

import java.util.List;

import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import com.google.android.exoplayer2.upstream.LoaderErrorThrower;
import com.google.android.exoplayer2.upstream.TransferListener;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.analytics.PlayerId;

import com.google.android.exoplayer2.source.chunk.ChunkSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;

/**
 * DASH流的块来源。
 */
public interface DashChunkSource extends ChunkSource {
    /**
     * 创建了{@link DashChunkSource}的实例。
     */
    interface Factory {
        /**
         * 创建一个{@link DashChunkSource}。
         */
        DashChunkSource createDashChunkSource(
                LoaderErrorThrower manifestLoaderErrorThrower,
                DashManifest manifest,
                BaseUrlExclusionList baseUrlExclusionList,
                int periodIndex,
                int[] adaptationSetIndices,
                ExoTrackSelection trackSelection,
                int trackType,
                long elapsedRealtimeOffsetMs,
                boolean enableEventMessageTrack,
                List<Format> closedCaptionFormats,
                PlayerEmsgHandler.PlayerTrackEmsgHandler playerEmsgCallback,
                TransferListener transferListener,
                PlayerId playerId);
    }

    /**
     * Gives the source a new track selection to use in place of the one it was built with.
     */
    void updateTrackSelection(ExoTrackSelection trackSelection);

    /**
     * Passes a refreshed manifest; periodIndex says which period of that manifest this source
     * serves.
     */
    void updateManifest(DashManifest newManifest, int periodIndex);
}
