/*
 * Builds one shared TypedDelegate when the class loads. Its delegate is the result of
 * initializeAsync() when Flags.isEnabled() is true, and null otherwise.
 */
package app.text3;

import ui.TypedDelegate;

import support.Flags;

public final class DefaultStateHolder {
    public static final TypedDelegate defaultState;

    static {
        TypedDelegate delegate = new TypedDelegate(27, false);
        boolean enabled = Flags.isEnabled();
        delegate.delegate = enabled ? delegate.initializeAsync() : null;
        defaultState = delegate;
    }
}
