/*
 * Parcelable holding a flag and a count. It writes an object header, then field 1 as the flag
 * encoded as an int, then field 2 as the count, and finally closes the header.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.executors.Image2;
import app.session2.ParcelCreator;

import parcelable.ParcelBase;

public final class BoolIntParcel extends ParcelBase {
    public static final Parcelable.Creator<BoolIntParcel> CREATOR = new ParcelCreator(22);
    public final boolean enabled;
    public final int count;

    /**
     * The constructor takes count first, but the flag is written as field 1, so the reading side
     * must follow the field numbers, not this parameter order.
     */
    public BoolIntParcel(int count, boolean enabled) {
        this.enabled = enabled;
        this.count = count;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = Image2.beginObjectHeader(parcel, 20293);
        Image2.writeFieldHeader(parcel, 1, 4);
        // true is written as 1 and false as 0; for example, enabled true with count 3 writes 1 and
        // then 3.
        parcel.writeInt(enabled ? 1 : 0);
        Image2.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(count);
        Image2.finishObjectHeader(parcel, beginObjectHeader);
    }
}
