/*
 * Client proxy for a remote event listener. onEvent writes origin, name, bundle and timestamp in
 * that order and sends them with transaction code 1.
 */
package tagmanager2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import tagmanager.ParcelHelper;

import ipc.BaseProxy;

public final class EventListenerProxy extends BaseProxy implements EventListener {
    public EventListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.tagmanager.IMeasurementEventListener", 1);
    }

    @Override // tagmanager2.EventListener
    public final void onEvent(long timestamp, Bundle params, String origin, String name) {
        Parcel obtainParcel = obtainParcel();
        // The write order differs from the parameter order; the receiving side must read origin,
        // name, bundle and then timestamp.
        obtainParcel.writeString(origin);
        obtainParcel.writeString(name);
        ParcelHelper.writeParcelable(obtainParcel, params);
        obtainParcel.writeLong(timestamp);
        transact(obtainParcel, 1);
    }
}
