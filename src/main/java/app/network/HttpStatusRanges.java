/*
 * Groups HTTP status codes into three fixed ranges, for unauthorized, not-found and server-error
 * responses, each exposed as a static field and a matching getter.
 */
package app.network;

import kotlin.ranges.IntRange;

public abstract class HttpStatusRanges {

  public static IntRange getUnauthorizedRange() {
    return unauthorizedRange;
  }

  /**
   * Kotlin's IntRange is closed at both ends, so this covers 401, 402 and 403.
   */
  public static final IntRange unauthorizedRange = new IntRange(401, 403);

  public static IntRange getNotFoundRange() {
    return notFoundRange;
  }

  /**
   * Covers 404 through 451 inclusive, so 410 or 429 fall here too.
   */
  public static final IntRange notFoundRange = new IntRange(404, 451);

  public static IntRange getServerErrorRange() {
    return serverErrorRange;
  }

  public static final IntRange serverErrorRange = new IntRange(500, 511);

}
