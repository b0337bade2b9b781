/*
 * Binder-style interface that delivers a ControllerBinder together with a Bundle; each delivery
 * may throw RemoteException.
 */
package app.callbacks;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallback extends IInterface {
    void deliverResult(ControllerBinder pagerState, Bundle queryInfo) throws RemoteException;
}
