/*
 * Turns callback calls on the platform MeasurementManager into suspending calls. The status,
 * source and trigger operations each wrap the caller's continuation in a cancellable continuation.
 * They pass the manager a MeasurementExecutor in mode 0 and a ContinuationReceiver around that
 * continuation, then return getResult. The instance methods only forward to static implementations
 * that take the service as their first argument. The transaction call runs through coroutineScope
 * instead.
 */
package app.measurement;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.view.InputEvent;

import app.coroutine.tasks.ProfileTaskLambda;

import app.util3.SeekControl;

import continuations.Continuation;

import coroutines.CancellableContinuationImpl;
import coroutines.CoroutineLauncher;


import kotlin.coroutines.intrinsics.CoroutineSingletons;

import receivers.ContinuationReceiver;

import kotlin.Unit;

/**
 * Wrapper over the platform {@link MeasurementManager} for suspending callers.
 */
public abstract class MeasurementService
        extends SeekControl {

    /**
     * The platform calls here go through this manager, read from the service passed to each static
     * implementation.
     */
    public final MeasurementManager measurementManager;

    public MeasurementService(MeasurementManager measurementManager) {
        this.measurementManager = measurementManager;
    }

    /**
     * Resolves to the manager's measurement API status as an Integer.
     */
    @Override
    public Object fetch(Continuation<? super Integer> continuation) {
        return MeasurementService.fetchMeasurementStatusImpl(this, continuation);
    }

    /**
     * Registers a source for the uri and input event.
     */
    @Override
    public Object handleInputEvent(Uri uri, InputEvent inputEvent, Continuation<? super Unit> continuation) {
        return MeasurementService.registerSourceImpl(this, uri, inputEvent, continuation);
    }

    /**
     * Registers a trigger for the uri.
     */
    @Override
    public Object resolveUri(Uri uri, Continuation<? super Unit> continuation) {
        return MeasurementService.registerTriggerImpl(this, uri, continuation);
    }

    public Object registerWebSource(FeatureFlagLambda contentValues, Continuation<? super Unit> continuation) {
        return MeasurementService.registerWebSourceImpl(this, contentValues, continuation);
    }

    /**
     * Runs the transaction inside a coroutine scope instead of as a single manager call.
     */
    public Object runMeasurementTransactionFor(MeasurementTransaction measurementTransaction, Continuation<? super Unit> continuation) {
        return MeasurementService.runMeasurementTransaction(this, measurementTransaction, continuation);
    }

    public Object registerWebTrigger(ListenerHolder event, Continuation<? super Unit> continuation) {
        return MeasurementService.registerWebTriggerImpl(this, event, continuation);
    }

    public Object deleteRegistrations(ConstraintsListener deletionRequest, Continuation<? super Unit> continuation) {
        return MeasurementService.deleteRegistrationsImpl(this, deletionRequest, continuation);
    }

    public static Object registerWebSourceImpl(MeasurementService measurementService, FeatureFlagLambda event, Continuation<? super Unit> continuation) {
        // The caller's continuation is intercepted so that resuming it goes back through its
        // dispatcher, and initCancellability runs before anything else uses the wrapper.
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(1, kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation));
        cancellableContinuation.initCancellability();
        MeasurementManager measurementManager = measurementService.measurementManager;
        throw null;
    }

    public static Object fetchMeasurementStatusImpl(MeasurementService measurementService, Continuation<? super Integer> continuation) {
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(1, kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation));
        cancellableContinuation.initCancellability();
        // Mode 0 of MeasurementExecutor runs the callback directly on the thread the manager uses,
        // so there is no extra hop before the continuation resumes.
        measurementService.measurementManager.getMeasurementApiStatus(new MeasurementExecutor(0), new ContinuationReceiver(cancellableContinuation));
        // getResult yields either the suspended marker, which is passed up so the caller waits, or
        // a value already delivered.
        Object object = cancellableContinuation.getResult();
        // Both paths return the object unchanged, so a status delivered before suspension is the
        // return value.
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return object;
    }

    public static Object registerSourceImpl(MeasurementService measurementService, Uri uri, InputEvent inputEvent, Continuation<? super Unit> continuation) {
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(1, kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation));
        cancellableContinuation.initCancellability();
        measurementService.measurementManager.registerSource(uri, inputEvent, new MeasurementExecutor(0), new ContinuationReceiver(cancellableContinuation));
        Object object = cancellableContinuation.getResult();
        // A finished registration is reported as Unit; otherwise the marker is passed up.
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return Unit.INSTANCE;
    }

    public static Object runMeasurementTransaction(MeasurementService measurementService, MeasurementTransaction measurementTransaction, Continuation<? super Unit> continuation) {
        // The service and transaction are handed to a ProfileTaskLambda run through
        // coroutineScope. A finished run yields Unit, and a suspended one passes the marker up.
        Object object = CoroutineLauncher.coroutineScope(new ProfileTaskLambda(measurementService, measurementTransaction, null, 14), continuation);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return Unit.INSTANCE;
    }

    public static Object registerTriggerImpl(MeasurementService measurementService, Uri uri, Continuation<? super Unit> continuation) {
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(1, kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation));
        cancellableContinuation.initCancellability();
        // Follows the same pattern as the source registration, passing only the uri to
        // registerTrigger.
        measurementService.measurementManager.registerTrigger(uri, new MeasurementExecutor(0), new ContinuationReceiver(cancellableContinuation));
        Object object = cancellableContinuation.getResult();
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return Unit.INSTANCE;
    }

    /**
     * Takes the listener holder as the web trigger event, and the continuation is wrapped and made
     * cancellable first, as in the calls above.
     */
    public static Object registerWebTriggerImpl(MeasurementService measurementService, ListenerHolder event, Continuation<? super Unit> continuation) {
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(1, kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation));
        cancellableContinuation.initCancellability();
        MeasurementManager measurementManager = measurementService.measurementManager;
        throw null;
    }

    /**
     * Takes the deletion request and the caller's continuation, wrapping the continuation the same
     * way before reading the manager.
     */
    public static Object deleteRegistrationsImpl(MeasurementService measurementService, ConstraintsListener deletionRequest, Continuation<? super Unit> continuation) {
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(1, kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation));
        cancellableContinuation.initCancellability();
        MeasurementManager measurementManager = measurementService.measurementManager;
        throw null;
    }
}
