/*
 * Implements a binder service that decodes incoming transactions and moves the work onto an
 * executor created from the context. Container loads and event pushes are queued as tasks that
 * read this object's fields. Shutdown clears the container map that load tasks fill, so a later
 * load for the same id builds a new container. The shared ContainerConfig supplies what each new
 * container is built from.
 */
package tagmanager;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import scheduling.EventTask;
import app.tasks.TaskRunnable;
import tagmanager2.CustomEvaluator;
import tagmanager2.MeasurementApi;

public final class TagManagerService extends RemoteBinder implements ITagManagerService {
    public final MeasurementApi platformInfo;
    public final HashMap containers;
    public final ContainerConfig config;
    public final ExecutorService executor;
    public final Context context;

    @Override
    public final void pushEvent(String eventName, Bundle params, String origin, long timeMillis, boolean flag) {
        // The millisecond time is turned into a Date, and the event carries the measurement API
        // given at construction.
        this.executor.execute(new EventTask(this, new MeasurementEvent(eventName, params, origin, new Date(timeMillis), flag, this.platformInfo), 4));
    }

    @Override
    public final void flush() {
        this.executor.execute(new TaskRunnable(5, this));
    }

    @Override
    public final void loadContainer(String containerId, String containerVersion, String extra, ValueCallback callback) {
        this.executor.execute(new ContainerLoadTask(this, containerId, containerVersion, extra, callback, 0));
    }

    @Override
    public final boolean handleTransaction(int code, Parcel parcel, Parcel reply) {
        // Codes 1 and 2 both load a container and differ only in whether a callback binder follows
        // the three strings; code 3 shuts down, 101 pushes an event and 102 flushes.
        switch (code) {
            case 1:
            case 2: {
                ValueCallback callback = null;
                if (code != 1) {
                    String containerId = parcel.readString();
                    String containerVersion = parcel.readString();
                    String extra = parcel.readString();
                    // A null binder leaves callback null. A binder from this process is used
                    // directly through its local interface; otherwise calls go through a
                    // LoadCallbackProxy.
                    IBinder binder = parcel.readStrongBinder();
                    if (binder != null) {
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.tagmanager.internal.ITagManagerLoadContainerCallback");
                        if (localInterface instanceof ValueCallback) {
                            callback = (ValueCallback) localInterface;
                        } else {
                            callback = new LoadCallbackProxy(binder);
                        }
                    }
                    // Called once every field has been read, so it always precedes the dispatch.
                    ParcelUtils.checkNoTrailingData(parcel);
                    loadContainer(containerId, containerVersion, extra, callback);
                    break;
                } else {
                    String containerId = parcel.readString();
                    String containerVersion = parcel.readString();
                    String extra = parcel.readString();
                    ParcelUtils.checkNoTrailingData(parcel);
                    loadContainer(containerId, containerVersion, extra, null);
                    break;
                }
            }
            case 3: {
                shutdown();
                break;
            }
            case 101: {
                String eventName = parcel.readString();
                // Field order must match the sender: name, optional bundle, origin, time, then the
                // flag.
                Bundle bundle = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                String origin = parcel.readString();
                long timeMillis = parcel.readLong();
                boolean flag = ParcelUtils.readBoolean(parcel);
                ParcelUtils.checkNoTrailingData(parcel);
                pushEvent(eventName, bundle, origin, timeMillis, flag);
                break;
            }
            case 102: {
                flush();
                break;
            }
            default: {
                // Unknown codes return false and write nothing to the reply.
                return false;
            }
        }
        // For loads, events and flushes the work is only queued, so errors in it never reach this
        // reply.
        reply.writeNoException();
        return true;
    }

    @Override
    public final void shutdown() {
        this.containers.clear();
    }

    public TagManagerService(Context context, MeasurementApi measurementApi, CustomEvaluator customEvaluator) {
        super("com.google.android.gms.tagmanager.internal.ITagManagerService");
        // Starts with capacity 1 and is keyed by container id.
        this.containers = new HashMap(1);
        ContainerConfig containerConfig = new ContainerConfig(context, measurementApi, customEvaluator);
        this.executor = MeasureScope.createExecutor(context);
        this.platformInfo = measurementApi;
        this.config = containerConfig;
        this.context = context;
    }

    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }
}
