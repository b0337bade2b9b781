/*
 * Adapts several callback types to OnBackInvokedCallback: kind picks how target is cast and called
 * on each back gesture. Kinds 0 to 3 expect non-null targets of a fixed type, and any other kind
 * treats the target as an optional Function0.
 */
package app.lifecycle;

import android.window.OnBackInvokedCallback;

public final class BackInvokedDispatch implements OnBackInvokedCallback {

  // Selects how the target is called back.
  public final int kind;
  public final Object target;

  public BackInvokedDispatch(int i, Object obj) {
    this.kind = i;
    this.target = obj;
  }

  public final void onBackInvoked() {
    switch (kind) {
      case 0:
        ((DispatcherAction) this.target).invoke();
        return;
      case 1:
        ((j.b0_2) this.target).F();
        return;
      case 2:
        ((kf.b_2) this.target).b();
        return;
      case 3:
        ((Runnable) this.target).run();
        return;
      default:
        // Only this branch checks for null, so a null target is allowed here alone.
        kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.target;
        if (action != null) {
          action.invoke();
        }
        return;
    }
  }
}
