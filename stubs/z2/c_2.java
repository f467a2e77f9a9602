// ExoPlayer's DASH manifest, a stand-in.
package z2;

public interface c_2 {
}
