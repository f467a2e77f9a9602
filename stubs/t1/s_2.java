// ExoPlayer's player, a stand-in handing on to the framework's MediaPlayer.
package t1;

import android.content.Context;

public class s_2 extends android.media.MediaPlayer {
    private Context context;
    private boolean playWhenReady;
    private boolean prepared;

    public static class b_2 {
        private final s_2 player = new s_2();

        public b_2(Context context) {
            player.context = context;
        }

        public s_2 g() {
            return player;
        }
    }

    public void k0(a2_2 mediaItem) {
        try {
            setDataSource(context, mediaItem.uri);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void g() {
        setOnPreparedListener(player -> {
            prepared = true;
            m(playWhenReady);
        });
        prepareAsync();
    }

    public void m(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (prepared && playWhenReady) {
            start();
        } else if (prepared) {
            pause();
        }
    }

    public int z() {
        return prepared ? 3 : 1;
    }

    public void a() {
        release();
    }
}
