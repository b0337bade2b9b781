/*
 * Parcelable holding a count and a flag. It writes an object header, field 1 as the count, field 2
 * as the flag encoded as an int, then closes the header.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.executors.Image2;
import app.session2.ParcelCreator;

import parcelable.ParcelBase;

public final class IntBoolParcel extends ParcelBase {
    public static final Parcelable.Creator<IntBoolParcel> CREATOR = new ParcelCreator(24);
    public final int count;
    public final boolean enabled;

    /**
     * Here the parameter order matches the field order, unlike BoolIntParcel, whose field
     * numbering is swapped.
     */
    public IntBoolParcel(int count, boolean enabled) {
        this.count = count;
        this.enabled = enabled;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = Image2.beginObjectHeader(parcel, 20293);
        Image2.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(count);
        Image2.writeFieldHeader(parcel, 2, 4);
        // true becomes 1 and false becomes 0; for example, count 3 with enabled false writes 3 and
        // then 0.
        parcel.writeInt(enabled ? 1 : 0);
        Image2.finishObjectHeader(parcel, beginObjectHeader);
    }
}
