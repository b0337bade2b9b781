package backgrounds;

/**
 * Held nowhere in the first commit; written from its caller (BackgroundsFragment, which casts its
 * generated component to it on attach, as a check of the component's type): the screens' component
 * implements it. It injects nothing.
 */
public interface BackgroundsInjector {
}
