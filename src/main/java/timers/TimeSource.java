/*
 * Immutable holder of an int kind fixed by whoever creates it.
 */
package timers;

public class TimeSource {
    public final int kind;

    public TimeSource(int kind) {
        this.kind = kind;
    }
}
