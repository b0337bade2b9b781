package app.image;

import app.coroutines2.SuspendBlockContinuation;

import app.map.MapZoomState;

import bp.n_2;

import fs.c0_2;
import fs.e0_2;

import lo.b0_2;

import v2.o0_2;

public final class LoadImageCoroutine extends so.i_2 implements n_2 {
    public long offset;
    public final MapZoomState state;
    public final c0_2 scope;

    public LoadImageCoroutine(MapZoomState mapZoomState, c0_2 coroutineScope, qo.c_2 continuation) {
        super(2, continuation);
        this.state = mapZoomState;
        this.scope = coroutineScope;
    }

    @Override
    public final qo.c_2 create(Object obj, qo.c_2 continuation) {
        // A new instance per call keeps each captured offset separate from this one.
        LoadImageCoroutine loadImageCoroutine = new LoadImageCoroutine(this.state, this.scope, continuation);
        loadImageCoroutine.offset = ((b2.b_2) obj).a;
        return loadImageCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuationArg) {
        // The offset arrives packed in a long and is copied unchanged.
        long packedOffset = ((b2.b_2) obj).a;
        qo.c_2 continuation = (qo.c_2) continuationArg;
        LoadImageCoroutine loadImageCoroutine = new LoadImageCoroutine(this.state, this.scope, continuation);
        loadImageCoroutine.offset = packedOffset;
        b0_2 unit = b0_2.a;
        loadImageCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        long position = this.offset;
        ro.a_2 suspended = ro.a_2.COROUTINE_SUSPENDED;
        o0_2.C(obj);
        MapZoomState mapZoomState = this.state;
        // The background is reset before the block for this position is built and handed to the
        // scope.
        mapZoomState.setBackground(null, false);
        SuspendBlockContinuation block = new SuspendBlockContinuation(mapZoomState, position, null, 6);
        e0_2.A(this.scope, null, null, block, 3);
        return b0_2.a;
    }
}
