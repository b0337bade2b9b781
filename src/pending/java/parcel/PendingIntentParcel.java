/*
 * Parcelable wrapping one PendingIntent, written as a single parcelable field 1 inside an object
 * header.
 */
package parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.executors.Image2;
import app.session2.ParcelCreator;

import parcelable.ParcelBase;

public final class PendingIntentParcel extends ParcelBase {
    public static final Parcelable.Creator<PendingIntentParcel> CREATOR = new ParcelCreator(23);
    public final PendingIntent pendingIntent;

    public PendingIntentParcel(PendingIntent intent) {
        pendingIntent = intent;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = Image2.beginObjectHeader(parcel, 20293);
        // The caller's flags are passed on so the PendingIntent is written under the same parcel
        // flags as its container.
        Image2.writeParcelableField(parcel, 1, pendingIntent, flags);
        Image2.finishObjectHeader(parcel, beginObjectHeader);
    }
}
