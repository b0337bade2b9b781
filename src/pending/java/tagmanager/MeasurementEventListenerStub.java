/*
 * Binder stub that receives measurement events from another process and queues each one on the
 * container's executor as an EventTask in mode 1. Transaction code 1 is read as origin, event
 * name, bundle and timestamp, then dispatched to onEvent. Any other code returns false as
 * unhandled.
 */
package tagmanager;

import android.os.Bundle;
import android.os.Parcel;

import tagmanager2.EventListener;

public final class MeasurementEventListenerStub extends RemoteBinder implements EventListener {
    public final Container container;

    public MeasurementEventListenerStub(Container container) {
        super("com.google.android.gms.tagmanager.IMeasurementEventListener");
        this.container = container;
    }

    @Override // tagmanager2.EventListener
    public final void onEvent(long timestamp, Bundle bundle, String origin, String eventName) {
        // Events whose origin already ends in +gtm are dropped. Forwarded events get +gtm appended
        // to their origin, which keeps an event already tagged here from being forwarded again.
        // The untagged origin is passed along too.
        if (origin.endsWith("+gtm")) {
            return;
        }
        EventTask eventTask = new EventTask(this, eventName, bundle, origin.concat("+gtm"), timestamp, origin, 1);
        this.container.executor.execute(eventTask);
    }

    @Override // tagmanager.RemoteBinder
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        String origin = data.readString();
        String eventName = data.readString();
        Bundle bundle = (Bundle) ParcelUtils.readTypedObject(data, Bundle.CREATOR);
        long timestamp = data.readLong();
        // The reads must follow the sender's write order exactly. The reply records no exception
        // only after the event has been queued.
        ParcelUtils.enforceNoDataAvail(data);
        onEvent(timestamp, bundle, origin, eventName);
        reply.writeNoException();
        return true;
    }
}
