package screens;

import bp.k;

import lo.b0_2;
import lo.e_2;

/**
 * Each constructor fixes mode, so the cast in invoke always matches the type that was stored in
 * target.
 */
public final class ToggleAction implements bp.a_2 {
    public final int mode;
    public final e_2 target;
    public final boolean flag;

    public ToggleAction(k target, boolean flag) {
        this.mode = 0;
        this.target = target;
        this.flag = flag;
    }

    public ToggleAction(boolean flag, bp.a_2 target) {
        this.mode = 1;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Mode 0 forwards flag to target.c and returns its result. Mode 1 calls target only when
        // flag is false and target is non-null.
        switch (mode) {
            case 0:
                return ((k) target).c(flag);
            default:
                bp.a_2 onClick = (bp.a_2) target;
                if (!flag && onClick != null) {
                    onClick.invoke();
                }
                return b0_2.a;
        }
    }
}
