/*
 * Resumption frame for task.invokeSuspend. It stores the resumed value and re-enters that method
 * with itself.
 */
package presentation.suducku;

import app.args.SuspendTask;

import app.backgrounds.BackgroundItem2;

import kotlin.coroutines.Continuation;
import app.coroutines.frames.SuspendFrame;

import app.solve.SolveMode;

public final class SolveContinuation extends SuspendFrame {
    public final SuspendTask task;
    public BackgroundItem2 item;
    public SolveMode mode;
    public SuduckuViewModel viewModel;
    public Object value;
    public int label;

    public SolveContinuation(SuspendTask task, Continuation completion) {
        super(completion);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Only the sign bit is set, so the lower bits stay as they were; for example, 3 becomes
        // Integer.MIN_VALUE | 3.
        this.label |= Integer.MIN_VALUE;
        return task.invokeSuspend(null, this);
    }
}
