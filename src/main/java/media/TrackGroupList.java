/*
 * Read-only view over an array of track groups; the array is stored, not copied, and get throws
 * ArrayIndexOutOfBoundsException outside 0 to length - 1.
 */
package media;

import common.TrackGroup;

public class TrackGroupList {
    public final int length;
    private final TrackGroup[] groups;

    public TrackGroupList(TrackGroup[] groups) {
        this.groups = groups;
        this.length = groups.length;
    }

    public TrackGroup get(int index) {
        return groups[index];
    }
}
