/*
 * Singleton exposing seven static ints of g_2 through named getters, such as getLowest for g_2.l
 * and getHighest for g_2.h.
 */
package flags;

import flags.g_2;

public final class FlagValues {
   public static final FlagValues instance = new FlagValues();

   public static int getLowest() {
      return g_2.l;
   }

   public static int getSecond() {
      return g_2.i;
   }

   public static int getFourth() {
      return g_2.e;
   }

   public static int getHighest() {
      return g_2.h;
   }

   public static int getFifth() {
      return g_2.f;
   }

   public static int getSixth() {
      return g_2.g;
   }

   public static int getSeventh() {
      return g_2.j;
   }
}
