/*
 * Implements a two-argument suspend lambda that takes a long from its first argument, clears the
 * background of a MapZoomState and hands a new SuspendBlockContinuation to e0_2.A along with the
 * captured scope. Both create and invoke build a fresh instance that carries that long, and
 * invokeSuspend then does the work in one pass. State and scope are shared by every copy, while
 * each copy has its own offset.
 */
package app.image;

import app.coroutines2.SuspendBlockContinuation;

import app.map.MapZoomState;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import fs.e0_2;

import kotlin.Unit;


public final class LoadImageCoroutine extends so.i_2 implements Function2 {
    /**
     * Set by create or invoke on the new instance only; the constructor leaves it at zero until
     * then.
     */
    public long offset;
    public final MapZoomState state;
    public final CoroutineScope scope;

    public LoadImageCoroutine(MapZoomState mapZoomState, CoroutineScope coroutineScope, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.state = mapZoomState;
        this.scope = coroutineScope;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        LoadImageCoroutine loadImageCoroutine = new LoadImageCoroutine(this.state, this.scope, continuation);
        // The value is copied before returning, so the instance starts with its own position.
        loadImageCoroutine.offset = ((b2.b_2) obj).a;
        return loadImageCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuationArg) {
        long packedOffset = ((b2.b_2) obj).a;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) continuationArg;
        LoadImageCoroutine loadImageCoroutine = new LoadImageCoroutine(this.state, this.scope, continuation);
        loadImageCoroutine.offset = packedOffset;
        Unit unit = Unit.INSTANCE;
        // invoke runs the body at once on the new instance and returns Unit whatever that body
        // produces.
        loadImageCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        long position = this.offset;
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Any failure carried by the resumed result is rethrown before the state is changed.
        kotlin.ResultKt.throwOnFailure(obj);
        MapZoomState mapZoomState = this.state;
        // The background is cleared first, before the follow-up block is built from the same
        // state.
        mapZoomState.setBackground(null, false);
        SuspendBlockContinuation block = new SuspendBlockContinuation(mapZoomState, position, null, 6);
        e0_2.A(this.scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
