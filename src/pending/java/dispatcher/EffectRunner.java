/*
 * Function2 that, when called with a Composer as its first argument, runs j0_2.c with the captured
 * enabled flag and block and returns Unit.
 */
package dispatcher;

import kotlin.jvm.functions.Function2;

import ip.j0_2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class EffectRunner implements Function2 {
   public final boolean enabled;
   public final Function2 block;
   public final int changed;

   public EffectRunner(boolean enabled, Function2 block, int changed) {
      this.enabled = enabled;
      this.block = block;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Composer composer = (Composer)first;
      // changed | 1 forces bit 0 on before updateChangedFlags; for example, a changed of 4 becomes
      // 5.
      j0_2.c(this.enabled, this.block, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
      return Unit.INSTANCE;
   }
}
