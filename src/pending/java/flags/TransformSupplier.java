/*
 * Zero-argument function that invokes the wrapped supplier and transforms the result by kind. Kind
 * 0 unwraps an er.a_2 resolver through h(). Other kinds hand the Iterable to r_2.t1.
 */
package flags;

import kotlin.jvm.functions.Function0;

import mo.r_2;

public final class TransformSupplier implements Function0 {
   public final int kind;
   public final Function0 supplier;

   public TransformSupplier(int kind, Function0 supplier) {
      this.kind = kind;
      this.supplier = supplier;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         Resolver resolver = (Resolver)this.supplier.invoke();
         // A resolver that is not an er.a_2, null included, is returned unchanged.
         return resolver instanceof er.a_2 ? ((er.a_2)resolver).h() : resolver;
      default:
         return r_2.t1((Iterable)this.supplier.invoke());
      }
   }
}
