/*
 * Compares two arguments numerically, with op choosing the operator: 0 is >=, 1 is >, 2 is <=, and
 * any other value is <.
 */
package tagmanager;

import app.lazy.TaggedHolder;
import preconditions.Checks;

public final class ComparisonFunction extends ResultReceiverWrapper {
  public final int op;

  public ComparisonFunction(int op) {
    this.op = op;
  }

  @Override
  public final PixieValue evaluate(TaggedHolder taggedHolder, PixieValue... arguments) {
    Checks.checkArgument(arguments.length == 2);

    double lhs;
    double rhs;
    boolean result;
    try {
      lhs = Operations.toNumber(arguments[0]);
      rhs = Operations.toNumber(arguments[1]);
    } catch (IllegalArgumentException e) {
      // An argument that cannot become a number makes the comparison false instead of raising an
      // exception.
      return new BooleanValue(false);
    }
    
    // NaN on either side yields false for every op.
    if (Double.isNaN(lhs) || Double.isNaN(rhs)) {
      return new BooleanValue(false);
    }

    switch (op) {
      case 0:
        result = lhs >= rhs;
        break;
      case 1:
        result = lhs > rhs;
        break;
      case 2:
        result = lhs <= rhs;
        break;
      default:
        result = lhs < rhs;
        break;
    }

    return new BooleanValue(result);
  }
}
