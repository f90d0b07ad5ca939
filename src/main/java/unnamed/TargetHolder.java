package unnamed;

/**
 * Holds an event and only casts the listener it is applied to.
 */
public final class TargetHolder implements ListenerAction {
    public final PlaybackEvent target;

    public TargetHolder(PlaybackEvent target, int value) {
        this.target = target;
    }

    @Override
    public final void accept(Object listener) {
        PlaybackListener playbackListener = (PlaybackListener) listener;
    }
}
