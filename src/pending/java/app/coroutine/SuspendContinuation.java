/*
 * Holds the suspended state of a call into SuspendOwner, with its public fields keeping the call's
 * locals across a suspension. invokeSuspend passes the resumed result back into owner.resume.
 */
package app.coroutine;

import java.util.Iterator;
import java.util.Map;

import semaphore.IdSet;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
  public final SuspendOwner owner;
  public Iterator iterator;
  public Object frame;
  public int labels;
  public Object _result;
  public IdSet idSet;
  public Map results;
  public Map map;
  public ItemCollection elements;

  public SuspendContinuation(SuspendOwner owner, Continuation $completion) {
    super($completion);
    this.owner = owner;
  }
  
  @Override
  public final Object invokeSuspend(Object result) {
    _result = result;
    // Stores the resumed value and sets the top bit of labels, then re-enters owner.resume with
    // this same object, so the saved iterator, maps, idSet and elements travel with it.
    labels |= 0x80000000;
    return owner.resume(this);
  }
}
