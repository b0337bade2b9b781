/*
 * Binder stub for intercepted measurement events: transaction code 2 is read as origin, event
 * name, bundle and timestamp. Each event is queued on the container's executor as an EventTask in
 * mode 0, with +gtm appended to the origin. Unlike the listener stub, it does not skip origins
 * that already end in +gtm.
 */
package tagmanager;

import android.os.Bundle;
import android.os.Parcel;

import tagmanager2.EventInterceptor;

public final class MeasurementInterceptorStub extends RemoteBinder implements EventInterceptor {
    public final Container container;

    public MeasurementInterceptorStub(Container container) {
        super("com.google.android.gms.tagmanager.IMeasurementInterceptor");
        this.container = container;
    }

    @Override // tagmanager2.EventInterceptor
    public final void onEvent(long timestamp, Bundle bundle, String origin, String eventName) {
        // String.valueOf turns a null origin into the text null, so the concat cannot throw. The
        // raw origin is also passed on unchanged.
        String valueOf = String.valueOf(origin);
        this.container.executor.execute(new EventTask(this, eventName, bundle, valueOf.concat("+gtm"), timestamp, origin, 0));
    }

    @Override // tagmanager.RemoteBinder
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
        if (code != 2) {
            return false;
        }
        String origin = data.readString();
        String eventName = data.readString();
        Bundle bundle = (Bundle) ParcelUtils.readTypedObject(data, Bundle.CREATOR);
        long timestamp = data.readLong();
        ParcelUtils.enforceNoDataAvail(data);
        onEvent(timestamp, bundle, origin, eventName);
        reply.writeNoException();
        return true;
    }
}
