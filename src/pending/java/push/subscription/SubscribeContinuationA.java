/*
 * Resumption object for the suspending subscribe call on a SubscriptionManager. invokeSuspend
 * stores the resumed value in result, sets the sign bit of label, and calls subscribe again with
 * itself.
 */
package push.subscription;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubscribeContinuationA extends ContinuationImpl {

  public Object result;

  public int label;

  public final SubscriptionManager owner;

  public SubscribeContinuationA(
      SubscriptionManager subscriptionManager,
      Continuation continuation
  ) {
    super(continuation);
    this.owner = subscriptionManager;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return owner.subscribe(this);
  }
}
