/*
 * Binder interface with one remote method that receives an array of table names and may throw
 * RemoteException when the call crosses processes.
 */
package app.dispatch8;

import android.os.IInterface;
import android.os.RemoteException;

public interface MultiInstanceCallback extends IInterface {
    /**
     * replace turns every '$' into '.', so DESCRIPTOR holds the dotted interface name.
     */
    public static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    void onInvalidation(String[] tables) throws RemoteException;
}
