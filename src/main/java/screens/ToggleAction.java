/*
 * Packs a flag and a target function into a no-argument action; the chosen constructor decides how
 * invoke uses them.
 */
package screens;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.Function;

public final class ToggleAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final Function target;
    public final boolean flag;

    public ToggleAction(Function1 target, boolean flag) {
        this.mode = 0;
        this.target = target;
        this.flag = flag;
    }

    public ToggleAction(boolean flag, kotlin.jvm.functions.Function0 target) {
        this.mode = 1;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Mode 0 passes flag, boxed, to the Function1 and returns its result. Mode 1 runs the
        // Function0 only when flag is false and the target is non-null, then returns Unit.
        switch (mode) {
            case 0:
                return ((Function1) target).invoke(flag);
            default:
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) target;
                if (!flag && onClick != null) {
                    onClick.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
