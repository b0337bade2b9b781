/*
 * Holds the suspension state of TransformCollector.emit. On resume, invokeSuspend stores the
 * incoming result, sets the resume flag and calls emit again with a null value and this object.
 */
package app.readprogress;

import app.database.TransformCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadProgressContinuation extends ContinuationImpl {
   public int resumeState;
   public Object result;
   public final TransformCollector owner;

   public ReadProgressContinuation(TransformCollector owner, Continuation completion) {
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
