// ExoPlayer's player id, a stand-in.
package u1;

public interface v1_2 {
}
