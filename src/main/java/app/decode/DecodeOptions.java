/*
 * Immutable pair of a sample size and an enabled flag. The constructor takes the size first; EMPTY
 * uses size 0 and is disabled.
 */
package app.decode;

public final class DecodeOptions {
    public static final DecodeOptions EMPTY = new DecodeOptions(0, false);

    public final boolean enabled;
    public final int sampleSize;

    public DecodeOptions(int sampleSize, boolean enabled) {
        this.enabled = enabled;
        this.sampleSize = sampleSize;
    }
}
