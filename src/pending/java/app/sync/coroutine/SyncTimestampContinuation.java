package app.sync.coroutine;

import coroutine.Continuation;

/**
 * Frame for resuming SyncRepository.fetchTimestamp; the timestamp field is kept here across the
 * suspension.
 */
public final class SyncTimestampContinuation extends Continuation {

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
    // Re-enters with a zero timeout; the saved value is kept in this frame.
    return owner.fetchTimestamp(0L, this);
  }
}
