/*
 * Status callback handed to loadContainer; onStatus can fail with RemoteException.
 */
package tagmanager;

import android.os.IInterface;
import android.os.RemoteException;

public interface ValueCallback extends IInterface {
  void onStatus(String msg, boolean flag) throws RemoteException;
}
