// ExoPlayer's media item, a stand-in: the URI that the player opens.
package t1;

public class a2_2 {
    android.net.Uri uri;

    public static a2_2 f(String uri) {
        a2_2 mediaItem = new a2_2();
        mediaItem.uri = android.net.Uri.parse(uri);
        return mediaItem;
    }
}
