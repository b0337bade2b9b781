/*
 * Receiving side of the upload-batches callback. Incoming binder calls arrive in g, which
 * unparcels an UploadBatchesResult for code 2 and passes it to onUploadBatches. That method logs
 * the batch count, stores the result in the shared AtomicReference and wakes all threads waiting
 * on that reference's monitor. A caller holding the same reference can therefore block until the
 * service replies.
 */
package app.analytics2;

import android.os.Parcel;

import java.util.concurrent.atomic.AtomicReference;

public final class UploadBatchesCallbackStub extends com.google.android.gms.internal.measurement.x_2 implements UploadBatchesCallback {
    public final AtomicReference result;
    public final UploadHost owner;

    public UploadBatchesCallbackStub(UploadHost uploadHost, AtomicReference atomicReference) {
        super("com.google.android.gms.measurement.internal.IUploadBatchesCallback");
        this.result = atomicReference;
        this.owner = uploadHost;
    }

    @Override // app.analytics2.UploadBatchesCallback
    public final void onUploadBatches(UploadBatchesResult result) {
        AtomicReference atomicReference = this.result;
        // set and notifyAll run under the reference's monitor, which notifyAll requires; a waiter
        // checking the value under the same lock cannot miss the update.
        synchronized (atomicReference) {
            MeasurementManager2 managerFor = (MeasurementManager2) this.owner.manager;
            Logger2 logger = managerFor.logger;
            MeasurementManager2.checkInitialized(logger);
            logger.verbose.log("[sgtm] Got upload batches from service. count", result.batches.size());
            atomicReference.set(result);
            atomicReference.notifyAll();
        }
    }

    @Override // com.google.android.gms.internal.measurement.x_2
    public final boolean g(int code, Parcel data, Parcel reply) {
        if (code == 2) {
            UploadBatchesResult result = (UploadBatchesResult)
                    com.google.android.gms.internal.measurement.y_2.b(data, UploadBatchesResult.CREATOR);
            com.google.android.gms.internal.measurement.y_2.f(data);
            onUploadBatches(result);
            return true;
        }
        // Any other code is reported as not handled here.
        return false;
    }
}
