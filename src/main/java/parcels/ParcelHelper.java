/*
 * Constants for parcel payloads; ParcelPayload writes MARKER first.
 */
package parcels;

public final class ParcelHelper {
    /** The header that starts a written payload. */
    public static final int MARKER = 0x5041594C;
}
