/*
 * Holds the suspension state of DeveloperContinuation.reload. On resume it records the result,
 * sets the resume flag and calls reload again with itself.
 */
package app.profile2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReloadContinuation extends ContinuationImpl {
   public int resumeState;
   public Object result;
   public final DeveloperContinuation owner;

   public ReloadContinuation(DeveloperContinuation owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.resumeState |= 0x80000000;
      return this.owner.reload(this);
   }
}
