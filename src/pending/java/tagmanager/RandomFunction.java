/*
 * Returns a random whole number between two optional bounds, which default to 0 and
 * Integer.MAX_VALUE.
 */
package tagmanager;

import app.lazy.TaggedHolder;

public final class RandomFunction extends ResultReceiverWrapper {
  public static final NumberValue ZERO = new NumberValue(0.0);
  public static final NumberValue INT_MAX = new NumberValue((double) Integer.MAX_VALUE);

  @Override
  public final PixieValue evaluate(TaggedHolder taggedHolder, PixieValue... arguments) {
    PixieValue min = arguments.length > 0 ? arguments[0] : ZERO;
    PixieValue max = arguments.length > 1 ? arguments[1] : INT_MAX;

    double minVal = 0.0;
    double maxVal = Integer.MAX_VALUE;

    // Use the given bounds only when both are valid numbers
    if ((min instanceof NumberValue) && !Double.isNaN(((NumberValue) min).value.doubleValue()) && (max instanceof NumberValue) && !Double.isNaN(((NumberValue) max).value.doubleValue()) && Operations.isValidPair(min, max)) {
      // Reached only when every check passes; if any fails, both bounds stay at their defaults,
      // not just the bad one.
      minVal = ((NumberValue) min).value;
      maxVal = ((NumberValue) max).value;
    }

    // Round Result To Integer
    long result = Math.round((maxVal - minVal) * Math.random() + minVal);

    // Math.random is below 1, so min 1 and max 3 give raw values in [1, 3) that round to 1, 2 or
    // 3.
    return new NumberValue((double) result);
  }
}
