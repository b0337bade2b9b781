/*
 * Lifecycle observer with two modes chosen by kind. Kind 0 reacts only to ON_CREATE: it stores
 * j_2.a of the activity in the dispatcher's e_3, then calls d with the dispatcher's g. Any other
 * kind runs the first Function0 on ON_START and the second on ON_STOP, and ignores all other
 * events.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.lifecycle.j_2;
import app.lifecycle.k0_2;
import app.lifecycle.p_2;

public final class LifecycleDispatch implements LifecycleEventObserver {

  // Selects the branch that onStateChanged() takes.
  public final int kind;
  public final Object first;
  public final Object second;

  public LifecycleDispatch(Object obj, Object obj2, int i) {
    this.kind = i;
    this.first = obj;
    this.second = obj2;
  }

  @Override
  public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
    switch (kind) {
      case 0:
        k0_2 dispatcher = (k0_2) this.first;
        p_2 componentActivity = (p_2) this.second;
        if (event == Lifecycle.Event.ON_CREATE) {
          // e_3 is set before d is called, so d sees the updated value.
          dispatcher.e_3 = j_2.a(componentActivity);
          dispatcher.d(dispatcher.g);
        }
        return;
      default:
        kotlin.jvm.functions.Function0 onStart = (kotlin.jvm.functions.Function0) this.first;
        kotlin.jvm.functions.Function0 onStop = (kotlin.jvm.functions.Function0) this.second;
        // ON_PAUSE, ON_RESUME, ON_DESTROY and the rest fall through to the default and do nothing.
        switch (event) {
          case ON_START:
            onStart.invoke();
            return;
          case ON_STOP:
            onStop.invoke();
            return;
          default:
            return;
        }
    }
  }
}
