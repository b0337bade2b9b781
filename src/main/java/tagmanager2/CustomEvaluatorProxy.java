/*
 * Client side of the evaluator interface. Each call writes the name and then the parameter map
 * into a parcel and sends it over the binder. evaluate uses transaction code 2 and reads a string
 * back; executeAction uses code 1 and reads nothing.
 */
package tagmanager2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;

import ipc.BaseProxy;

public final class CustomEvaluatorProxy extends BaseProxy implements CustomEvaluator {
    public CustomEvaluatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.tagmanager.ICustomEvaluatorProxy", 1);
    }

    @Override // tagmanager2.CustomEvaluator
    public final String evaluate(String name, HashMap parameters) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // Name first, then map: CustomEvaluatorStub reads in this same order, so both sides must
        // change together.
        obtainParcel.writeString(name);
        obtainParcel.writeMap(parameters);
        // Code 2 must match the evaluate branch of CustomEvaluatorStub.handleTransaction, which
        // writes the no-exception marker and then the string.
        Parcel transactForReply = transactForReply(obtainParcel, 2);
        String readString = transactForReply.readString();
        transactForReply.recycle();
        return readString;
    }

    @Override // tagmanager2.CustomEvaluator
    public final void executeAction(String name, HashMap parameters) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(name);
        obtainParcel.writeMap(parameters);
        // Code 1 maps to the executeAction branch of the stub, whose reply carries only the
        // no-exception marker.
        transact(obtainParcel, 1);
    }
}
