/*
 * Declares the two calls a binder peer answers by name: one returns a computed string, the other
 * runs an action with a parameter map.
 */
package tagmanager2;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.HashMap;

public interface CustomEvaluator extends IInterface {
    void executeAction(String name, HashMap parameters);

    String evaluate(String name, HashMap parameters) throws RemoteException;
}
