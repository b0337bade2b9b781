/*
 * Client-side binder proxy for the trigger-URI callback: onTriggerUris writes the list into a
 * parcel and sends it through BaseProxy's transaction helper, under the named interface
 * descriptor.
 */
package app.analytics2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseProxy;

import java.util.List;

public final class TriggerUrisCallbackProxy extends BaseProxy implements TriggerUrisCallback {
    public TriggerUrisCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.internal.ITriggerUrisCallback", 2);
    }

    @Override
    public final void onTriggerUris(List list) throws RemoteException {
        Parcel parcel = obtainParcel();
        // writeTypedList requires the elements to be Parcelable.
        parcel.writeTypedList(list);
        sendTransaction(parcel);
    }
}
