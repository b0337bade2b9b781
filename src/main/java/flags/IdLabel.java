/*
 * Immutable holder pairing an int id with a String label.
 */
package flags;

public final class IdLabel {
   public final int id;
   public final String label;

   public IdLabel(int id, String label) {
      this.id = id;
      this.label = label;
   }
}
