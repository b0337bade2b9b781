/*
 * Callable singleton whose call does no work and always returns null.
 */
package app.util6;

import java.util.concurrent.Callable;

public final class PreloadCallable implements Callable {
    public static final PreloadCallable INSTANCE = new PreloadCallable();

    @Override
    public final Object call() {
        return null;
    }
}
