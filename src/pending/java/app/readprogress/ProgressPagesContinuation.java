/*
 * Holds the suspension state of ReadingProgressSync.syncReadingProgress, keeping a label, an
 * iterator and a response in fields alongside the result. Resuming calls syncReadingProgress again
 * with a null first argument and this object.
 */
package app.readprogress;

import app.reader.ReadingProgressSync;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import nl.garnolin.donaldduck.data.reader.progress.model.ReadingProgressResponse;

public final class ProgressPagesContinuation extends ContinuationImpl {
   public int label;
   public int resumeState;
   public Object result;
   public Iterator iterator;
   public ReadingProgressResponse response;
   public final ReadingProgressSync owner;

   public ProgressPagesContinuation(ReadingProgressSync owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.resumeState |= 0x80000000;
      return this.owner.syncReadingProgress(null, this);
   }
}
