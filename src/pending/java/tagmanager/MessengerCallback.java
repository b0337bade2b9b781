/*
 * Handler callback whose behaviour is chosen by kind, with owner cast to the type that kind
 * expects. Kind 0 handles pings: a message with what 1 carrying the shared ping token refreshes
 * the holder and posts another delayed ping until the holder reports it is complete. Kind 1
 * matches an IPC reply to a pending request by the id in arg1. It removes that request under the
 * client's lock, then finishes or fails it from the reply bundle.
 */
package tagmanager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.collections.CollectionHolder;
import app.holder2.PingScheduler;
import com.google.android.gms.cloudmessaging.zzt;
import ipc.IpcRequest;
import ipc.MessengerIpcClient;

public final class MessengerCallback implements Handler.Callback {
    public final int kind;
    public final Object owner;

    public MessengerCallback(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                // Only what 1 carrying the exact ListFactoryHolder.pingToken triggers a refresh;
                // any other message is still consumed, because the case returns true.
                if (message.what == 1 && ListFactoryHolder.pingToken.equals(message.obj)) {
                    PingScheduler pingScheduler = (PingScheduler) this.owner;
                    ListFactoryHolder holder = (ListFactoryHolder) pingScheduler.second;
                    holder.refresh();
                    // Reposting only while the holder is incomplete ends the chain of delayed
                    // pings once isComplete returns true.
                    if (!holder.isComplete()) {
                        pingScheduler.postDelayed();
                    }
                }
                return true;
            case 1:
                return handleResponse(message);
            default:
                if (message.what != 0) {
                    return false;
                }
                CollectionHolder collectionHolder = (CollectionHolder) this.owner;
                if (message.obj != null) {
                    throw new ClassCastException();
                }
                synchronized (collectionHolder.lock) {
                    throw new NullPointerException();
                }
        }
    }

    private final boolean handleResponse(Message message) {
        // arg1 carries the request id that keys pendingRequests; an unknown id is logged and the
        // message is still consumed.
        int i = message.arg1;
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            Log.d("MessengerIpcClient", "Received response to request: " + i);
        }
        MessengerIpcClient messengerIpcClient = (MessengerIpcClient) this.owner;
        IpcRequest ipcRequest;
        // Lookup, removal and checkIdle happen as one step under the client's monitor, while
        // completing the request runs after the lock is released.
        synchronized (messengerIpcClient) {
            ipcRequest = (IpcRequest) messengerIpcClient.pendingRequests.get(i);
            if (ipcRequest == null) {
                Log.w("MessengerIpcClient", "Received response for unknown request: " + i);
                return true;
            }
            messengerIpcClient.pendingRequests.remove(i);
            messengerIpcClient.checkIdle();
        }
        Bundle data = message.getData();
        // An "unsupported" flag fails the request whatever its type.
        if (data.getBoolean("unsupported", false)) {
            ipcRequest.fail(new zzt("Not supported by GmsCore", null));
        } else {
            int i2 = ipcRequest.type;
            // Type 0 requests finish with null only when "ack" is true. Other types finish with
            // the "data" bundle, or with Bundle.EMPTY when it is absent, so finish never receives
            // null on that path.
            if (i2 == 0) {
                if (data.getBoolean("ack", false)) {
                    ipcRequest.finish(null);
                } else {
                    ipcRequest.fail(new zzt("Invalid response to one way request", null));
                }
            } else {
                Bundle bundle = data.getBundle("data");
                if (bundle == null) {
                    bundle = Bundle.EMPTY;
                }
                ipcRequest.finish(bundle);
            }
        }
        return true;
    }
}
