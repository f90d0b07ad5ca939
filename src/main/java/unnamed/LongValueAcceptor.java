/*
 * Listener action that forwards its stored event and three values to a PlaybackListener's
 * onMetrics call.
 */
package unnamed;

public final class LongValueAcceptor implements ListenerAction {
    public final PlaybackEvent target;

    public final int intValue;
    public final long longValue1;
    public final long longValue2;

    public LongValueAcceptor(PlaybackEvent target, int intValue, long longValue1, long longValue2) {
        this.target = target;
        this.intValue = intValue;
        this.longValue1 = longValue1;
        this.longValue2 = longValue2;
    }

    /**
     * The listener must be a PlaybackListener, or the cast throws ClassCastException.
     */
    @Override
    public final void accept(Object listener) {
        ((PlaybackListener) listener).onMetrics(target, intValue, longValue1, longValue2);
    }
}
