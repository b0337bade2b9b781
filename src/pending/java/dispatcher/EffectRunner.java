package dispatcher;

import bp.n_2;

import ip.j0_2;

import app.state.r_2;
import app.state.y_2;

import lo.b0_2;

public final class EffectRunner implements n_2 {
   public final boolean enabled;
   public final n_2 block;
   public final int changed;

   public EffectRunner(boolean enabled, n_2 block, int changed) {
      this.enabled = enabled;
      this.block = block;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      r_2 composer = (r_2)first;
      // Sets the low bit of changed before passing it on; for example, 6 becomes 7.
      j0_2.c(this.enabled, this.block, composer, y_2.C(this.changed | 1));
      return b0_2.a;
   }
}
