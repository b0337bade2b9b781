/*
 * Holds a key string and a value string and writes them into a Parcel inside an object header, as
 * field numbers 2 and 3. CREATOR builds instances.
 */
package app.util3;

import android.os.Parcel;
import android.os.Parcelable;

import app.executors.Image2;
import app.parcel.AbstractParcelable;

public final class StringPairParcelable extends AbstractParcelable {
    public static final Parcelable.Creator<StringPairParcelable> CREATOR = new ParcelableCreator(4);
    public String key;
    public String value;

    @Override     public final void writeToParcel(Parcel parcel, int i) {
        int start = Image2.beginObjectHeader(parcel, 20293);
        Image2.writeString(parcel, 2, key);
        Image2.writeString(parcel, 3, value);
        Image2.finishObjectHeader(parcel, start);
    }
}
