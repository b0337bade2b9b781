/*
 * Holds the suspension state of ReadPagesWorker.doWork. On resume, invokeSuspend stores the
 * incoming result, sets the resume flag and calls doWork again, passing this object back in.
 */
package app.readprogress;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import nl.garnolin.donaldduck.data.reader.progress.worker.ReadPagesWorker;

public final class ReadPagesWorkerContinuation extends ContinuationImpl {
   public int resumeState;
   public Object result;
   public final ReadPagesWorker worker;

   public ReadPagesWorkerContinuation(ReadPagesWorker worker, ContinuationImpl completion) {
      super(completion);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.resumeState |= 0x80000000;
      return this.worker.doWork(this);
   }
}
