/*
 * Client proxy for the measurement binder interface. Each method writes its arguments and sends a
 * fixed transaction code: 2 logs an event, 11 fetches the event map, 21 registers an interceptor,
 * and 22 registers a listener. MeasurementProxyStub decodes the same codes and field orders.
 */
package tagmanager2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

import tagmanager.ParcelHelper;

import ipc.BaseProxy;

public final class MeasurementProxy extends BaseProxy implements MeasurementApi {
    public MeasurementProxy(IBinder binder) {
        super(binder, "com.google.android.gms.tagmanager.IMeasurementProxy", 1);
    }

    @Override // tagmanager2.MeasurementApi
    public final void logEvent(long timestamp, Bundle params, String origin, String name) {
        Parcel obtainParcel = obtainParcel();
        // Origin, name, bundle and timestamp are written in this order, which is exactly what the
        // stub reads for code 2.
        obtainParcel.writeString(origin);
        obtainParcel.writeString(name);
        ParcelHelper.writeParcelable(obtainParcel, params);
        obtainParcel.writeLong(timestamp);
        transact(obtainParcel, 2);
    }

    @Override // tagmanager2.MeasurementApi
    public final Map getEventMap() throws RemoteException {
        // The request parcel carries no arguments; the map is read with ParcelHelper.classLoader,
        // and the reply parcel is recycled once the map is out.
        Parcel transactForReply = transactForReply(obtainParcel(), 11);
        HashMap readHashMap = transactForReply.readHashMap(ParcelHelper.classLoader);
        transactForReply.recycle();
        return readHashMap;
    }

    @Override // tagmanager2.MeasurementApi
    public final void registerListener(EventListener eventListener) {
        Parcel obtainParcel = obtainParcel();
        // The listener goes across as a binder, so the far side can call back into it; the stub
        // turns it back into an EventListener.
        ParcelHelper.writeStrongInterface(obtainParcel, eventListener);
        transact(obtainParcel, 22);
    }

    @Override // tagmanager2.MeasurementApi
    public final void registerInterceptor(EventInterceptor eventInterceptor) {
        Parcel obtainParcel = obtainParcel();
        // The interceptor is sent as a binder with code 21, matching the stub's interceptor
        // branch.
        ParcelHelper.writeStrongInterface(obtainParcel, eventInterceptor);
        transact(obtainParcel, 21);
    }
}
