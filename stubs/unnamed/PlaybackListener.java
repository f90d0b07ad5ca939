// Replaces a library internal: a listener of playback metrics.
package unnamed;

public interface PlaybackListener {
    void onMetrics(PlaybackEvent event, int count, long first, long second);
}
