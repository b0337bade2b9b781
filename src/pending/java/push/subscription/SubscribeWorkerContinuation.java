/*
 * Resumption object for the suspending call method of a SubscribePushWorker. invokeSuspend stores
 * the resumed value in result, sets the sign bit of label, and calls worker.call again with itself
 * as the continuation.
 */
package push.subscription;

import nl.garnolin.donaldduck.data.push.subscribe.SubscribePushWorker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubscribeWorkerContinuation extends ContinuationImpl {

  public Object result;

  public int label;

  public final SubscribePushWorker worker;

  public SubscribeWorkerContinuation(SubscribePushWorker worker, Continuation continuation) {
    super(continuation);
    this.worker = worker;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return worker.call(this);
  }
}
