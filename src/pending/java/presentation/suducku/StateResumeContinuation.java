/*
 * Resumption frame for builder.build. It keeps the resumed result and calls build again with
 * itself.
 */
package presentation.suducku;

import app.builder.ResultBuilder;

import kotlin.coroutines.Continuation;
import app.coroutines.frames.SuspendFrame;

import app.game.Finished;

public final class StateResumeContinuation extends SuspendFrame {
    public final ResultBuilder builder;
    public Finished finished;
    public Object result;
    public int label;

    public StateResumeContinuation(ResultBuilder builder, Continuation completion) {
        super(completion);
        this.builder = builder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so the lower bits stay as they were; for example, 0 becomes
        // Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return builder.build(null, this);
    }
}
