/*
 * Binder interface for logging an event, reading an event map, and registering a listener or
 * interceptor; MeasurementProxy sends these calls and MeasurementProxyStub serves them.
 */
package tagmanager2;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface MeasurementApi extends IInterface {
    Map getEventMap() throws RemoteException;

    void logEvent(long timestamp, Bundle params, String origin, String name);

    void registerInterceptor(EventInterceptor eventInterceptor);

    void registerListener(EventListener eventListener);
}
