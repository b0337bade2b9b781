/*
 * Abstract base for pieces, each of which reports an int id through getId.
 */
package image;

public abstract class Piece {
   public abstract int getId();
}
