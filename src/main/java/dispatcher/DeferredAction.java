/*
 * Zero-argument function that, when invoked, runs the Function0 held in target only if enabled was
 * set, and returns Unit in either case.
 */
package dispatcher;

import kotlin.Unit;

public final class DeferredAction implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final Object target;
   public final boolean enabled;

   public DeferredAction(Object target, boolean enabled, int kind) {
      this.kind = kind;
      this.target = target;
      this.enabled = enabled;
   }

   @Override
   public final Object invoke() {
      // The switch has only a default branch, so every kind value takes it; a target that is not a
      // Function0 throws ClassCastException.
      switch(this.kind) {
      default: {
         kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0)this.target;
         if (this.enabled) {
            action.invoke();
         }

         return Unit.INSTANCE;
      }
      }
   }

   /**
    * Fills the same three fields as the first constructor, with the parameters in a different
    * order.
    */
   public DeferredAction(boolean enabled, Object target, int kind) {
      this.kind = kind;
      this.enabled = enabled;
      this.target = target;
   }
}
