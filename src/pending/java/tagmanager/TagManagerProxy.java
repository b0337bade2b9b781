/*
 * Client side of the remote tag service: each method writes its arguments into a parcel in a fixed
 * order and sends it with its own transaction code, 101, 102, 2 or 3.
 */
package tagmanager;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import ipc.BaseProxy;

public final class TagManagerProxy extends BaseProxy implements ITagManagerService {
  public TagManagerProxy(IBinder binder) {
    super(binder, "com.google.android.gms.tagmanager.internal.ITagManagerService", 1);
  }

  @Override
  public final void pushEvent(String eventName, Bundle bundle, String tag, long timestamp, boolean flag) {
    Parcel parcel = obtainParcel();
    // The write order must match the order the receiving side reads, or every later field is
    // misread.
    parcel.writeString(eventName);
    ParcelUtils.writeBundle(parcel, bundle);
    parcel.writeString(tag);
    parcel.writeLong(timestamp);
    // Booleans travel as int 1 or 0.
    parcel.writeInt(flag ? 1 : 0);
    transactAndRecycle(parcel, 101);
  }

  @Override
  public final void flush() {
    Parcel parcel = obtainParcel();
    transactAndRecycle(parcel, 102);
  }

  @Override
  public final void loadContainer(String containerId, String version, String traceIdentifier, ValueCallback valueCallback) {
    Parcel parcel = obtainParcel();
    parcel.writeString(containerId);
    parcel.writeString(version);
    parcel.writeString(traceIdentifier);
    ParcelUtils.writeCallback(parcel, valueCallback);
    transactAndRecycle(parcel, 2);
  }

  @Override
  public final void shutdown() {
    Parcel parcel = this.obtainParcel();
    this.transactAndRecycle(parcel, 3);
  }
}
