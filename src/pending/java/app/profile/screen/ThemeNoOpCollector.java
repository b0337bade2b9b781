package app.profile.screen;

import app.auth2.ValueCollector;

import app.privovan.result.Result;

import kotlin.coroutines.Continuation;

import app.lang.UnitValue;

/**
 * Stateless shared collector that discards every Result. A value that is not a Result throws
 * ClassCastException.
 */
public final class ThemeNoOpCollector implements ValueCollector {
    public static final ThemeNoOpCollector INSTANCE = new ThemeNoOpCollector();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Result it = (Result) obj;
        return UnitValue.INSTANCE;
    }
}
