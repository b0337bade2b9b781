/*
 * Sends a container load result across a binder to a remote callback.
 */
package tagmanager;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseProxy;

public final class LoadCallbackProxy extends BaseProxy implements ValueCallback {
    @Override
    public final void onStatus(String containerId, boolean success) throws RemoteException {
        Parcel p = obtainParcel();
        ClassLoader loader = ParcelUtils.classLoader;
        // The receiver must read the success int before the container id string.
        p.writeInt(success ? 1 : 0);
        p.writeString(containerId);
        try {
            // Code 1 with flag 1 is a one-way call, so no reply parcel is used; the parcel is
            // recycled even if transact throws.
            this.remote.transact(1, p, null, 1);
        } finally {
            p.recycle();
        }
    }

    public LoadCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.tagmanager.internal.ITagManagerLoadContainerCallback", 1);
    }
}
