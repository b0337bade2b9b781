/*
 * Implements the interpreter's built-in operators, statements and string methods as one callable
 * whose behaviour is fixed by an integer opcode chosen at construction. apply dispatches on that
 * opcode, checks argument counts and types through Checks, and returns a PixieValue. Control flow
 * such as break, continue and return comes back as InternalType values, which the block, loop, if
 * and switch cases pass upward instead of unwinding. Statement bodies arrive as ArrayValue lists
 * and run through Operations.evaluate or Operations.executeStatements against the shared
 * TaggedHolder context, which also holds the variables used by assignment and for-in. Numeric and
 * string coercions are delegated to Operations.
 */
package tagmanager;

import app.lazy.TaggedHolder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import util.Checks;

/** Built-in operations of the script interpreter, selected by opcode. */
public final class BuiltinOperation extends BuiltinFunction {

  /**
   * Selects the branch of apply; values 0 to 28 have their own case, and any other value,
   * including a negative one, falls to the substring default.
   */
  public final int opcode;

  /**
   * The opcode is fixed for the life of the instance, so each operation needs its own instance.
   */
  public BuiltinOperation(int opcode) {
    this.opcode = opcode;
  }

  /**
   * Runs the operation chosen by opcode on already-evaluated arguments, except where a case
   * evaluates statement lists itself. A failed Checks precondition, such as a wrong argument
   * count, rejects the call before any work is done.
   */
  @Override
  public final PixieValue apply(TaggedHolder context, PixieValue... args) {
    switch (opcode) {
      case 0:
        // Yields the first of two operands.
        Checks.checkArgument(args.length == 2);
        // The second operand is checked for count only and then discarded.
        return args[0];
      case 1:
        Checks.checkArgument(args.length == 1);
        // Returns its single argument unchanged.
        return args[0];
      case 2:
        {
          // typeof
          Checks.checkArgument(args.length == 1);
          // Instructions and control signals are rejected because they have no script-visible
          // type.
          Checks.checkArgument(!(args[0] instanceof Instruction));
          Checks.checkArgument(!Operations.isControlSignal(args[0]));
          PixieValue value = args[0];
          // Anything not matched falls to "object", so null, arrays and maps all report "object",
          // while only the UNDEFINED singleton reports "undefined".
          String type = value == InternalType.UNDEFINED ? "undefined"
              : value instanceof BooleanValue ? "boolean"
              : value instanceof NumberValue ? "number"
              : value instanceof StringValue ? "string"
              : value instanceof FunctionValue ? "function" : "object";
          return new StringValue(type);
        }
      case 3:
        {
          // Method call on an object.
          Checks.checkArgument(args.length == 3);
          Checks.checkArgument(args[1] instanceof StringValue);
          Checks.checkArgument(args[2] instanceof ArrayValue);
          PixieValue obj = args[0];
          String member = ((StringValue) args[1]).value;
          ArrayList<PixieValue> elems = ((ArrayValue) args[2]).elements;
          // A property stored on the object takes precedence over a native method of the same
          // name, and it must hold a FunctionValue, otherwise a TypeError-style exception is
          // thrown.
          if (obj.properties != null && obj.properties.containsKey(member)) {
            PixieValue result = obj.getChild(member);

            if (result instanceof FunctionValue) {
              // The argument list is converted to an array and handed to the function unchanged,
              // with no receiver added.
              return ((FunctionValue) result).function.invoke(context,
                  elems.toArray(new PixieValue[elems.size()]));
            } else {
              throw new IllegalArgumentException("Apply TypeError: " + member + " is not a function");
            }
          } else {
            // Fall back to the native implementation if it exists.
            if (obj.supportsNativeMethod(member)) {
              // Native methods take the receiver explicitly, so it is inserted at position 0 of
              // the same list the argument array holds and becomes their first argument.
              Invocable m = obj.getNativeMethod(member);
              elems.add(0, obj);
              return m.invoke(context, elems.toArray(new PixieValue[elems.size()]));
            } else {
              throw new IllegalArgumentException("Apply TypeError: object has no " + member
                  + " property");
            }
          }
        }
      case 4:
        {
          // Assignment
          Checks.checkArgument(args.length == 2);

          // Check input types.
          Checks.checkArgument(args[0] instanceof StringValue);

          final String name = ((StringValue) args[0]).value;

          // Only variables that already exist in the context can be assigned, so declaration has
          // to happen elsewhere first.
          if (!context.containsSymbol(name)) {
            throw new IllegalStateException("Attempting to assign to undefined variable "
                + name);
          }

          // setSymbol takes the value first and the name second.
          context.setSymbol(args[1], name);
          // Returning the assigned value lets an assignment be used as an expression.
          return args[1];
        }
      case 5:
        {
          // Block
          Checks.checkArgument(args.length == 1);
          Checks.checkArgument(args[0] instanceof ArrayValue);
          ArrayList<PixieValue> statements = ((ArrayValue) args[0]).elements;

          // Statements run in order, and evaluation stops at the first break, continue or return
          // signal so that the enclosing loop, switch or function can act on it.
          for (PixieValue statement : statements) {
            PixieValue value = Operations.evaluate(context, statement);

            if (value instanceof InternalType) {
              if (value == InternalType.BREAK
                  || value == InternalType.CONTINUE
                  || ((InternalType) value).isReturn) {
                return value;
              }
            }
          }

          // A block that completes normally yields undefined, whatever its last statement
          // produced.
          return InternalType.UNDEFINED;
        }
      case 6:
        {
          // Array literal
          ArrayList<PixieValue> result = new ArrayList<PixieValue>();
          for (int i = 0; i < args.length; i++) {
            PixieValue arg = args[i];
            // Only null and undefined are allowed among internal types.
            Checks.checkArgument(!(arg instanceof InternalType) || arg == InternalType.UNDEFINED
                || arg == InternalType.NULL);
            result.add(arg);
          }
          return new ArrayValue(result);
        }
      case 7:
        {
          // Object literal
          HashMap<String, PixieValue> result = new HashMap<String, PixieValue>();
          // Arguments come as key, value pairs. The bound args.length - 1 ignores an unpaired
          // trailing argument; with three arguments, only i = 0 runs.
          for (int i = 0; i < args.length - 1; i += 2) {
            // Keys are converted to their script string form, and a later duplicate key overwrites
            // an earlier one in the map.
            String key = Operations.toJsString(args[i]);
            PixieValue val = args[i + 1];
            // Only null and undefined are allowed among internal types.
            if (val instanceof InternalType && val != InternalType.NULL
                && val != InternalType.UNDEFINED) {
              throw new IllegalStateException("Illegal InternalType found in CreateObject.");
            }
            result.put(key, val);
          }

          return new MapWrapper(result);
        }
      case 8:
        // Comma operator
        Checks.checkArgument(args.length > 0);
        // Every operand has already been evaluated, so the comma result is just the last one.
        return args[args.length - 1];
      case 9:
        {
          // for-in loop
          Checks.checkArgument(args.length == 3);

          Checks.checkArgument(args[0] instanceof StringValue);

          String name = ((StringValue) args[0]).value;
          // The loop variable must already exist, as with assignment.
          Checks.checkArgument(context.containsSymbol(name));
          PixieValue toIterate = args[1];
          Checks.checkNotNull(toIterate);

          // Statements to loop over
          PixieValue statementsIn = args[2];
          Checks.checkArgument(statementsIn instanceof ArrayValue);

          ArrayList<PixieValue> statements = ((ArrayValue) statementsIn).elements;
          // emptyIterator supplies the items that are assigned to the loop variable, one at a
          // time.
          Iterator<PixieValue> iterator = toIterate.emptyIterator();

          while (iterator.hasNext()) {
            // Each item is written to the shared context before the body runs, so the variable
            // keeps the last item after the loop ends.
            context.setSymbol(iterator.next(), name);

            InternalType val = Operations.executeStatements(context, statements);
            // BREAK ends the loop; CONTINUE needs no branch because moving on to the next item is
            // the default.
            if (val == InternalType.BREAK) {
              break;
            }
            // A return signal leaves the loop and is passed on to the caller unchanged.
            if (val.isReturn) {
              return val;
            }
          }
          return InternalType.UNDEFINED;
        }
      case 10:
        {
          // Property read
          Checks.checkArgument(args.length == 2);

          PixieValue obj = args[0];
          boolean isString = obj instanceof StringValue;
          PixieValue key = args[1];

          // Only strings and non-primitive values can be read from; other primitives fail this
          // check.
          Checks.checkArgument(isString || !Operations.isPrimitive(obj));
          Checks.checkArgument(!Operations.isControlSignal(obj));
          Checks.checkArgument(!Operations.isControlSignal(key));
          String index = Operations.toJsString(key);

          if (obj instanceof ArrayValue) {
            ArrayValue realObj = (ArrayValue) obj;
            // length is answered from the list size before any index handling.
            if ("length".equals(index)) {
              return new NumberValue((double) realObj.elements.size());
            }

            double dIndex = Operations.toNumber(key);
            // Fractional keys skip element access. The key's string form must also equal
            // Integer.toString of the truncated number, so a key with string form "3" and number
            // 3.0 reads element 3.
            if (dIndex == Math.floor(dIndex)) {
              int intIndex = (int) dIndex;
              if (index.equals(Integer.toString(intIndex))) {
                PixieValue result = realObj.getElement(intIndex);
                // An UNDEFINED element, such as a hole or an out-of-range index, does not end the
                // lookup; it falls through to the ordinary property read below.
                if (result != InternalType.UNDEFINED) {
                  return result;
                }
              }
            }
          } else if (isString) {
            String value = ((StringValue) obj).value;
            if ("length".equals(index)) {
              return new NumberValue((double) value.length());
            }

            double dIndex = Operations.toNumber(key);
            if (dIndex == Math.floor(dIndex)) {
              int intIndex = (int) dIndex;
              // A string index outside 0 to length - 1 returns undefined instead of throwing; for
              // "abc", index 3 gives undefined.
              if (index.equals(Integer.toString(intIndex))
                  && intIndex >= 0 && intIndex < value.length()) {
                return new StringValue(String.valueOf(value.charAt(intIndex)));
              }
            }
            // Any other key on a string yields undefined.
            return InternalType.UNDEFINED;
          }

          // Maps, functions, and arrays with no matching element resolve the key as a named child.
          return obj.getChild(index);
        }
      case 11:
        {
          // if / else
          int length = args.length;
          Checks.checkArgument(length == 2 || length == 3);
          Checks.checkArgument(args[1] instanceof ArrayValue);
          if (length == 3) {
            Checks.checkArgument(args[2] instanceof ArrayValue);
          }

          // An empty list is the default, so a false condition with no else branch runs nothing.
          ArrayList<PixieValue> code = new ArrayList<PixieValue>();
          if (Operations.isTruthy(args[0])) {
            code = ((ArrayValue) args[1]).elements;
          } else if (length > 2) {
            code = ((ArrayValue) args[2]).elements;
          }

          InternalType result = Operations.executeStatements(context, code);
          // Only control signals escape the if; any other statement result is reduced to
          // undefined.
          return Operations.isControlSignal(result) ? result : InternalType.UNDEFINED;
        }
      case 12:
        {
          // return
          Checks.checkArgument(args.length <= 1);
          // A bare return yields undefined.
          PixieValue value = args.length > 0 ? args[0] : InternalType.UNDEFINED;
          // The value is wrapped in a new InternalType, the form the block, loop and switch cases
          // pass upward as a return.
          return new InternalType(value);
        }
      case 13:
        {
          // Property write
          Checks.checkArgument(args.length == 3);
          PixieValue obj = args[0];
          PixieValue key = args[1];
          PixieValue value = args[2];
          Checks.checkArgument(obj != InternalType.NULL);
          Checks.checkArgument(obj != InternalType.UNDEFINED);
          Checks.checkArgument(!Operations.isControlSignal(obj));
          Checks.checkArgument(!Operations.isControlSignal(key));
          Checks.checkArgument(!Operations.isControlSignal(value));

          // Writes to primitives are ignored.
          if (!Operations.isPrimitive(obj)) {
            String index = Operations.toJsString(key);
            if (obj instanceof MapWrapper) {
              MapWrapper map = (MapWrapper) obj;
              // A frozen MapWrapper silently ignores the write instead of throwing.
              if (!map.frozen) {
                map.setChild(value, index);
              }
            } else {
              if (obj instanceof ArrayValue) {
                ArrayValue array = (ArrayValue) obj;
                if ("length".equals(index)) {
                  double newLength = Operations.toNumber(value);
                  // The new length must be a finite whole number before it is truncated to int and
                  // applied.
                  Checks.checkArgument(!Double.isInfinite(newLength)
                      && newLength == Math.floor(newLength));
                  array.setLength((int) newLength);
                  return value;
                }

                double dIndex = Operations.toNumber(key);
                // Only finite, non-negative numbers whose string form is canonical are treated as
                // element indexes; anything else becomes a named property through setChild.
                if (!Double.isInfinite(dIndex) && dIndex >= 0.0) {
                  int intIndex = (int) dIndex;
                  if (index.equals(Integer.toString(intIndex))) {
                    if (intIndex < 0) {
                      throw new IndexOutOfBoundsException();
                    }
                    ArrayList<PixieValue> elements = array.elements;
                    // Writing past the end first grows the list. With size 2 and key "5",
                    // setLength(6) runs and then set(5) stores the value.
                    if (intIndex >= elements.size()) {
                      array.setLength(intIndex + 1);
                    }
                    elements.set(intIndex, value);
                    return value;
                  }
                }
              }
              obj.setChild(value, index);
            }
          }
          return value;
        }
      case 14:
        {
          // switch
          Checks.checkArgument(args.length == 3);
          Checks.checkArgument(args[1] instanceof ArrayValue);
          Checks.checkArgument(args[2] instanceof ArrayValue);
          PixieValue guard = args[0];
          ArrayList<PixieValue> labels = ((ArrayValue) args[1]).elements;
          ArrayList<PixieValue> bodies = ((ArrayValue) args[2]).elements;
          // There may be at most one more body than labels, and that extra last body is the
          // default case.
          Checks.checkArgument(bodies.size() <= labels.size() + 1);

          boolean executeNext = false;

          for (int i = 0; i < labels.size(); i++) {
            // Labels are evaluated lazily and compared with strict equality. Once one matches,
            // executeNext makes later bodies run without evaluating their labels, which gives
            // fall-through. With labels 1, 2, 3 and guard 2, bodies 1 and 2 run.
            if (executeNext
                || Operations.strictEquals(guard, Operations.evaluate(context, labels.get(i)))) {
              PixieValue val = Operations.evaluate(context, bodies.get(i));
              if (val instanceof InternalType) {
                // continue and return belong to an enclosing loop or function, so they are passed
                // upward; break is consumed by the switch itself.
                if (val == InternalType.CONTINUE || ((InternalType) val).isReturn) {
                  return val;
                }
                if (val == InternalType.BREAK) {
                  return InternalType.UNDEFINED;
                }
              }
              // Fall-through also continues into the default body below, because a matched body
              // that does not break lets the loop finish.
              executeNext = true;
            }
          }

          // An extra body is the default case.
          if (labels.size() < bodies.size()) {
            // The default body runs whenever the loop ends without a break or an upward signal,
            // whether or not a label matched.
            PixieValue val = Operations.evaluate(context, bodies.get(bodies.size() - 1));
            if (val instanceof InternalType
                && (val == InternalType.CONTINUE || ((InternalType) val).isReturn)) {
              return val;
            }
          }

          return InternalType.UNDEFINED;
        }
      case 15:
        {
          // add
          Checks.checkArgument(args.length == 2);

          PixieValue left = args[0];
          PixieValue right = args[1];

          // Check for internal types.
          if ((left instanceof InternalType && left != InternalType.UNDEFINED
                  && left != InternalType.NULL)
              || (right instanceof InternalType && right != InternalType.UNDEFINED
                  && right != InternalType.NULL)) {
            throw new IllegalArgumentException("Illegal InternalType passed to Add.");
          }

          // Stringify objects, arrays and functions.
          if (left instanceof MapWrapper || left instanceof ArrayValue
              || left instanceof FunctionValue) {
            left = new StringValue(Operations.toJsString(left));
          }
          if (right instanceof MapWrapper || right instanceof ArrayValue
              || right instanceof FunctionValue) {
            right = new StringValue(Operations.toJsString(right));
          }

          // If either side is a string, both sides are concatenated as strings; otherwise
          // addNumbers performs the numeric addition.
          if (!(left instanceof StringValue) && !(right instanceof StringValue)) {
            return new NumberValue(Operations.addNumbers(left, right));
          } else {
            return new StringValue(Operations.toJsString(left) + Operations.toJsString(right));
          }
        }
      case 16:
        {
          // divide
          Checks.checkArgument(args.length == 2);
          double num = Operations.toNumber(args[0]);
          double denom = Operations.toNumber(args[1]);

          // If either operand is NaN, the result is NaN.
          if (Double.isNaN(num) || Double.isNaN(denom)) {
            return new NumberValue(Double.NaN);
          }
          // Division of infinity by infinity is NaN.
          if (Double.isInfinite(num) && Double.isInfinite(denom)) {
            return new NumberValue(Double.NaN);
          }
          // Double.compare orders -0.0 below 0.0, so a negative zero counts as negative here.
          // Tracing 1 / -0: numPositive is true and denomPositive is false, so sameSign is false
          // and the result is -Infinity.
          boolean numPositive = Double.compare(num, 0.0) >= 0;
          boolean denomPositive = Double.compare(denom, 0.0) >= 0;
          // The sign of the result is positive if both operands have the same sign, negative if
          // the operands have different signs.
          boolean sameSign = numPositive == denomPositive;

          // Division of an infinity by a finite value results in a signed infinity.
          if (Double.isInfinite(num) && !Double.isInfinite(denom)) {
            return new NumberValue(sameSign ? Double.POSITIVE_INFINITY
                : Double.NEGATIVE_INFINITY);
          }

          // Division of a finite value by an infinity results in a zero.
          if (!Double.isInfinite(num) && Double.isInfinite(denom)) {
            // A finite number divided by an infinity always gives positive zero here.
            return new NumberValue(0d);
          }

          // Division of zero by zero is NaN.
          if (num == 0d) {
            // The num == 0 test is true for both zeros, so a zero numerator gives positive zero
            // for any non-zero finite denominator.
            return denom == 0d
                ? new NumberValue(Double.NaN)
                : new NumberValue(0d);
          }

          // Division of a non-zero finite value by a zero results in a signed infinity.
          if (!Double.isInfinite(num) && num != 0d && denom == 0d) {
            // At this point num is finite and non-zero, so the sign of the zero denominator alone
            // decides the sign of the infinity.
            return new NumberValue(
                sameSign ? Double.POSITIVE_INFINITY : Double.NEGATIVE_INFINITY);
          }

          // In the remaining cases, where neither operand is an infinity, a zero, or NaN, the
          // quotient is computed and rounded to the nearest representable value using IEEE 754
          // round-to-nearest mode. If the magnitude is too large to represent, the result has
          // the appropriate sign and value infinity. If the magnitude is too small to represent,
          // the result has the appropriate sign and value zero.
          return new NumberValue(num / denom);
        }
      case 17:
        {
          // modulo
          Checks.checkArgument(args.length == 2);

          double arg0 = Operations.toNumber(args[0]);
          double arg1 = Operations.toNumber(args[1]);

          // If either operand is NaN, the result is NaN.
          if (Double.isNaN(arg0) || Double.isNaN(arg1)) {
            return new NumberValue(Double.NaN);
          }
          // An infinite dividend gives NaN whatever the divisor.
          if (Double.isInfinite(arg0)) {
            return new NumberValue(Double.NaN);
          }

          if (arg1 == 0d) {
            return new NumberValue(Double.NaN);
          }

          if (Double.isInfinite(arg1) && !Double.isInfinite(arg0)) {
            // A finite dividend with an infinite divisor is returned unchanged; 5 % Infinity gives
            // 5.
            return new NumberValue(arg0);
          }

          if (arg0 == 0D && arg1 != 0d && !Double.isInfinite(arg1)) {
            // A zero dividend is returned as is, which keeps the sign of a negative zero.
            return new NumberValue(arg0);
          }

          // Java's % truncates toward zero, so the result takes the dividend's sign; -7 % 3 gives
          // -1.
          return new NumberValue(arg0 % arg1);
        }
      case 18:
        {
          // multiply
          Checks.checkArgument(args.length == 2);

          double left = Operations.toNumber(args[0]);
          double right = Operations.toNumber(args[1]);

          // If either operand is NaN, the result is NaN.
          if (Double.isNaN(left) || Double.isNaN(right)) {
            return new NumberValue(Double.NaN);
          }

          // Multiplication of an infinity by a zero results in NaN.
          if ((Double.isInfinite(left) && right == 0)
              || (left == 0 && Double.isInfinite(right))) {
            return new NumberValue(Double.NaN);
          }

          // If an infinity is involved, the result is an infinity of the appropriate sign.
          if (Double.isInfinite(left) || Double.isInfinite(right)) {
            // As in division, Double.compare treats -0.0 as negative when deciding the sign of the
            // infinity.
            boolean numPositive = Double.compare(left, 0.0) >= 0;
            boolean denomPositive = Double.compare(right, 0.0) >= 0;
            // The sign of the result is positive if both operands have the same sign,
            // negative if they have different signs.
            boolean sameSign = numPositive == denomPositive;
            return new NumberValue(sameSign ? Double.POSITIVE_INFINITY
                : Double.NEGATIVE_INFINITY);
          }

          // In the remaining cases, where neither an infinity or NaN is involved,
          // the product is computed and rounded to the nearest representable value
          // using IEEE 754 round-to-nearest mode.
          return new NumberValue(left * right);
        }
      case 19:
        // subtract
        Checks.checkArgument(args.length == 2);
        // Subtraction reuses addNumbers with the right operand negated, so 5 - 3 is computed as
        // addNumbers(5, -3).
        return new NumberValue(Operations.addNumbers(args[0], new NumberValue(
            -Operations.toNumber(args[1]))));
      case 20:
        {
          // String charAt
          Checks.checkArgument(args.length == 1 || args.length == 2);

          Checks.checkArgument(args[0] instanceof StringValue);

          String arr = ((StringValue) args[0]).value;
          int index = 0;
          if (args.length == 2) {
            // The position is converted with toInteger and then truncated to int.
            index = (int) Operations.toInteger(args[1]);
          }

          // An out-of-range position returns an empty string instead of throwing.
          if (index < 0 || index >= arr.length()) {
            return new StringValue("");
          }
          return new StringValue(String.valueOf(arr.charAt(index)));
        }
      case 21:
        {
          // String concat
          Checks.checkArgument(args.length > 0);

          Checks.checkArgument(args[0] instanceof StringValue);

          String obj = ((StringValue) args[0]).value;
          StringBuilder result = new StringBuilder(obj);

          for (int i = 1; i < args.length; i++) {
            // Arguments after the receiver are converted to strings and appended in order.
            result.append(Operations.toJsString(args[i]));
          }

          return new StringValue(result.toString());
        }
      case 22:
        {
          // String indexOf
          int length = args.length;
          Checks.checkArgument(length == 2 || length == 3);
          Checks.checkArgument(args[0] instanceof StringValue);
          String value = ((StringValue) args[0]).value;
          String search = Operations.toJsString(args[1]);
          // The start position is clamped to the range 0 to the string length. For "abc" with
          // start 10, start becomes 3, and searching for "c" returns -1.
          int start = (int) Math.min(
              Math.max(length < 3 ? 0.0 : Operations.toInteger(args[2]), 0.0), value.length());
          return new NumberValue((double) value.indexOf(search, start));
        }
      case 23:
        {
          // String lastIndexOf
          int length = args.length;
          Checks.checkArgument(length == 2 || length == 3);
          Checks.checkArgument(args[0] instanceof StringValue);
          String value = ((StringValue) args[0]).value;
          String search = Operations.toJsString(args[1]);
          // A missing or NaN position becomes positive infinity, which the clamp reduces to the
          // string length, so the search covers the whole string.
          int start = (int) Math.min(
              Math.max(length == 3 && !Double.isNaN(Operations.toNumber(args[2]))
                  ? Operations.toInteger(args[2])
                  : Double.POSITIVE_INFINITY, 0.0),
              value.length());
          return new NumberValue((double) value.lastIndexOf(search, start));
        }
      case 24:
        {
          // String match
          int length = args.length;
          Checks.checkArgument(length == 1 || length == 2);
          Checks.checkArgument(args[0] instanceof StringValue);
          String value = ((StringValue) args[0]).value;
          // The argument's string form is compiled as a java.util.regex pattern; with no argument
          // the empty pattern matches at position 0.
          Matcher matcher =
              Pattern.compile(length >= 2 ? Operations.toJsString(args[1]) : "").matcher(value);
          if (matcher.find()) {
            ArrayList<PixieValue> result = new ArrayList<PixieValue>();
            // Only the whole match is returned, as a one-element array; capture groups are not
            // included.
            result.add(new StringValue(matcher.group()));
            return new ArrayValue(result);
          }
          // No match yields null, not an empty array.
          return InternalType.NULL;
        }
      case 25:
        {
          // String replace
          int length = args.length;
          Checks.checkArgument(length > 0 && length <= 3);
          Checks.checkArgument(args[0] instanceof StringValue);
          String value = ((StringValue) args[0]).value;
          if (length == 1) {
            // With no search argument the string comes back unchanged.
            return new StringValue(value);
          }
          String search = Operations.toJsString(args[1]);
          PixieValue replacement = InternalType.UNDEFINED;
          if (length >= 3) {
            replacement = args[2];
          }
          // The search is literal, and only the first occurrence is replaced.
          int index = value.indexOf(search);
          if (index == -1) {
            return new StringValue(value);
          }
          // A function replacement is called with the match, its position and the whole string.
          if (replacement instanceof FunctionValue) {
            Invocable function = ((FunctionValue) replacement).function;
            // The function's result replaces the match after string conversion. For "a-b" with "-"
            // replaced by "+", index is 1 and the result is "a+b".
            replacement = function.invoke(context, new StringValue(search),
                new NumberValue((double) index), new StringValue(value));
          }
          // With no replacement argument, undefined is converted to its string form and inserted.
          String replacementText = Operations.toJsString(replacement);
          return new StringValue(value.substring(0, index) + replacementText
              + value.substring(search.length() + index));
        }
      case 26:
        {
          // String search
          int length = args.length;
          Checks.checkArgument(length == 1 || length == 2);
          Checks.checkArgument(args[0] instanceof StringValue);
          String value = ((StringValue) args[0]).value;
          // The pattern is built the same way as in match; only the start offset of the first
          // match is reported, or -1 when nothing matches.
          Matcher matcher =
              Pattern.compile(length >= 2 ? Operations.toJsString(args[1]) : "").matcher(value);
          if (matcher.find()) {
            return new NumberValue((double) matcher.start());
          }
          return new NumberValue(-1.0);
        }
      case 27:
        {
          // String slice; negative positions count from the end.
          int length = args.length;
          Checks.checkArgument(length > 0 && length <= 3);
          Checks.checkArgument(args[0] instanceof StringValue);
          String value = ((StringValue) args[0]).value;
          double start;
          if (length < 2) {
            start = 0.0;
          } else {
            start = Operations.toInteger(args[1]);
          }
          double end = value.length();
          if (length == 3) {
            PixieValue endArg = args[2];
            // An explicit undefined end is treated the same as an omitted one, meaning the string
            // length.
            if (endArg != InternalType.UNDEFINED) {
              end = Operations.toInteger(endArg);
            }
          }
          // "hello".slice(-3) gives start -3, so from is max(5 - 3, 0) = 2 and the result is
          // "llo".
          int from = (int) (start < 0.0
              ? Math.max(value.length() + start, 0.0)
              : Math.min(start, value.length()));
          // Clamping the span at zero keeps to at least from, so reversed bounds give an empty
          // string; slice(3, 1) on "hello" has to = max(0, 1 - 3) + 3 = 3, giving "".
          int to = Math.max(0, (int) (end < 0.0
              ? Math.max(value.length() + end, 0.0)
              : Math.min(end, value.length())) - from) + from;
          return new StringValue(value.substring(from, to));
        }
      case 28:
        {
          // String split
          int length = args.length;
          Checks.checkArgument(length == 1 || length == 2);
          Checks.checkArgument(args[0] instanceof StringValue);
          ArrayList<PixieValue> result = new ArrayList<PixieValue>();
          if (length == 1) {
            // With no separator, the result is a one-element array holding the original string
            // value.
            result.add(args[0]);
          } else {
            String value = ((StringValue) args[0]).value;
            String separator = Operations.toJsString(args[1]);
            boolean empty = separator.isEmpty();
            // The separator is quoted so that it matches literally. A limit of -1 keeps trailing
            // empty parts, so "a,b," gives "a", "b", "". For the empty separator a limit of 0 is
            // used, which drops trailing empty parts.
            String[] parts = value.split(Pattern.quote(separator), empty ? 0 : -1);
            int first = 0;
            // Splitting on an empty separator yields a leading empty part, which is skipped.
            if (empty && parts.length > 0 && parts[0].isEmpty()) {
              first = 1;
            }
            // Splitting "ab" on the empty separator yields "a" and "b".
            for (int i = first; i < parts.length; i++) {
              result.add(new StringValue(parts[i]));
            }
          }
          return new ArrayValue(result);
        }
      default:
        {
          // String substring; the bounds are clamped and swapped if reversed.
          int length = args.length;
          Checks.checkArgument(length > 0 && length <= 3);
          Checks.checkArgument(args[0] instanceof StringValue);
          String value = ((StringValue) args[0]).value;
          // A missing start is converted from undefined through toInteger.
          int start = (int) Operations.toInteger(length < 2 ? InternalType.UNDEFINED : args[1]);
          int end = value.length();
          if (length == 3) {
            PixieValue endArg = args[2];
            if (endArg != InternalType.UNDEFINED) {
              // The end argument is evaluated against the context before conversion, whereas start
              // is converted directly.
              end = (int) Operations.toInteger(Operations.evaluate(context, endArg));
            }
          }
          int from = Math.min(Math.max(start, 0), value.length());
          int to = Math.min(Math.max(end, 0), value.length());
          // Bounds are clamped to the range 0 to the length and then ordered, so substring(4, 1)
          // on "hello" becomes substring(1, 4) and gives "ell".
          return new StringValue(value.substring(Math.min(from, to), Math.max(from, to)));
        }
    }
  }
}
