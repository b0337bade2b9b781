/*
 * Base for local binder services: the constructor registers the object under its descriptor, and
 * onTransact checks the caller's descriptor token for user codes, then hands every code that super
 * does not consume to handleTransaction.
 */
package tagmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteBinder extends Binder implements IInterface {
  public RemoteBinder(String interfaceDescriptor) {
    this.attachInterface(this, interfaceDescriptor);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Codes above the user range are system transactions handled by Binder itself
    if (code > 0xFFFFFF) {
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }
    } else {
      // Throws if the parcel's interface token does not match this descriptor.
      data.enforceInterface(getInterfaceDescriptor());
    }
    return handleTransaction(code, data, reply);
  }

  public abstract boolean handleTransaction(int code, Parcel data, Parcel reply) throws RemoteException;
}
