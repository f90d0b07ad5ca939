// Replaces a library internal: the playback moment an event belongs to (no members used).
package unnamed;

public final class PlaybackEvent {
}
