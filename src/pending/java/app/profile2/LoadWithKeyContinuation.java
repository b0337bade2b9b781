/*
 * Holds the suspension state of DeveloperContinuation.loadWithKey. On resume it records the
 * result, sets the resume flag and calls loadWithKey again with itself.
 */
package app.profile2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadWithKeyContinuation extends ContinuationImpl {
   public int resumeState;
   /**
    * The constructor leaves this null; nothing in this class assigns it.
    */
   public String key;
   public Object result;
   public final DeveloperContinuation owner;

   public LoadWithKeyContinuation(DeveloperContinuation owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.resumeState |= 0x80000000;
      return this.owner.loadWithKey(this);
   }
}
