/*
 * Runs once for each string value and hands it to a stored callback unless its flag is set. create
 * makes a fresh copy bound to the incoming value and continuation, and invoke runs that copy
 * straight away through invokeSuspend. kind is always 0, so every switch takes the same branch.
 */
package app.ui.field;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;


public final class SearchSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final boolean forceUpdate;
    public final Object searchTerm;
    public Object manager;

    /**
     * The second argument is the callback, even though it is stored in searchTerm; invokeSuspend
     * casts it back to Function1.
     */
    public SearchSuspendLambda(boolean forceUpdate, Function1 callback, Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.forceUpdate = forceUpdate;
        this.searchTerm = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
            default:
                Function1 callback = (Function1) this.searchTerm;
                SearchSuspendLambda searchSuspendLambda = new SearchSuspendLambda(this.forceUpdate, callback, continuation);
                // Each value gets its own copy, so the string being handled lives in that copy's
                // manager field and not in the template instance.
                searchSuspendLambda.manager = obj;
                return searchSuspendLambda;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
            default:
                return ((SearchSuspendLambda) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        boolean forceUpdate = this.forceUpdate;
        Object searchTerm = this.searchTerm;
        switch (kind) {
            case 0:
            default:
                String value = (String) this.manager;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A coroutine that resumes with a failure rethrows here, before the callback can
                // run.
                kotlin.ResultKt.throwOnFailure(result);
                // When forceUpdate is true the value is dropped. TextValueUpdateLambda passes
                // showClear here, so the callback receives values only when showClear is false.
                if (!forceUpdate) {
                    ((Function1) searchTerm).invoke(value);
                }
                return unit;
        }
    }
}
