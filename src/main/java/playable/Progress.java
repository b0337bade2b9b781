package playable;

/**
 * The progress a mini player shows for its item: {@link Indefinite} while the length is not
 * known, or a {@link FiniteFraction} of it played.
 */
public interface Progress {
}
