/*
 * Final FlagSet subclass that adds no state and only forwards its arguments.
 */
package ui.flags;

public final class FlagSetExtended extends FlagSet {
    public FlagSetExtended(int index, boolean exclusive, boolean secondary) {
        super(index, exclusive, secondary);
    }
}
