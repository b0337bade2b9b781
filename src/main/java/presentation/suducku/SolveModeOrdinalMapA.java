package presentation.suducku;

import app.modes.ModeOption;

import app.solve.SolveMode;

public abstract class SolveModeOrdinalMapA {
    // Maps each mode's ordinal to its switch case label.
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by SolveMode's length. A missing FIRST constant leaves every entry 0.
        int[] mapping = new int[SolveMode.values().length];
        try {
            ModeOption mode = SolveMode.FIRST;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
