/*
 * Resumption object for the suspending preFling call on a NestedScrollNode. invokeSuspend stores
 * the resumed value in result, sets the sign bit of label, and calls preFling again with a zero
 * long and itself.
 */
package app.sync.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuationB extends ContinuationImpl {

  public Object result;

  public int label;

  public final NestedScrollNode owner;

  public SyncContinuationB(NestedScrollNode nestedScrollNode, Continuation continuation) {
    super(continuation);
    this.owner = nestedScrollNode;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return owner.preFling(0L, this);
  }
}
