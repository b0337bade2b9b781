/*
 * Wraps a fixed string or a live number as a zero-argument function.
 */
package tagmanager;

import app.lazy.TaggedHolder;
import preconditions.Checks;
import provider.NumericProvider;

public final class ValueFunction implements Invocable {
    public final int type;
    // Type 0 holds a StringValue, type 1 a NumericProvider that is read on each call.
    public Object value;

    @Override
    public final PixieValue invoke(TaggedHolder holder, PixieValue... args) {
        switch (type) {
            case 0:
                Checks.check(args != null);
                Checks.check(args.length == 0);
                // The same StringValue instance is returned on every call.
                return (StringValue) value;
            default:
                Checks.check(args != null);
                Checks.check(args.length == 0);
                // The provider is read on every call and widened to double.
                return new NumberValue((double) ((NumericProvider) value).get());
        }
    }

    public ValueFunction(StringValue stringValue) {
        type = 0;
        value = stringValue;
    }

    public ValueFunction() {
        // This constructor leaves value unset, so a NumericProvider must be assigned before
        // invoke.
        type = 1;
    }
}
