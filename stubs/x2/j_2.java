// ExoPlayer's chunk source, a stand-in.
package x2;

public interface j_2 {
}
