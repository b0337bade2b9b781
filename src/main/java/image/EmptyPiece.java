/*
 * Stateless Piece with the fixed id -1: any two EmptyPiece objects are equal, hash to -1 and print
 * as EmptyPiece(id=-1).
 */
package image;

public final class EmptyPiece extends Piece {
   @Override
   public final int getId() {
      return -1;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else {
         matches: {
            // Null and other Piece subclasses fail this test and yield false.
            if (other instanceof EmptyPiece) {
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
      return -1;
   }

   @Override
   public final String toString() {
      return "EmptyPiece(id=-1)";
   }
}
