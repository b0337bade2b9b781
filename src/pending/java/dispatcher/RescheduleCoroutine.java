/*
 * Two-argument suspend lambda with two bodies chosen by kind. Kind 0 updates a BackCallbackState
 * from enabled. Kind 1 passes enabled, a Context and RescheduleReceiver.class to i_2.a. invoke
 * makes a fresh instance through create, runs its invokeSuspend once with Unit and returns Unit.
 */
package dispatcher;

import android.content.Context;

import androidx.work.impl.background.systemalarm.RescheduleReceiver;

import app.coroutines2.r0_2;

import kotlin.jvm.functions.Function2;

import ha.i_2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;


public final class RescheduleCoroutine extends so.i_2 implements Function2 {
   public final int kind;
   public final Object target;
   /**
    * Not final because create sets it on the new kind 1 instance after construction.
    */
   public boolean enabled;

   public RescheduleCoroutine(BackCallbackState target, boolean enabled, Continuation completion) {
      super(2, completion);
      this.kind = 0;
      this.target = target;
      this.enabled = enabled;
   }

   public RescheduleCoroutine(Context target, Continuation completion) {
      super(2, completion);
      this.kind = 1;
      this.target = target;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      switch(this.kind) {
      case 0:
         // Kind 0 ignores the argument and carries over the enabled flag fixed at construction.
         return new RescheduleCoroutine((BackCallbackState)this.target, this.enabled, completion);
      default:
         RescheduleCoroutine coroutine = new RescheduleCoroutine((Context)this.target, completion);
         // For kind 1 the lambda's argument becomes enabled: invoke(true, cont) gives a copy with
         // enabled true. A null argument throws NullPointerException on unboxing.
         coroutine.enabled = (Boolean)value;
         return coroutine;
      }
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch(this.kind) {
      case 0: {
         RescheduleCoroutine coroutine = (RescheduleCoroutine)this.create(first, (Continuation)second);
         Unit unit = Unit.INSTANCE;
         coroutine.invokeSuspend(unit);
         return unit;
      }
      default: {
         Boolean value = (Boolean)first;
         RescheduleCoroutine coroutine = (RescheduleCoroutine)this.create(value, (Continuation)second);
         Unit unit = Unit.INSTANCE;
         coroutine.invokeSuspend(unit);
         return unit;
      }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Unit unit = Unit.INSTANCE;
      switch(this.kind) {
      case 0: {
         kotlin.ResultKt.throwOnFailure(result);
         BackCallbackState state = (BackCallbackState)this.target;
         boolean isEnabled = this.enabled;
         // c() reaches the holder only when disabling while not started and a is set: enabled
         // false, started false and a true calls it, but started true skips it. f(isEnabled) runs
         // in every case.
         if (!isEnabled && !state.started && state.a) {
            r0_2 callback = state.callbackHolder;
            if (callback != null) {
               callback.c();
            }
         }

         state.f(isEnabled);
         return unit;
      }
      default:
         kotlin.ResultKt.throwOnFailure(result);
         i_2.a((Context)this.target, RescheduleReceiver.class, this.enabled);
         return unit;
      }
   }
}
