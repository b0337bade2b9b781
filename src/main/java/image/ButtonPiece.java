/*
 * Stateless Piece with the fixed id -2: every ButtonPiece equals every other, all hash to -2, and
 * each prints as ButtonPiece(id=-2).
 */
package image;

public final class ButtonPiece extends Piece {
   @Override
   public final int getId() {
      return -2;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else {
         matches: {
            // With no fields, equality depends only on the type.
            if (other instanceof ButtonPiece) {
               break matches;
            }

            result = false;
            return result;
         }

         result = true;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return -2;
   }

   @Override
   public final String toString() {
      return "ButtonPiece(id=-2)";
   }
}
