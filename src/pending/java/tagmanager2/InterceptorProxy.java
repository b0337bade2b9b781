/*
 * Client proxy for a remote event interceptor. onEvent writes origin, name, bundle and timestamp
 * in that order and sends them with transaction code 2.
 */
package tagmanager2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import tagmanager.ParcelHelper;

import ipc.BaseProxy;

public final class InterceptorProxy extends BaseProxy implements EventInterceptor {
    public InterceptorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.tagmanager.IMeasurementInterceptor", 1);
    }

    @Override // tagmanager2.EventInterceptor
    public final void onEvent(long timestamp, Bundle params, String origin, String name) {
        Parcel obtainParcel = obtainParcel();
        // The write order differs from the parameter order; the receiving side must read origin,
        // name, bundle and then timestamp.
        obtainParcel.writeString(origin);
        obtainParcel.writeString(name);
        ParcelHelper.writeParcelable(obtainParcel, params);
        obtainParcel.writeLong(timestamp);
        transact(obtainParcel, 2);
    }
}
