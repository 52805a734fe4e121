/*
 * Loadable source whose track groups must be set before use; ensurePrepared throws
 * IllegalStateException while they are null.
 */
package hls;

import media.LoadableSource;
import media.TrackGroupList;

public class StreamWrapper implements LoadableSource {
    public TrackGroupList trackGroups;

    public void ensurePrepared() {
        if (trackGroups == null) {
            throw new IllegalStateException("Not prepared");
        }
    }
}
