// ExoPlayer's format, a stand-in.
package t1;

public interface s1_2 {
}
