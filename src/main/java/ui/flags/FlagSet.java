/*
 * Holds two boolean flags that may not both be true; the index argument is accepted but never
 * stored.
 */
package ui.flags;

public class FlagSet {
    public static final FlagSetExtended NONE;
    public final boolean exclusiveFlag;
    public final boolean secondaryFlag;

    public FlagSet(int index, boolean exclusive, boolean secondary) {
        this.exclusiveFlag = exclusive;
        this.secondaryFlag = secondary;
        // Example: (exclusive, secondary) = (true, true) throws; (true, false), (false, true) and
        // (false, false) are accepted.
        if (this.exclusiveFlag && this.secondaryFlag) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    static {
        NONE = new FlagSetExtended(-1, false, false);
        new FlagSet(-1, true, false);
        new FlagSet(76, false, true);
        new FlagSet(64, false, true);
    }
}
