/*
 * Serves the measurement binder interface by decoding each transaction and forwarding it to the
 * AppMeasurement it was built with. An incoming listener or interceptor binder becomes its local
 * object when it lives in this process, and is otherwise wrapped in EventListenerProxy or
 * InterceptorProxy. Each is then wrapped in an adapter before registration, so later events flow
 * back out through those callbacks.
 */
package tagmanager2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.measurement.AppMeasurement;

import java.util.Map;

import tagmanager.ParcelHelper;
import tagmanager.RemoteBinder;

public final class MeasurementProxyStub extends RemoteBinder implements MeasurementApi {
    public final AppMeasurement measurement;

    public MeasurementProxyStub(AppMeasurement appMeasurement) {
        super("com.google.android.gms.tagmanager.IMeasurementProxy");
        measurement = appMeasurement;
    }

    @Override // tagmanager2.MeasurementApi
    public final void logEvent(long timestamp, Bundle params, String origin, String name) {
        // The arguments reach measurement.a.n in the same order logEvent receives them.
        measurement.a.n(timestamp, params, origin, name);
    }

    @Override // tagmanager.RemoteBinder
    public final boolean handleTransaction(int code, Parcel parcel, Parcel reply) {
        // Code 2 reads origin, name, bundle and timestamp, the order MeasurementProxy.logEvent
        // writes them, and checks for leftover data before logging.
        if (code == 2) {
            String origin = parcel.readString();
            String name = parcel.readString();
            Bundle bundle = (Bundle) ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
            long timestamp = parcel.readLong();
            ParcelHelper.checkNoRemainingData(parcel);
            logEvent(timestamp, bundle, origin, name);
            reply.writeNoException();
            return true;
        } else if (code == 11) {
            // Code 11 reads nothing from the request; the reply is the no-exception marker
            // followed by the map.
            Map eventMap = getEventMap();
            reply.writeNoException();
            reply.writeMap(eventMap);
            return true;
        } else if (code == 21) {
            IBinder interceptorBinder = parcel.readStrongBinder();
            // A null binder leaves the interceptor null, and that null is still passed to
            // registerInterceptor.
            EventInterceptor eventInterceptor = null;
            if (interceptorBinder != null) {
                // queryLocalInterface returns the object itself when the binder belongs to this
                // process, so same-process callers skip the proxy.
                IInterface localInterface = interceptorBinder.queryLocalInterface("com.google.android.gms.tagmanager.IMeasurementInterceptor");
                if (localInterface instanceof EventInterceptor) {
                    eventInterceptor = (EventInterceptor) localInterface;
                } else {
                    eventInterceptor = new InterceptorProxy(interceptorBinder);
                }
            }
            ParcelHelper.checkNoRemainingData(parcel);
            registerInterceptor(eventInterceptor);
            reply.writeNoException();
            return true;
        } else if (code != 22) {
            return false;
        } else {
            IBinder listenerBinder = parcel.readStrongBinder();
            // Same decoding as code 21, using the listener descriptor and EventListenerProxy for
            // remote binders.
            EventListener eventListener = null;
            if (listenerBinder != null) {
                IInterface localInterface = listenerBinder.queryLocalInterface("com.google.android.gms.tagmanager.IMeasurementEventListener");
                if (localInterface instanceof EventListener) {
                    eventListener = (EventListener) localInterface;
                } else {
                    eventListener = new EventListenerProxy(listenerBinder);
                }
            }
            ParcelHelper.checkNoRemainingData(parcel);
            registerListener(eventListener);
            reply.writeNoException();
            return true;
        }
    }

    @Override // tagmanager2.MeasurementApi
    public final Map getEventMap() {
        return measurement.a.q();
    }

    @Override // tagmanager2.MeasurementApi
    public final void registerListener(EventListener eventListener) {
        // Kind 0 makes the adapter forward each event to the listener, and any RemoteException
        // surfaces as IllegalStateException.
        EventCallbackAdapter eventCallbackAdapter = new EventCallbackAdapter(0, eventListener);
        measurement.a.c(eventCallbackAdapter);
    }

    @Override // tagmanager2.MeasurementApi
    public final void registerInterceptor(EventInterceptor eventInterceptor) {
        // The interceptor is wrapped with kind 0 before it is handed to measurement.a.m.
        EventInterceptorAdapter eventInterceptorAdapter = new EventInterceptorAdapter(0, eventInterceptor);
        measurement.a.m(eventInterceptorAdapter);
    }
}
