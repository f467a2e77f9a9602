package com.google.android.exoplayer2.source.dash;

import java.util.List;

import q3.t_2;

import s3.i0_2;
import s3.p0_2;

import t1.s1_2;

import u1.v1_2;

import x2.j_2;

/**
 * DASH流的块来源。
 */
public interface DashChunkSource extends j_2 {
    /**
     * 创建了{@link DashChunkSource}的实例。
     */
    interface Factory {
        /**
         * 创建一个{@link DashChunkSource}。
         */
        DashChunkSource a(
                i0_2 manifestLoaderErrorThrower,
                z2.c_2 manifest,
                y2.b_2 adaptationSet,
                int periodIndex,
                int[] adaptationSetIndices,
                t_2 trackSelection,
                int trackType,
                long elapsedRealtimeOffsetMs,
                boolean enableEventMessageTrack,
                List<s1_2> closedCaptionFormats,
                e_2.c_2 playerEmsgCallback,
                p0_2 transferListener,
                v1_2 firstPeriodId);
    }

    void c(t_2 trackSelection);

    void i(z2.c_2 newManifest, int periodIndex);
}
