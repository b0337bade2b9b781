/*
 * FlagSet singleton whose flags are g_2.k with every bit of g_2.i and g_2.j cleared.
 */
package flags;

import flags.g_2;

public final class MaskedFlags extends FlagSet {
   public static final MaskedFlags instance = new MaskedFlags();
   public static final int mask = g_2.k & ~(g_2.i | g_2.j);

   @Override
   public final int getFlags() {
      return mask;
   }
}
