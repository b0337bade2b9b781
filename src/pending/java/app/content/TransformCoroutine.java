/*
 * Single-argument suspend lambda whose body depends on kind. invoke and create both build a fresh
 * instance with the same target and argument, and invoke runs its body at once. Kind 0 refreshes a
 * HomepageManager through the given collector, but only while its current content state is a
 * Success. Kind 1 computes a value from the argument and writes it into two state holders on the
 * target.
 */
package app.content;

import app.privovan.result.Result;
import app.privovan.result.Success;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.FlowCollector;


public final class TransformCoroutine extends SuspendLambda implements kotlin.jvm.functions.Function1 {

  // Selects which body invokeSuspend() runs.
  public final int kind;
  public final Object target;
  public final Object argument;

  /**
   * Passing 1 to the superclass declares one parameter, matching Function1.
   */
  public TransformCoroutine(Object obj, Object obj2, Continuation continuation, int i) {
    super(1, continuation);
    this.kind = i;
    this.target = obj;
    this.argument = obj2;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (this.kind) {
      case 0:
        Continuation<? super Unit> completion = (Continuation) obj;
        TransformCoroutine coroutine = new TransformCoroutine((HomepageManager) this.target, (FlowCollector) this.argument, completion, 0);
        Unit invokeSuspend = Unit.INSTANCE;
        return coroutine.invokeSuspend(invokeSuspend);
      default:
        Continuation<? super Unit> completion2 = (Continuation) obj;
        TransformCoroutine coroutine2 = new TransformCoroutine((y.b_2) this.target, this.argument, completion2, 1);
        Unit invokeSuspend2 = Unit.INSTANCE;
        return coroutine2.invokeSuspend(invokeSuspend2);
    }
  }

  @Override
  public final Continuation create(Continuation continuation) {
    switch (this.kind) {
      case 0:
        return new TransformCoroutine((HomepageManager) this.target, (FlowCollector) this.argument, continuation, 0);
      default:
        return new TransformCoroutine((y.b_2) this.target, this.argument, continuation, 1);
    }
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    switch (this.kind) {
      case 0:
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value holds a failure, before any state is read.
        kotlin.ResultKt.throwOnFailure(obj);
        HomepageManager manager = (HomepageManager) this.target;
        // Reads the state once at start; if it is not a Success, no refresh is made and Unit is
        // returned.
        Result item = (Result) manager.contentState.getValue();
        FlowCollector collector = (FlowCollector) this.argument;
        Success success = item instanceof Success ? (Success) item : null;
        if (success != null) {
          List items = (List) success.value;
          qj0.d_2.a.b("Reading progress updated, refreshing...");
          // The refresh goes to the collector given at construction, with true as its second
          // argument.
          manager.refresh(collector, true);
        }
        return Unit.INSTANCE;
      default:
        CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        y.b_2 animatable = (y.b_2) this.target;
        y.b_2.a(animatable);
        // The value from d is written to both c.F and e, so the two holders stay equal after this
        // step.
        Object d = animatable.d(this.argument);
        animatable.c.F.setValue(d);
        animatable.e.setValue(d);
        return Unit.INSTANCE;
    }
  }

}
