// ExoPlayer's player view, a stand-in: it draws no video.
package com.google.android.exoplayer2.ui;

public class StyledPlayerView extends android.view.View {
    public StyledPlayerView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(t1.s_2 player) {
    }
}
