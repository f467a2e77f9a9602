// ExoPlayer's transfer listener, a stand-in.
package s3;

public interface p0_2 {
}
