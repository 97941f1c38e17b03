/*
 * Event loop base that carries an unconfined flag and a use counter.
 */
package runtime;

public abstract class EventLoopBase extends CoroutineContextElement {
    public boolean isUnconfined;
    public long useCount;

    public final long incrementDelta(boolean unconfined) {
        // An unconfined use weighs 2^32 and any other use weighs 1. Summed into one long, the two
        // counts fall in its high and low 32 bits.
        return unconfined ? 4294967296L : 1L;
    }
}
