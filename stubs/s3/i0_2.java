// ExoPlayer's loader error thrower, a stand-in.
package s3;

public interface i0_2 {
}
