/*
 * Resumption object for the suspending registerDevice call on a SubscriptionManager, which keeps a
 * CategoryGroup and a tag across suspension. invokeSuspend stores the resumed value, sets the sign
 * bit of label, and calls registerDevice again with null and itself.
 */
package push.subscription;

import app.consent2.CategoryGroup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubscribeContinuationB extends ContinuationImpl {

  public CategoryGroup sourceState;

  public String tag;

  public Object result;

  public int label;

  public final SubscriptionManager owner;

  public SubscribeContinuationB(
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
    return owner.registerDevice(null, this);
  }
}
