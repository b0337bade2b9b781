/*
 * Declares the remote tag service calls, which TagManagerProxy implements by writing each call's
 * arguments into a parcel and sending a transaction.
 */
package tagmanager;

import android.os.Bundle;
import android.os.IInterface;

public interface ITagManagerService extends IInterface {
  void pushEvent(String eventName, Bundle bundle, String tag, long timestamp, boolean flag);

  void flush();

  void loadContainer(String containerId, String version, String traceIdentifier, ValueCallback valueCallback);

  void shutdown();
}
