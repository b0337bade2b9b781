/*
 * Lifecycle c0_2 subclass whose b() reads the current Function0 from the held b1_2 on each call
 * and invokes it.
 */
package dispatcher;

import app.lifecycle.c0_2;

import app.state.b1_2;

public final class CallbackHandler extends c0_2 {
   public final b1_2 callback;

   public CallbackHandler(boolean enabled, b1_2 callback) {
      super(enabled);
      this.callback = callback;
   }

   @Override
   public final void b() {
      ((kotlin.jvm.functions.Function0)this.callback.getValue()).invoke();
   }
}
