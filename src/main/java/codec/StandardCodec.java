/*
 * Turns values into bytes and back through pooled Parcels, using Parcel's own value format, so
 * decoding an encoded value gives back an equal one.
 */
package codec;

import android.os.Parcel;

import java.nio.ByteBuffer;

/** Encodes null, strings, numbers, booleans, lists and maps as marshalled Parcel values. */
public final class StandardCodec {
    public static final StandardCodec INSTANCE = new StandardCodec();

    public ByteBuffer encode(Object value) {
        Parcel parcel = Parcel.obtain();
        parcel.writeValue(value);
        byte[] bytes = parcel.marshall();
        // The parcel is recycled only after marshall has copied its data out.
        parcel.recycle();
        return ByteBuffer.wrap(bytes);
    }

    public Object decode(ByteBuffer message) {
        // Consumes every remaining byte, so the buffer's position ends at its limit.
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the position at the end; without rewinding, readValue would start past
        // the data.
        parcel.setDataPosition(0);
        Object value = parcel.readValue(StandardCodec.class.getClassLoader());
        parcel.recycle();
        return value;
    }
}
