/*
 * Two-argument function that picks one of four bodies by kind, each reading target and the
 * arguments as different types. Kinds 0 and 2 and the default call a helper with enabled and the
 * Composer from the first argument. Kind 1 draws into a draw scope using a colour from an s5_2.
 * Every branch returns Unit.
 */
package dispatcher;

import app.coroutines2.f1_2;

import kotlin.jvm.functions.Function2;

import app.util3.s0_2;
import app.util3.yf_2;

import app.compose.content.s5_2;
import app.compose.content.z5_2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import q0.m0_2;

public final class LambdaAction implements Function2 {
   public final int kind;
   public final Object target;
   public final boolean enabled;

   /**
    * Fixes kind 1, so invoke treats target as the s5_2 and the two arguments as a draw scope and a
    * size.
    */
   public LambdaAction(s5_2 dest, boolean actualType) {
      super();
      this.kind = 1;
      this.target = dest;
      this.enabled = actualType;
   }

   /**
    * Fixes kind 3, which invoke handles in its default branch with an f1_2 target.
    */
   public LambdaAction(f1_2 dest, boolean actualType, int variant) {
      super();
      this.kind = 3;
      this.target = dest;
      this.enabled = actualType;
   }

   public LambdaAction(boolean enabled, Object target, int flags, int kind) {
      this.kind = kind;
      this.enabled = enabled;
      this.target = target;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Unit unit = Unit.INSTANCE;
      switch(this.kind) {
      case 0: {
         kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0)this.target;
         Composer composer = (Composer)first;
         yf_2.a(this.enabled, action, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         return unit;
      }
      case 1: {
         s5_2 source = (s5_2)this.target;
         e2.d_2 drawScope = (e2.d_2)first;
         b2.b_2 size = (b2.b_2)second;
         // The colour comes from source.a with enabled and true. The helper also gets half of what
         // T returns for z5_2.b and the size's a value.
         long colorValue = source.a(this.enabled, true);
         float dimension = z5_2.b;
         long sizeValue = size.a;
         du.g_2.b(drawScope, colorValue, drawScope.T(dimension) / 2.0F, sizeValue, 120);
         return unit;
      }
      case 2: {
         String label = (String)this.target;
         Composer composer = (Composer)first;
         s0_2.a(this.enabled, label, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         return unit;
      }
      // Kind 3 and any unlisted kind land here, so target must be an f1_2 and the first argument a
      // Composer.
      default: {
         f1_2 state = (f1_2)this.target;
         Composer composer = (Composer)first;
         m0_2.d(state, this.enabled, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
         return unit;
      }
      }
   }
}
