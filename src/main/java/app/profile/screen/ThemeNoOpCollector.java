/*
 * A shared flow collector that accepts each emitted value and discards it, returning Unit without
 * suspending.
 */
package app.profile.screen;

import kotlinx.coroutines.flow.FlowCollector;

import app.privovan.result.Result;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class ThemeNoOpCollector implements FlowCollector {
    public static final ThemeNoOpCollector INSTANCE = new ThemeNoOpCollector();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The cast still runs, so a value that is not a Result throws ClassCastException.
        Result it = (Result) obj;
        return Unit.INSTANCE;
    }
}
