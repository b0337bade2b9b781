/*
 * Holds token-related strings and two LinkInfo objects and writes them into an Android Parcel.
 * writeToParcel opens an object header and writes each string and nested Parcelable under its own
 * field number, 2 through 8. It then closes the header with the start position that
 * beginObjectHeader returned. CREATOR is the Parcelable factory that builds instances.
 */
package app.util3;

import android.os.Parcel;
import android.os.Parcelable;

import app.executors.Image2;
import app.parcel.AbstractParcelable;

public final class AuthParcelable extends AbstractParcelable {
    public static final Parcelable.Creator<AuthParcelable> CREATOR = new ParcelableCreator(12);
    public LinkInfo clientInfo;
    public String idToken;
    public String scope;
    public LinkInfo session;
    public String tokenType;
    public String accessToken;
    public String refreshToken;

    @Override     public final void writeToParcel(Parcel parcel, int i) {
        int start = Image2.beginObjectHeader(parcel, 20293);
        Image2.writeString(parcel, 2, accessToken);
        Image2.writeString(parcel, 3, refreshToken);
        Image2.writeString(parcel, 4, scope);
        Image2.writeString(parcel, 5, tokenType);
        Image2.writeString(parcel, 6, idToken);
        Image2.writeParcelable(parcel, 7, clientInfo, i);
        Image2.writeParcelable(parcel, 8, session, i);
        Image2.finishObjectHeader(parcel, start);
    }
}
