/*
 * Stateless zero-argument function that always returns Boolean.FALSE, shared through the single
 * INSTANCE.
 */
package app.content2;

import kotlin.jvm.functions.Function0;

public final class FalseProvider implements Function0 {
    public static final FalseProvider INSTANCE = new FalseProvider();

    @Override
    public Object invoke() {
        return Boolean.FALSE;
    }
}
