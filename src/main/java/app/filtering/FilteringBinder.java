package app.filtering;

/**
 * The injector of one fragment: the fragment component (app.di.ScreenComponent) implements it, and
 * the fragment casts its component to it when it attaches. Nothing is injected through it, so it
 * declares no members.
 */
public interface FilteringBinder {
}
