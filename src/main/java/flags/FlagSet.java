/*
 * Base for int flag sets; toString prints only the subclass's simple name.
 */
package flags;

public abstract class FlagSet {
   public abstract int getFlags();

   @Override
   public final String toString() {
      return this.getClass().getSimpleName();
   }
}
