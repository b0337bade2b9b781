/*
 * Server side of the evaluator binder. handleTransaction reads a name and a parameter map, checks
 * the parcel, then sends code 1 to executeAction and code 2 to evaluate. Both methods look the
 * name up in static maps on ConstraintsListener and create an instance on first use, so later
 * calls with the same name reuse the cached object.
 */
package tagmanager2;

import android.os.Parcel;

import java.util.HashMap;

import tagmanager.ParcelHelper;
import tagmanager.RemoteBinder;

public final class CustomEvaluatorStub extends RemoteBinder implements CustomEvaluator {
    public CustomEvaluatorStub() {
        super("com.google.android.gms.tagmanager.ICustomEvaluatorProxy");
    }

    @Override // tagmanager.RemoteBinder
    public final boolean handleTransaction(int code, Parcel parcel, Parcel reply) {
        // Any code other than 1 or 2 returns false, so the transaction is not handled here.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            String name = parcel.readString();
            HashMap parameters = ParcelHelper.readHashMapValue(parcel);
            // The remaining-data check runs after both reads and before evaluate, so user code
            // only sees a parcel that passed it.
            ParcelHelper.checkNoRemainingData(parcel);
            String value = evaluate(name, parameters);
            // The reply layout is the marker followed by the string; the code 1 branch below
            // writes the marker only.
            reply.writeNoException();
            reply.writeString(value);
            return true;
        }
        String actionName = parcel.readString();
        HashMap actionParameters = ParcelHelper.readHashMapValue(parcel);
        ParcelHelper.checkNoRemainingData(parcel);
        executeAction(actionName, actionParameters);
        reply.writeNoException();
        return true;
    }

    @Override // tagmanager2.CustomEvaluator
    public final String evaluate(String name, HashMap parameters) {
        ValueProvider valueProvider;
        HashMap evaluators = ConstraintsListener.evaluators;
        // containsKey is used rather than a null get, so a name for which instantiate returned
        // null is still stored and not instantiated again; the null check below then skips the
        // call and evaluate returns null.
        if (!evaluators.containsKey(name)) {
            valueProvider = (ValueProvider) ConstraintsListener.instantiate(ValueProvider.class, name);
            evaluators.put(name, valueProvider);
        } else {
            valueProvider = (ValueProvider) evaluators.get(name);
        }
        if (valueProvider != null) {
            return valueProvider.getValue(parameters);
        }
        return null;
    }

    @Override // tagmanager2.CustomEvaluator
    public final void executeAction(String name, HashMap parameters) {
        EventExecutor eventExecutor;
        HashMap executors = ConstraintsListener.executors;
        // This uses the same cache rule as evaluate: a null from instantiate is remembered, and
        // later calls for that name do nothing.
        if (!executors.containsKey(name)) {
            eventExecutor = (EventExecutor) ConstraintsListener.instantiate(EventExecutor.class, name);
            executors.put(name, eventExecutor);
        } else {
            eventExecutor = (EventExecutor) executors.get(name);
        }
        if (eventExecutor != null) {
            eventExecutor.execute(parameters);
        }
    }
}
