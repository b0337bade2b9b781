/*
 * Resumption object for the suspending awaitRange call on a SyncRepository, which carries
 * startTime and endTime across suspension. invokeSuspend stores the resumed value, sets the sign
 * bit of label, and calls awaitRange again with zeros and itself.
 */
package app.sync.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncRangeContinuation extends ContinuationImpl {

  public long endTime;

  public long startTime;

  public Object result;

  public int label;

  public final SyncRepository owner;

  public SyncRangeContinuation(SyncRepository syncRepository, Continuation continuation) {
    super(continuation);
    this.owner = syncRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return owner.awaitRange(0L, 0L, this);
  }
}
