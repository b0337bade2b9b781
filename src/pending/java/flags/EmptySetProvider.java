/*
 * Singleton q_2 whose three Set accessors c, e and f all return the same z_2.E.
 */
package flags;

import java.util.Set;

import flags.q_2;

import mo.z_2;

public final class EmptySetProvider extends q_2 {
   public static final EmptySetProvider instance = new EmptySetProvider();

   @Override
   public final Set c() {
      return z_2.E;
   }

   @Override
   public final Set e() {
      return z_2.E;
   }

   @Override
   public final Set f() {
      return z_2.E;
   }
}
