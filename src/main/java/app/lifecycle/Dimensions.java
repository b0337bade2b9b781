/*
 * Immutable pair of integer width and height, set once at construction.
 */
package app.lifecycle;

public final class Dimensions {

  public final int width;
  public final int height;

  /**
   * Only width and height are stored; measureBlock is never read, so passing null does not affect
   * the result.
   */
  public Dimensions(int width, int height, kotlin.jvm.functions.Function1 measureBlock) {
    this.width = width;
    this.height = height;
  }

}
