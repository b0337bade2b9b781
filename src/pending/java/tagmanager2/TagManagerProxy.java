/*
 * Client proxy for the tag manager API. Both calls send binder interfaces for an ObjectWrapper, a
 * MeasurementApi and a CustomEvaluator, so the far side can call back through them. initialize
 * uses transaction code 1, and previewIntent uses code 3 with an Intent in front.
 */
package tagmanager2;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import tagmanager.ParcelHelper;

import ipc.BaseProxy;

import wrapper.ObjectWrapper;

public final class TagManagerProxy extends BaseProxy implements TagManagerApi {
    public TagManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.tagmanager.ITagManagerApi", 1);
    }

    @Override // tagmanager2.TagManagerApi
    public final void initialize(ObjectWrapper objectWrapper, MeasurementApi measurementApi, CustomEvaluator customEvaluator) {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeStrongInterface(obtainParcel, objectWrapper);
        ParcelHelper.writeStrongInterface(obtainParcel, measurementApi);
        ParcelHelper.writeStrongInterface(obtainParcel, customEvaluator);
        transact(obtainParcel, 1);
    }

    @Override // tagmanager2.TagManagerApi
    public final void previewIntent(Intent intent, ObjectWrapper objectWrapper, ObjectWrapper secondWrapper, MeasurementApi measurementApi, CustomEvaluator customEvaluator) {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeParcelable(obtainParcel, intent);
        ParcelHelper.writeStrongInterface(obtainParcel, objectWrapper);
        ParcelHelper.writeStrongInterface(obtainParcel, secondWrapper);
        ParcelHelper.writeStrongInterface(obtainParcel, measurementApi);
        ParcelHelper.writeStrongInterface(obtainParcel, customEvaluator);
        transact(obtainParcel, 3);
    }
}
