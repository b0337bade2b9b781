/*
 * Collects Result values from a flow and, for each Success whose data is non-null, reports the
 * OpenApp event to the achievements repository that the StartupObserver exposes.
 */
package app.achievements.profile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

import nl.garnolin.donaldduck.domain.achievements.Event;

import app.privovan.result.Result;
import app.privovan.result.Success;

public final class AppOpenHandler implements FlowCollector {

    public final StartupObserver observer;

    public AppOpenHandler(StartupObserver startupObserver) {
        this.observer = startupObserver;
    }

    // Records the app-open achievement event once a successful result with a value arrives.
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Any emitted value that is not a Result fails here with a ClassCastException.
        Result result = (Result) obj;
        Object objD;
        // The COROUTINE_SUSPENDED marker is passed up only when trackEvent suspends, so the
        // collector pauses; a failure, null data or an event tracked at once all return Unit.
        return ((result instanceof Success) && ((Success) result).getData() != null && (objD = this.observer.getAchievementsRepository().trackEvent(Event.OpenApp.INSTANCE, continuation)) == CoroutineSingletons.COROUTINE_SUSPENDED) ? objD : Unit.INSTANCE;
    }
}
