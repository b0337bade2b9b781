/*
 * Implements a set of built-in array methods, plus several comparison and unary operators, as one
 * function object whose integer opcode picks the operation at call time. invoke switches on the
 * opcode and checks the argument count and types with Checks.check before doing any work; for the
 * array methods params[0] must be the receiver ArrayValue. Callback-taking methods call
 * FunctionValue.body.call with the caller's holder, the element, its index as a NumberValue and
 * the array, and skip indices for which hasElementAt is false. pop, push, shift, reverse, sort,
 * splice and unshift change the receiver's items list in place, while concat, filter, map and
 * slice build a new ArrayValue.
 */
package tagmanager;

import android.text.TextUtils;

import app.lazy.TaggedHolder;

import common.Checks;

import java.util.ArrayList;
import java.util.Collections;

/** Builtin array functions and operators. */
public final class ArrayBuiltin extends BuiltinFunction {

  /** {@code propertyName in array} */
  public static final ArrayBuiltin HAS_PROPERTY = new ArrayBuiltin(0);

  /**
   * Selects the branch taken by invoke: 0 through 28 each have their own case, and any other value
   * falls to the default comparison branch.
   */
  public final int opcode;

  public ArrayBuiltin(int opcode) {
    this.opcode = opcode;
  }

  /**
   * Cases either return their result directly or store it in retval and break to the single return
   * at the end; retval starts as UNDEFINED.
   */
  @Override
  public final PixieValue invoke(TaggedHolder holder, PixieValue... params) {
    PixieValue retval = SpecialValues.UNDEFINED;
    switch (opcode) {
      case 0:
        {
          // property lookup
          Checks.check(params.length == 2);
          PixieValue b1 = params[0];
          PixieValue b2 = params[1];
          Checks.check(!Operations.isUndefined(b1));
          Checks.check(!Operations.isUndefined(b2));
          // The property name is the string form of the second operand, so it can be compared
          // textually against "length" and against the canonical form of an integer index.
          String propertyName = Operations.toStringValue(b2);
          // Arrays answer true for "length" and for in-range integer indices; any other name falls
          // through to the shared properties lookup at the end of this case.
          if (b1 instanceof ArrayValue) {
            ArrayValue arr = (ArrayValue) b1;
            if ("length".equals(propertyName)) {
              return new BooleanValue(true);
            }
            // A numeric key that is not whole, such as "1.5", fails this test and goes on to the
            // properties lookup.
            double doubleIndex = Operations.toNumber(b2);
            if (doubleIndex == Math.floor(doubleIndex)) {
              // This means b2 is an integer.
              int index = (int) doubleIndex;
              // Make sure b2 is not other types of strings that could be parsed as a
              // positive integer after type conversion.
              if (propertyName.equals(Integer.toString(index))
                  && index >= 0
                  && index < arr.items.size()) {
                return new BooleanValue(true);
              }
            }
          } else if (b1 instanceof StringValue) {
            // Strings get the same length and index rules as arrays, but with the character count
            // as the bound.
            StringValue sValue = (StringValue) b1;
            if ("length".equals(propertyName)) {
              return new BooleanValue(true);
            }
            double doubleIndex = Operations.toNumber(b2);
            if (doubleIndex == Math.floor(doubleIndex)) {
              // This means b2 is an integer.
              int index = (int) doubleIndex;
              // Make sure b2 is not other types of strings that could be parsed as a
              // positive integer after type conversion.
              if (propertyName.equals(Integer.toString(index))
                  && index >= 0
                  && index < sValue.value.length()) {
                return new BooleanValue(true);
              }
            }
            // String receivers never consult a properties map, so any other name on a string is
            // false.
            return new BooleanValue(false);
          }
          // Any other receiver, and an array with no matching length or index, is true only if it
          // has a properties map holding the name; a null map means false.
          return new BooleanValue(b1.properties != null && b1.properties.containsKey(propertyName));
        }
      case 1:
        {
          // concat
          Checks.check(params.length > 0);
          Checks.check(params[0] instanceof ArrayValue);
          ArrayValue array1 = (ArrayValue) params[0];
          // The items are copied into a new list, so the receiver passed first is left unchanged.
          ArrayList<PixieValue> items = new ArrayList<>();
          for (PixieValue v : array1.items) {
            items.add(v);
          }
          // Array arguments are flattened one level and all others are appended as single values;
          // concat([1], [2, 3], 4) gives [1, 2, 3, 4].
          for (int i = 1; i < params.length; i++) {
            PixieValue item = params[i];
            if (item instanceof ArrayValue) {
              ArrayValue arrayItem = (ArrayValue) item;
              for (PixieValue v : arrayItem.items) {
                items.add(v);
              }
            } else {
              items.add(item);
            }
          }
          return new ArrayValue(items);
        }
      case 2:
        {
          // every
          Checks.check(params.length == 2);
          Checks.check(params[0] instanceof ArrayValue);
          Checks.check(params[1] instanceof FunctionValue);
          ArrayValue array = (ArrayValue) params[0];
          FunctionValue predicate = (FunctionValue) params[1];
          // An empty array, or one made only of holes, never calls the predicate and yields true.
          boolean result = true;
          int lengthToCheck = array.items.size();
          // The bound uses the length read before the loop, so items a callback appends are never
          // visited, and the second bound stops the loop if a callback shrinks the list. The loop
          // also stops at the first falsy predicate result.
          for (int index = 0; result && index < lengthToCheck && index < array.items.size(); ++index) {
            if (!array.hasElementAt(index)) {
              continue;
            }
            PixieValue value = array.items.get(index);
            result =
                Operations.toBoolean(
                    predicate.body.call(holder, value, new NumberValue((double) index), array));
          }
          return new BooleanValue(result);
        }
      case 3:
        {
          // filter
          Checks.check(params.length == 2);
          Checks.check(params[0] instanceof ArrayValue);
          Checks.check(params[1] instanceof FunctionValue);
          ArrayValue array = (ArrayValue) params[0];
          FunctionValue predicate = (FunctionValue) params[1];
          // Only elements whose predicate result converts to true are kept, in their original
          // order; holes are never passed to the predicate.
          ArrayList<PixieValue> filteredArray = new ArrayList<>();
          int lengthToCheck = array.items.size();
          for (int index = 0; index < lengthToCheck && index < array.items.size(); ++index) {
            if (!array.hasElementAt(index)) {
              continue;
            }
            PixieValue value = array.items.get(index);
            if (Operations.toBoolean(
                predicate.body.call(holder, value, new NumberValue((double) index), array))) {
              filteredArray.add(array.items.get(index));
            }
          }
          return new ArrayValue(filteredArray);
        }
      case 4:
        {
          // forEach
          Checks.check(params.length == 2);
          Checks.check(params[0] instanceof ArrayValue);
          Checks.check(params[1] instanceof FunctionValue);
          ArrayValue array = (ArrayValue) params[0];
          FunctionValue callback = (FunctionValue) params[1];
          int lengthToCheck = array.items.size();
          // Callback return values are ignored and the method yields UNDEFINED; the same
          // snapshot-length bound guards against callbacks that add or remove items.
          for (int index = 0; index < lengthToCheck && index < array.items.size(); ++index) {
            if (array.hasElementAt(index)) {
              callback.body.call(
                  holder, array.items.get(index), new NumberValue((double) index), array);
            }
          }
          return SpecialValues.UNDEFINED;
        }
      case 5:
        {
          // indexOf
          int opCount = params.length;
          Checks.check(opCount > 0 && opCount <= 3);
          Checks.check(params[0] instanceof ArrayValue);
          ArrayValue array = (ArrayValue) params[0];
          // With no search argument, UNDEFINED itself is what gets searched for.
          PixieValue findElement = opCount < 2 ? SpecialValues.UNDEFINED : params[1];
          PixieValue fromIndexValue = opCount < 3 ? SpecialValues.UNDEFINED : params[2];
          int fromIndex = 0;
          int lengthToCheck = array.items.size();
          // A negative start counts back from the end and is clamped at 0: with length 5, -2
          // starts at 3, and -9 starts at 0.
          if (fromIndexValue != SpecialValues.UNDEFINED) {
            fromIndex = (int) Operations.toInteger(fromIndexValue);
            if (fromIndex < 0) {
              fromIndex = Math.max(lengthToCheck - Math.abs(fromIndex), 0);
            }
          }
          int foundIndex = -1;
          // A start at or past the length skips the loop, so the result stays -1. The match uses
          // strict equality and ignores holes.
          for (int index = fromIndex; index < lengthToCheck; index++) {
            if (array.hasElementAt(index)
                && Operations.strictEquals(findElement, array.items.get(index))) {
              foundIndex = index;
              break;
            }
          }
          return new NumberValue((double) foundIndex);
        }
      case 6:
        {
          // join
          int opCount = params.length;
          Checks.check(opCount == 1 || opCount == 2);
          Checks.check(params[0] instanceof ArrayValue);
          ArrayList<PixieValue> array = ((ArrayValue) params[0]).items;
          PixieValue separatorValue = opCount < 2 ? SpecialValues.UNDEFINED : params[1];
          // The separator defaults to a comma when missing or UNDEFINED; otherwise it is the
          // string form of the given value.
          String separator =
              (separatorValue == SpecialValues.UNDEFINED)
                  ? ","
                  : Operations.toStringValue(separatorValue);
          ArrayList<String> stringArray = new ArrayList<>();
          for (PixieValue item : array) {
            // NULL and UNDEFINED items become empty strings, so ["a", NULL, "b"] joins to "a,,b".
            if (item == SpecialValues.NULL || item == SpecialValues.UNDEFINED) {
              stringArray.add("");
            } else {
              stringArray.add(Operations.toStringValue(item));
            }
          }
          return new StringValue(TextUtils.join(separator, stringArray));
        }
      case 7:
        {
          // lastIndexOf
          int opCount = params.length;
          Checks.check(opCount > 0 && opCount <= 3);
          Checks.check(params[0] instanceof ArrayValue);
          ArrayValue array = (ArrayValue) params[0];
          PixieValue findElement = opCount < 2 ? SpecialValues.UNDEFINED : params[1];
          int lengthToCheck = array.items.size();
          // The search starts at the last index unless a third argument narrows it.
          int fromIndex = lengthToCheck - 1;
          if (opCount == 3) {
            // A negative start counts back from the length, and a positive start is capped at the
            // last index: with length 4, 10 becomes 3 and -1 becomes 3. A start of -10 gives -6,
            // so the loop never runs and the result is -1.
            int givenFromIndex = (int) Operations.toInteger(params[2]);
            if (givenFromIndex < 0) {
              fromIndex = lengthToCheck - Math.abs(givenFromIndex);
            } else {
              fromIndex = Math.min(givenFromIndex, fromIndex);
            }
          }
          int foundIndex = -1;
          // The scan goes backward and stops at the first strict match, so the result is the
          // highest matching index at or below the start.
          for (int index = fromIndex; index >= 0; --index) {
            if (array.hasElementAt(index)
                && Operations.strictEquals(findElement, array.items.get(index))) {
              foundIndex = index;
              break;
            }
          }
          return new NumberValue((double) foundIndex);
        }
      case 8:
        {
          // map
          Checks.check(params.length == 2);
          Checks.check(params[0] instanceof ArrayValue);
          Checks.check(params[1] instanceof FunctionValue);
          ArrayValue array = (ArrayValue) params[0];
          FunctionValue function = (FunctionValue) params[1];
          ArrayList<PixieValue> mappedArray = new ArrayList<>();
          int lengthToCheck = array.items.size();
          // The result has one slot for each index visited. A present element gets the callback's
          // result, which must not be undefined.
          for (int i = 0; i < lengthToCheck && i < array.items.size(); ++i) {
            PixieValue value;
            if (array.hasElementAt(i)) {
              value =
                  function.body.call(holder, array.items.get(i), new NumberValue((double) i), array);
              Checks.checkState(!Operations.isUndefined(value));
            } else {
              // A hole in the source gives a null slot at the same index in the result, which
              // keeps the indices aligned.
              value = null;
            }
            mappedArray.add(value);
          }
          return new ArrayValue(mappedArray);
        }
      case 9:
        {
          // pop
          Checks.check(params.length == 1);
          Checks.check(params[0] instanceof ArrayValue);
          ArrayList<PixieValue> array = ((ArrayValue) params[0]).items;
          // Removes and returns the last item, changing the receiver; an empty array gives
          // UNDEFINED and is left as is.
          return array.isEmpty() ? SpecialValues.UNDEFINED : array.remove(array.size() - 1);
        }
      case 10:
        {
          // push
          int opCount = params.length;
          Checks.check(opCount > 0);
          Checks.check(params[0] instanceof ArrayValue);

          ArrayValue array = (ArrayValue) params[0];
          // Writing starts at the old length, and i ends as the new length, which is the result.
          int i = array.items.size();
          // The list is grown up front to hold all opCount - 1 new values: pushing three values
          // onto a two-item array grows it to 5, fills indices 2 to 4, and returns 5.
          array.ensureSize(i + opCount - 1);

          int opIndex = 1;
          while (opIndex < params.length) {
            PixieValue value = params[opIndex];
            if (i < 0) {
              throw new IndexOutOfBoundsException();
            }
            ArrayList<PixieValue> items = array.items;
            // Grows the list again only when it is still too short for index i, so items.set never
            // writes past its end.
            if (i >= items.size()) {
              array.ensureSize(i + 1);
            }
            items.set(i, value);
            ++i;
            ++opIndex;
          }

          retval = new NumberValue((double) i);
          break;
        }
      case 11:
        {
          // reduce
          int opCount = params.length;
          Checks.check(opCount == 2 || opCount == 3);
          Checks.check(params[0] instanceof ArrayValue);
          Checks.check(params[1] instanceof FunctionValue);
          ArrayValue array = (ArrayValue) params[0];
          FunctionValue accumulator = (FunctionValue) params[1];
          int lengthToCheck = array.items.size();
          PixieValue accumulatorValue;
          int startAt;
          // With an explicit initial value, the fold covers every present element from index 0.
          if (opCount == 3) {
            accumulatorValue = params[2];
            startAt = 0;
          } else {
            // Without an initial value the array must have at least one element, and the check
            // after the scan also requires that at least one is present rather than a hole.
            Checks.checkState(lengthToCheck > 0);
            accumulatorValue = array.getElement(0);
            // The first present element is the initial value.
            int first = 0;
            // Finds the first present element to seed the accumulator; the fold then starts right
            // after it, so [_, 5, 7] starts with 5 and folds in 7 at index 2.
            while (first < lengthToCheck && !array.hasElementAt(first)) {
              first++;
            }
            if (first < lengthToCheck) {
              accumulatorValue = array.getElement(first);
              startAt = first + 1;
            } else {
              startAt = 1;
            }
            Checks.checkState(first < lengthToCheck);
          }
          for (int index = startAt; index < lengthToCheck && index < array.items.size(); ++index) {
            if (!array.hasElementAt(index)) {
              continue;
            }
            // The callback receives the running value, the element, its index and the array, and
            // what it returns becomes the next running value.
            PixieValue value = array.items.get(index);
            accumulatorValue =
                accumulator.body.call(
                    holder, accumulatorValue, value, new NumberValue((double) index), array);
          }
          retval = accumulatorValue;
          break;
        }
      case 12:
        {
          // reduceRight
          int opCount = params.length;
          Checks.check(opCount == 2 || opCount == 3);
          Checks.check(params[0] instanceof ArrayValue);
          Checks.check(params[1] instanceof FunctionValue);
          ArrayValue array = (ArrayValue) params[0];
          FunctionValue accumulator = (FunctionValue) params[1];
          int lengthToCheck = array.items.size();
          int startAt = lengthToCheck - 1;
          PixieValue accumulatorValue;
          // reduceRight mirrors reduce, but it folds from the high end down to index 0.
          if (opCount == 3) {
            accumulatorValue = params[2];
          } else {
            Checks.checkState(lengthToCheck > 0);
            accumulatorValue = array.getElement(lengthToCheck - 1);
            // The last present element is the initial value.
            int last = lengthToCheck - 1;
            // Scans down from the end for the last present element to seed the accumulator; the
            // fold continues from the index just below it.
            while (last >= 0 && !array.hasElementAt(last)) {
              last--;
            }
            if (last >= 0) {
              accumulatorValue = array.getElement(last);
              startAt = last - 1;
            } else {
              startAt = lengthToCheck - 2;
            }
            Checks.checkState(last >= 0);
          }
          // Holes are skipped, so only present elements reach the accumulator.
          for (int index = startAt; index >= 0; --index) {
            if (!array.hasElementAt(index)) {
              continue;
            }
            PixieValue value = array.items.get(index);
            accumulatorValue =
                accumulator.body.call(
                    holder, accumulatorValue, value, new NumberValue((double) index), array);
          }
          retval = accumulatorValue;
          break;
        }
      case 13:
        {
          // reverse
          Checks.check(params.length == 1);
          Checks.check(params[0] instanceof ArrayValue);
          ArrayValue array = (ArrayValue) params[0];
          // Reverses the receiver in place and returns that same value, not a copy.
          Collections.reverse(array.items);
          retval = params[0];
          break;
        }
      case 14:
        {
          // shift
          Checks.check(params.length == 1);
          Checks.check(params[0] instanceof ArrayValue);
          ArrayList<PixieValue> array = ((ArrayValue) params[0]).items;
          // Removes and returns the first item, shifting the rest down by one; an empty array
          // gives UNDEFINED.
          return array.isEmpty() ? SpecialValues.UNDEFINED : array.remove(0);
        }
      case 15:
        {
          // slice
          int opCount = params.length;
          Checks.check(opCount == 2 || opCount == 3);
          Checks.check(params[0] instanceof ArrayValue);
          ArrayValue array = (ArrayValue) params[0];
          // Negative begin counts back from the end and is clamped at 0, and positive begin is
          // capped at the length: with length 5, -2 becomes 3 and 9 becomes 5.
          int beginValue = (int) Operations.toInteger(params[1]);
          int begin;
          if (beginValue < 0) {
            begin = Math.max(array.items.size() + beginValue, 0);
          } else {
            begin = Math.min(beginValue, array.items.size());
          }

          ArrayList<PixieValue> list = array.items;
          int endValue = list.size();
          // End defaults to the length and is clamped by the same rules when given.
          if (opCount == 3) {
            endValue = (int) Operations.toInteger(params[2]);
            if (endValue < 0) {
              endValue = Math.max(list.size() + endValue, 0);
            } else {
              endValue = Math.min(endValue, list.size());
            }
          }
          // An end before begin is raised to begin, giving an empty slice, so subList never sees a
          // reversed range.
          int end = Math.max(begin, endValue);
          ArrayList<PixieValue> elements =
              new ArrayList<>(list.subList(begin, end));
          return new ArrayValue(elements);
        }
      case 16:
        {
          // some
          Checks.check(params.length == 2);
          Checks.check(params[0] instanceof ArrayValue);
          Checks.check(params[1] instanceof FunctionValue);
          ArrayValue array = (ArrayValue) params[0];
          FunctionValue predicate = (FunctionValue) params[1];
          boolean result = false;
          int lengthToCheck = array.items.size();
          // The loop stops at the first truthy predicate result; an empty or all-hole array yields
          // false.
          for (int index = 0; !result && index < lengthToCheck && index < array.items.size(); ++index) {
            if (!array.hasElementAt(index)) {
              continue;
            }
            PixieValue value = array.items.get(index);
            result =
                Operations.toBoolean(
                    predicate.body.call(holder, value, new NumberValue((double) index), array));
          }
          return new BooleanValue(result);
        }
      case 17:
        {
          // sort
          int opCount = params.length;
          Checks.check(opCount == 1 || opCount == 2);
          Checks.check(params[0] instanceof ArrayValue);
          ArrayValue array = (ArrayValue) params[0];
          FunctionValue compareFunction;
          if (opCount == 2) {
            Checks.check(params[1] instanceof FunctionValue);
            compareFunction = (FunctionValue) params[1];
          } else {
            // Without a comparator, a StringCompareFunction wrapped as a FunctionValue is used as
            // the default.
            compareFunction = new FunctionValue(new StringCompareFunction());
          }
          // Sorts in place through ValueComparator, which is given the comparator and the caller's
          // holder, and returns the receiver itself.
          Collections.sort(array.items, new ValueComparator(compareFunction, holder));
          retval = params[0];
          break;
        }
      case 18:
        {
          // splice
          Checks.check(params.length >= 3);
          Checks.check(params[0] instanceof ArrayValue);
          ArrayValue array = (ArrayValue) params[0];
          // The start index is clamped the same way as slice's begin.
          int startValue = (int) Operations.toInteger(params[1]);
          int start;
          if (startValue < 0) {
            start = Math.max(array.items.size() + startValue, 0);
          } else {
            start = Math.min(startValue, array.items.size());
          }
          // The delete count is required, because the length check demands at least three
          // arguments, and a negative count becomes 0.
          int deleteCount = (int) Operations.toInteger(params[2]);
          deleteCount = Math.max(deleteCount, 0);
          // The count is capped at what remains after start: with length 4, start 1 and count 10,
          // end becomes min(10, 3) + 1 = 4.
          int end = Math.min(deleteCount, array.items.size() - start) + start;
          // The removed items are copied first because clearing the sublist view next removes them
          // from the receiver.
          ArrayList<PixieValue> elements =
              new ArrayList<>(array.items.subList(start, end));
          array.items.subList(start, end).clear();
          ArrayList<PixieValue> addItems = new ArrayList<>();
          for (int i = 3; i < params.length; ++i) {
            addItems.add(params[i]);
          }
          // Extra arguments after the count are inserted at start in their given order, and the
          // removed items are returned as a new array.
          array.items.addAll(start, addItems);
          return new ArrayValue(elements);
        }
      case 19:
        {
          // unshift
          Checks.check(params.length > 0);
          Checks.check(params[0] instanceof ArrayValue);
          ArrayValue array = (ArrayValue) params[0];
          ArrayList<PixieValue> add = new ArrayList<>();
          for (int i = 1; i < params.length; ++i) {
            add.add(params[i]);
          }
          // All arguments go in front together, keeping their order: unshift on [3] with 1 and 2
          // gives [1, 2, 3].
          array.items.addAll(0, add);
          // The result is the receiver's new length.
          retval = new NumberValue((double) array.items.size());
          break;
        }
      case 20:
        {
          Checks.check(params.length == 2);
          // True when the first operand is less than or equal to the second, as judged by
          // Operations.lessThanOrEqual.
          retval = new BooleanValue(Operations.lessThanOrEqual(params[0], params[1]));
          break;
        }
      case 21:
        {
          Checks.check(params.length == 2);
          // The operands are swapped here, so this is true when the second operand is less than
          // the first.
          retval = new BooleanValue(Operations.lessThan(params[1], params[0]));
          break;
        }
      case 22:
        {
          Checks.check(params.length == 2);
          // Maps, arrays and functions are replaced by their string form before comparing, so such
          // operands are compared as strings.
          PixieValue lhs = params[0];
          if (lhs instanceof MapWrapper
              || lhs instanceof ArrayValue
              || lhs instanceof FunctionValue) {
            lhs = new StringValue(Operations.toStringValue(lhs));
          }

          PixieValue rhs = params[1];
          if (rhs instanceof MapWrapper
              || rhs instanceof ArrayValue
              || rhs instanceof FunctionValue) {
            rhs = new StringValue(Operations.toStringValue(rhs));
          }

          // Two strings compare without a numeric check. Otherwise, if either side converts to
          // NaN, the result is false, so a NaN operand never satisfies this not-less-than test.
          boolean result;
          if (lhs instanceof StringValue && rhs instanceof StringValue) {
            result = !Operations.lessThan(lhs, rhs);
          } else if (Double.isNaN(Operations.toNumber(lhs))
              || Double.isNaN(Operations.toNumber(rhs))) {
            result = false;
          } else {
            result = !Operations.lessThan(lhs, rhs);
          }

          retval = new BooleanValue(result);
          break;
        }
      case 23:
        {
          Checks.check(params.length == 2);
          // True only when the two operands are strictly equal.
          retval = new BooleanValue(Operations.strictEquals(params[1], params[0]));
          break;
        }
      case 24:
        {
          Checks.check(params.length == 2);
          // Negation of the strict equality in the previous case.
          retval = new BooleanValue(!Operations.strictEquals(params[1], params[0]));
          break;
        }
      case 25:
        {
          Checks.check(params.length == 2);
          // True when the first operand is less than the second.
          retval = new BooleanValue(Operations.lessThan(params[0], params[1]));
          break;
        }
      case 26:
        {
          Checks.check(params.length == 2);
          // Same string coercion as the earlier comparison case, but the test is not (rhs less
          // than lhs), again false when a non-string side converts to NaN.
          PixieValue lhs = params[0];
          if (lhs instanceof MapWrapper
              || lhs instanceof ArrayValue
              || lhs instanceof FunctionValue) {
            lhs = new StringValue(Operations.toStringValue(lhs));
          }

          PixieValue rhs = params[1];
          if (rhs instanceof MapWrapper
              || rhs instanceof ArrayValue
              || rhs instanceof FunctionValue) {
            rhs = new StringValue(Operations.toStringValue(rhs));
          }

          boolean result;
          if (lhs instanceof StringValue && rhs instanceof StringValue) {
            result = !Operations.lessThan(rhs, lhs);
          } else if (Double.isNaN(Operations.toNumber(lhs))
              || Double.isNaN(Operations.toNumber(rhs))) {
            result = false;
          } else {
            result = !Operations.lessThan(rhs, lhs);
          }

          retval = new BooleanValue(result);
          break;
        }
      case 27:
        {
          // negate
          Checks.check(params.length == 1);
          // Converts the operand to a number and flips its sign.
          retval = new NumberValue(-Operations.toNumber(params[0]));
          break;
        }
      case 28:
        {
          // logical not
          Checks.check(params.length == 1);
          // Converts the operand to a boolean and inverts it.
          retval = new BooleanValue(!Operations.toBoolean(params[0]));
          break;
        }
      default:
        {
          Checks.check(params.length == 2);
          // Any unlisted opcode lands here: true when the second operand is not less than or equal
          // to the first.
          retval = new BooleanValue(!Operations.lessThanOrEqual(params[1], params[0]));
          break;
        }
    }
    // Reached only by cases that set retval and break; the other cases return directly.
    return retval;
  }
}
