/*
 * Zero-argument function that builds a result from the t_2 scope by kind. Kind 0 passes the j and
 * k values of scope.b in an array to d0_2.G. Other kinds return d0_2.H of the i value when scope.c
 * is true, and x_2.E otherwise.
 */
package flags;

import kotlin.jvm.functions.Function0;

import flags.t_2;

import mo.x_2;

import up.l0_2;

import y9.d0_2;

public final class ListSupplier implements Function0 {
   public final int kind;
   public final t_2 scope;

   public ListSupplier(t_2 scope, int kind) {
      this.kind = kind;
      this.scope = scope;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch(this.kind) {
      case 0:
         jr.i_2 currentQual = this.scope.b;
         result = d0_2.G(new l0_2[]{xq.m_2.j(currentQual), xq.m_2.k(currentQual)});
         break;
      default:
         if (this.scope.c) {
            result = d0_2.H(xq.m_2.i(this.scope.b));
         } else {
            result = x_2.E;
         }
      }

      return result;
   }
}
