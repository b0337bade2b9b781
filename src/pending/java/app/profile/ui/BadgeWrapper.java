package app.profile.ui;

import app.ui.ThemeProvider;

import bp.n_2;

import f3.p0_2;

import app.state.r_2;
import app.state.y_2;

import lo.b0_2;

import functional.p_2;

/**
 * Replay callback: BadgeList stores it with kind 0 and BadgeSimple with kind 1, so each can be
 * re-run with the same arguments.
 */
public final class BadgeWrapper implements n_2 {
    public final int kind;
    public final p_2 modifier;
    public final ThemeProvider content;
    public final bp.a_2 onClick;
    public final p0_2 textStyle;
    public final int changed;
    public final int defaultFlags;

    public BadgeWrapper(p_2 modifier, ThemeProvider content, bp.a_2 onClick, p0_2 textStyle, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.onClick = onClick;
        this.textStyle = textStyle;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // kind 0 re-runs BadgeList and any other value re-runs BadgeSimple. Both get the stored
        // changed with bit 0 set; for example, 6 becomes 7.
        switch (kind) {
            case 0: {
                r_2 composer = (r_2) o;
                int flags = y_2.C(changed | 1);
                BadgeList.BadgeList(modifier, content, onClick, textStyle, composer, flags, defaultFlags);
                break;
            }
            default: {
                r_2 composer = (r_2) o;
                int flags = y_2.C(changed | 1);
                BadgeSimple.BadgeSimple(modifier, content, onClick, textStyle, composer, flags, defaultFlags);
                break;
            }
        }
        return b0_2.a;
    }
}
