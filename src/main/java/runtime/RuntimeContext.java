/*
 * Bundles an Android context with a clock source and a time source, all fixed at construction;
 * DispatchHolder kind 12 builds one with both sources of kind 9.
 */
package runtime;

import android.content.Context;

import clocks.ClockSource;
import timers.TimeSource;

public class RuntimeContext {
    public final Context context;
    public final ClockSource clockSource;
    public final TimeSource timeSource;

    public RuntimeContext(Context context, ClockSource clockSource, TimeSource timeSource) {
        this.context = context;
        this.clockSource = clockSource;
        this.timeSource = timeSource;
    }
}
