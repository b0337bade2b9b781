package advent.calendar;

/**
 * The injector of one activity: the activity component (app.di.AppComponent) implements it, and the
 * activity casts its component to it when its context becomes available. Nothing is injected
 * through it, so it declares no members.
 */
public interface AdventBinder {
}
