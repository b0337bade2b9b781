package injection;

/**
 * The injector of one view: the view component (app.di.DelegatingProvider) implements it. Nothing is
 * injected through it, so it declares no members.
 */
public interface ComponentBinder {
}
