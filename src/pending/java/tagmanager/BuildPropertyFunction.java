/*
 * Exposes a device build property as a zero-argument function: the constructor captures the value
 * once, and each invoke wraps it in a new StringValue.
 */
package tagmanager;

import android.os.Build;
import app.lazy.TaggedHolder;
import preconditions.Checks;

public final class BuildPropertyFunction implements Invocable {
    public final String value;
    public final int type;

    @Override
    public final PixieValue invoke(TaggedHolder data, PixieValue... args) {
        // Both branches behave the same, so the type only matters in the constructor.
        switch (type) {
            case 0:
                Checks.check(args != null);
                Checks.check(args.length == 0);
                return new StringValue(value);
            default:
                Checks.check(args != null);
                Checks.check(args.length == 0);
                return new StringValue(value);
        }
    }

    public BuildPropertyFunction(int type) {
        this.type = type;
        // Type 1 captures the model, and every other type, including 0, captures the brand.
        switch (type) {
            case 1: {
                value = Build.MODEL;
                return;
            }
            default: {
                value = Build.BRAND;
                return;
            }
        }
    }
}
