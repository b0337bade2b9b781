/*
 * One h0_2 covering five cleanup actions chosen by kind: a() casts target to the type that kind
 * expects, then clears, sets or invokes a member of it.
 */
package dispatcher;

import app.state.h0_2;

import k0.b0_2;
import k0.g0_2;
import k0.s_2;

import v2.t1_2;

public final class CleanupRunnable implements h0_2 {
   public final int kind;
   public final Object target;

   public CleanupRunnable(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void a() {
      switch(this.kind) {
      case 0:
         ((BackCallbackState)this.target).e();
         break;
      case 1:
         ((s_2)this.target).d = null;
         break;
      case 2:
         // Kind 2 sets a to false on any current handle before nulling c; with no handle it only
         // clears c.
         g0_2 state = (g0_2)this.target;
         e6.b_2 handle = state.c;
         if (handle != null) {
            handle.a = false;
         }

         state.c = null;
         break;
      case 3:
         ((b0_2)this.target).f = true;
         break;
      // Kind 4 and any other unlisted kind land here, so the target must be a t1_2.
      default:
         ((t1_2)this.target).F.invoke();
      }

   }
}
