package dispatcher;

import android.database.SQLException;

import fs.e0_2;

import ih.z1_2;

import app.auth2.n0_2;
import app.auth2.u0_2;

import kotlin.Unit;

import u8.e_2;

/**
 * Each kind expects a different target type. A mismatch fails the cast only when invoke runs.
 */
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
      switch(this.kind) {
      case 0:
         ((CallbackHandler)this.target).f(this.enabled);
         return Unit.INSTANCE;
      case 1: {
         jc0.g_2 hidden = jc0.g_2.Hidden;
         // The first argument is always Hidden, whatever enabled is.
         return new jc0.f_2(hidden, (r3.e_2)this.target, this.enabled);
      }
      case 2: {
         lz.h_2 store = (lz.h_2)this.target;
         lz.b_2 block = new lz.b_2(store, null, this.enabled);
         return e0_2.E(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, block);
      }
      case 3: {
         z0.b_2 holder = (z0.b_2)this.target;
         boolean shouldEmit = this.enabled;
         Unit unit = Unit.INSTANCE;
         // Emits only when enabled is true and holder.i() is not null.
         if (shouldEmit) {
            n0_2 flow = holder.i();
            if (flow != null) {
               ((u0_2)flow).q(unit);
            }
         }

         return unit;
      }
      case 4: {
         e_2 pool = (e_2)this.target;
         // enabled selects the wording: true names a reader connection, false names a writer.
         String connectionKind = this.enabled ? "reader" : "writer";
         StringBuilder builder = new StringBuilder();
         StringBuilder message = builder.append("Timed out attempting to acquire a " + connectionKind + " connection.");
         message.append('\n');
         message.append('\n');
         message.append("Writer pool:");
         message.append('\n');
         // The writer pool is dumped before the reader pool, matching the headings.
         pool.F.d(builder);
         message.append("Reader pool:");
         message.append('\n');
         pool.E.d(builder);
         String text = builder.toString();

         try {
            // H reports the message by throwing an SQLException
            z1_2.H(5, text);
            // throw null raises NullPointerException, which the SQLException handler does not
            // catch.
            throw null;
         } catch (SQLException e) {
            // K of 1 rethrows the exception, 2 prints it, and any other value swallows it and
            // returns unit.
            int mode = pool.K;
            if (mode == 1) {
               throw e;
            }

            if (mode == 2) {
               e.printStackTrace();
            }
         }

         return Unit.INSTANCE;
      }
      default: {
         kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0)this.target;
         // Runs the target action only when enabled is true.
         if (this.enabled) {
            action.invoke();
         }

         return Unit.INSTANCE;
      }
      }
   }

   /**
    * Stores the same fields as the other constructor; only the parameter order differs.
    */
   public DeferredAction(boolean enabled, Object target, int kind) {
      this.kind = kind;
      this.enabled = enabled;
      this.target = target;
   }
}
