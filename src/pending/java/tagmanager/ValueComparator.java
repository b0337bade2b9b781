/*
 * Adapts a script function into a Java Comparator that calls the function through the interpreter
 * with both values and uses its numeric result as the order.
 */
package tagmanager;

import app.lazy.TaggedHolder;
import java.util.Comparator;
import preconditions.Checks;

public final class ValueComparator implements Comparator {
    public final FunctionValue function;
    public final TaggedHolder interpreter;

    public ValueComparator(FunctionValue functionValue, TaggedHolder taggedHolder) {
        this.function = functionValue;
        this.interpreter = taggedHolder;
    }

    // Null values sort after non-null ones; otherwise the wrapped function decides.
    @Override
    public final int compare(Object obj, Object obj2) {
        PixieValue pixieValue2 = (PixieValue) obj;
        PixieValue pixieValue3 = (PixieValue) obj2;
        if (pixieValue2 != null) {
            if (pixieValue3 == null) {
                return -1;
            }
            PixieValue a = this.function.invocable.invoke(this.interpreter, pixieValue2, pixieValue3);
            // Any result that is not a NumberValue is rejected by checkArgument.
            Checks.checkArgument(a instanceof NumberValue);
            // The cast truncates toward zero, so 0.7 becomes 0, meaning equal, and -2.9 becomes
            // -2.
            return (int) ((NumberValue) a).value.doubleValue();
        }
        if (pixieValue3 != null) {
            return 1;
        }
        return 0;
    }
}
