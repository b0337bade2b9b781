/*
 * Singleton FlagSet whose flags are always zero, printed as NoFlags.
 */
package flags;

public final class NoFlags extends FlagSet {
   public static final NoFlags instance = new NoFlags();

   @Override
   public final int getFlags() {
      return 0;
   }
}
