/*
 * Collects flow values, casting each one to a Result and completing with Unit. The two shared
 * instances differ only by kind.
 */
package app.advent;

import kotlinx.coroutines.flow.FlowCollector;

import app.privovan.result.Result;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class AdventCalendarAction implements FlowCollector {
    /**
     * Shared instances. AdventCalendarLoader collects its stream with endKind.
     */
    public static final AdventCalendarAction startKind = new AdventCalendarAction(0);
    public static final AdventCalendarAction endKind = new AdventCalendarAction(1);
    public final int kind;

    public AdventCalendarAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // A value that is not a Result makes this cast throw ClassCastException.
        Result result = (Result) obj;
        switch (this.kind) {
            case 0:
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
