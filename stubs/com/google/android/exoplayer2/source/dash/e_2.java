// ExoPlayer's DASH emsg handler, a stand-in.
package com.google.android.exoplayer2.source.dash;

public interface e_2 {
    interface c_2 {
    }
}
