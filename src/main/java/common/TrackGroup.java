package common;

/** A group of tracks. */
public class TrackGroup {
}
