/*
 * Mutable holder of one int count with value semantics: two instances are equal exactly when their
 * counts match, the hash is the count itself, and toString prints DeltaCounter(count=N).
 */
package counter;

public final class DeltaCounter {
   public int count;

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else {
         // The labelled block reaches result = true only for another DeltaCounter with the same
         // count; null or any other type returns false from inside the block.
         sameCount: {
            if (other instanceof DeltaCounter) {
               DeltaCounter that = (DeltaCounter)other;
               if (this.count == that.count) {
                  break sameCount;
               }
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
      return this.count;
   }

   @Override
   public final String toString() {
      return new StringBuilder("DeltaCounter(count=").append(this.count).append(')').toString();
   }
}
