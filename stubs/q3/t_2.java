// ExoPlayer's track selection, a stand-in.
package q3;

public interface t_2 {
}
