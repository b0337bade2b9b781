/*
 * Coroutine body that copies the float held in a MutableFloatState into the height offset limit of
 * a TopAppBarScrollBehavior's state. It follows the Kotlin SuspendLambda protocol: invoke calls
 * create to get a fresh instance bound to the given Continuation, then runs invokeSuspend on it
 * with Unit. The body has no suspension point, so it finishes in a single step and returns Unit.
 * The type field selects a branch, but type 0 and every other value do the same work.
 */
package app.toolbar;

import androidx.compose.material3.TopAppBarScrollBehavior;

import androidx.compose.runtime.MutableFloatState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ScaleSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int type;
    public final TopAppBarScrollBehavior animatedSource;
    public final MutableFloatState referenceSource;

    public ScaleSyncCoroutine(TopAppBarScrollBehavior animatedSource, MutableFloatState referenceSource, Continuation continuation, int type) {
        super(2, continuation);
        this.type = type;
        this.animatedSource = animatedSource;
        this.referenceSource = referenceSource;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.type) {
            case 0:
                return new ScaleSyncCoroutine(this.animatedSource, this.referenceSource, continuation, 0);
            default:
                return new ScaleSyncCoroutine(this.animatedSource, this.referenceSource, continuation, 1);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                return ((ScaleSyncCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ScaleSyncCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        switch (this.type) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // If a failed result is passed in, it is rethrown here before the limit is
                // written.
                ResultKt.throwOnFailure(obj);
                this.animatedSource.getState().setHeightOffsetLimit(this.referenceSource.getFloatValue());
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.animatedSource.getState().setHeightOffsetLimit(this.referenceSource.getFloatValue());
                return Unit.INSTANCE;
        }
    }
}
