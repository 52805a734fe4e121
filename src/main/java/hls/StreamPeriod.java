/*
 * State for preparing several stream wrappers together: pendingCount counts wrappers still to
 * finish, and trackGroups is filled in later by the code driving preparation.
 */
package hls;

import media.TrackGroupList;

public class StreamPeriod {
    public final Callback callback;
    public final StreamWrapper[] wrappers;
    public int pendingCount;
    public TrackGroupList trackGroups;

    public StreamPeriod(Callback callback, StreamWrapper[] wrappers) {
        this.callback = callback;
        this.wrappers = wrappers;
        // Starts at the wrapper count, e.g. 2 for two wrappers.
        this.pendingCount = wrappers.length;
    }

    /** Handed in by the caller. */
    public interface Callback {
        void onPrepared(StreamPeriod period);

        void onContinueLoading(StreamPeriod period);
    }
}
