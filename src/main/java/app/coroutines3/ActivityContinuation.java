/*
 * Keeps the suspended state of IdentitySessionManager.launchIdentityUi: the value it is resumed
 * with, a label, and slots for an activity, a controller and a flag. On resume it calls that
 * method again with itself as the continuation.
 */
package app.coroutines3;

import android.app.Activity;

import app.callback.ResultCallback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivityContinuation extends ContinuationImpl {
    public Activity activity;
    public ResultCallback controller;
    public boolean flag;
    public Object result;
    public int label;
    public final IdentitySessionManager owner;

    public ActivityContinuation(IdentitySessionManager identitySessionManager, Continuation continuation) {
        super(continuation);
        this.owner = identitySessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR sets the sign bit and keeps the low bits of label, so a second call leaves the value
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        // null, false and null are passed for the original arguments, so a resumed call cannot get
        // them from here.
        return this.owner.launchIdentityUi(null, false, null, this);
    }
}
