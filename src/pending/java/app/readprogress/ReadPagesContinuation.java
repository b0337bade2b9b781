/*
 * Holds the suspension state of the static ReadPagesSyncWorker.syncReadPages, keeping a label, an
 * iterator, a request and a response in fields. Resuming calls syncReadPages with the owner, a
 * null argument and this object.
 */
package app.readprogress;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import nl.garnolin.donaldduck.data.reader.progress.ReadPagesRequest;
import nl.garnolin.donaldduck.data.reader.progress.model.ReadingProgressResponse;

public final class ReadPagesContinuation extends ContinuationImpl {
   public int label;
   public int resumeState;
   public Object result;
   public Iterator iterator;
   public ReadPagesRequest request;
   public ReadingProgressResponse response;
   public final ReadPagesSyncWorker owner;

   public ReadPagesContinuation(ReadPagesSyncWorker owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.resumeState |= 0x80000000;
      return ReadPagesSyncWorker.syncReadPages(this.owner, null, this);
   }
}
