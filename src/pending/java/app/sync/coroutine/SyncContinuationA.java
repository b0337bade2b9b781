/*
 * Resumption object for the suspending postFling call on a NestedScrollNode. invokeSuspend stores
 * the resumed value in result, sets the sign bit of label, and calls postFling again with two zero
 * longs and itself.
 */
package app.sync.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuationA extends ContinuationImpl {

  public Object result;

  public int label;

  public final NestedScrollNode owner;

  public SyncContinuationA(NestedScrollNode nestedScrollNode, Continuation continuation) {
    super(continuation);
    this.owner = nestedScrollNode;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return owner.postFling(0L, 0L, this);
  }
}
