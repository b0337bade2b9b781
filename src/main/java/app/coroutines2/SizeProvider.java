package app.coroutines2;

/**
 * Held nowhere in the first commit; written from its callers (IsSizeSpecifiedProvider,
 * SelectionSizeProvider): a source of a packed size or position, read on each get().
 */
public interface SizeProvider {
    long get();
}
