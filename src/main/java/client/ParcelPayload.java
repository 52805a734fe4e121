/*
 * Writes a bundle into a parcel behind ParcelHelper.MARKER, so a reader takes one int before the
 * bundle; flags is ignored.
 */
package client;

import android.os.Bundle;
import android.os.Parcel;

import parcels.ParcelHelper;

public class ParcelPayload {
    private final Bundle data;

    public ParcelPayload(Bundle data) {
        this.data = data;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(ParcelHelper.MARKER);
        parcel.writeBundle(data);
    }
}
