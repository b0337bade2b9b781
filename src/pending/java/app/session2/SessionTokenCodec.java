/*
 * Static helpers that put a session token into a Bundle and read it back, and that check a list of
 * encoded certificates. The token sits in a nested Bundle under a fixed key, wrapped in a
 * ParcelImpl stored under "a". Reading gives up and returns null on any runtime failure.
 * Certificate parsing keeps the list order and reports the position of the first bad entry.
 */
package app.session2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import app.cert.EncodedCertificate;

import app.di.FormatUtils;

import java.text.ParseException;
import java.util.LinkedList;
import java.util.List;

public abstract class SessionTokenCodec {
    public static SessionToken readSessionToken(Bundle bundle) {
        try {
            Bundle bundle2 = (Bundle) bundle.getParcelable("android.support.v4.media.session.SESSION_TOKEN2");
            if (bundle2 != null) {
                // Sets the class loader before reading, so the nested Bundle can rebuild the
                // ParcelImpl stored inside it.
                bundle2.setClassLoader(SessionTokenCodec.class.getClassLoader());
                Parcelable parcelable = bundle2.getParcelable("a");
                if (!(parcelable instanceof ParcelImpl)) {
                    // This is caught just below, so a wrong value gives null like a missing one
                    // does.
                    throw new IllegalArgumentException("Invalid parcel");
                }
                return ((ParcelImpl) parcelable).mParcel;
            }
        } catch (RuntimeException unused) {
        }
        return null;
    }

    public static void writeSessionToken(Bundle bundle, SessionToken sessionToken) {
        // A null token leaves the bundle unchanged, so a later read returns null.
        if (sessionToken == null) {
            return;
        }
        Bundle bundle2 = new Bundle();
        bundle2.putParcelable("a", new ParcelImpl(sessionToken));
        bundle.putParcelable("android.support.v4.media.session.SESSION_TOKEN2", bundle2);
    }

    public static LinkedList parseCertificates(List list) throws ParseException {
        // A null list gives null, while an empty list gives an empty LinkedList.
        if (list == null) {
            return null;
        }
        LinkedList linkedList = new LinkedList();
        for (int i = 0; i < list.size(); i++) {
            Object obj = list.get(i);
            if (obj == null) {
                throw new ParseException(FormatUtils.format(i, "The X.509 certificate at position ", " must not be null"), 0);
            }
            if (!(obj instanceof String)) {
                throw new ParseException(FormatUtils.format(i, "The X.509 certificate at position ", " must be encoded as a Base64 string"), 0);
            }
            // Entries are checked in order, so the first null or non-String entry stops parsing
            // with its index in the message.
            linkedList.add(new EncodedCertificate((String) obj));
        }
        return linkedList;
    }
}
