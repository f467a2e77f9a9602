// ExoPlayer's adaptation set, a stand-in.
package y2;

public interface b_2 {
}
