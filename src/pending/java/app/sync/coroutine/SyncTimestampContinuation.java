/*
 * Resumption object for the suspending fetchTimestamp call on a SyncRepository, which keeps a
 * timestamp across suspension. invokeSuspend stores the resumed value, sets the sign bit of label,
 * and calls fetchTimestamp again with zero and itself.
 */
package app.sync.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncTimestampContinuation extends ContinuationImpl {

  public long timestamp;

  public Object result;

  public int label;

  public final SyncRepository owner;

  public SyncTimestampContinuation(SyncRepository syncRepository, Continuation continuation) {
    super(continuation);
    this.owner = syncRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return owner.fetchTimestamp(0L, this);
  }
}
