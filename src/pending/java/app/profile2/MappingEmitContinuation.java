/*
 * Holds the suspension state of MappingCollector.emit. On resume it records the result, sets the
 * resume flag and calls emit again with a null value and this object.
 */
package app.profile2;

import analytics.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MappingEmitContinuation extends ContinuationImpl {
   public int resumeState;
   public Object result;
   public final MappingCollector owner;

   public MappingEmitContinuation(MappingCollector owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.resumeState |= 0x80000000;
      return this.owner.emit(null, this);
   }
}
