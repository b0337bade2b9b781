/*
 * Resumption frame for task.emitState. It stores the resumed value and re-enters emitState with
 * itself as the continuation.
 */
package app.profile.screen;

import app.args.SuspendTask;

import app.auth2.AsyncChannel;

import app.privovan.result.Result;

import kotlin.coroutines.Continuation;
import app.coroutines.frames.SuspendFrame;

import nl.garnolin.donaldduck.domain.apptheme.AppTheme;

public final class ThemeSuspendContinuation extends SuspendFrame {
    public final SuspendTask task;
    public AsyncChannel channel;
    public ThemeState state;
    public Result result;
    public AppTheme theme;
    public Object value;
    public int label;

    public ThemeSuspendContinuation(SuspendTask task, Continuation completion) {
        super(completion);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets only the sign bit and keeps the lower bits; for example, label 2 becomes
        // Integer.MIN_VALUE | 2.
        this.label |= Integer.MIN_VALUE;
        // Passes null as the first argument; the frame itself carries the state.
        return task.emitState(null, this);
    }
}
