package app.toolbar;

import as.ToolbarAction;

import bp.k;

import app.compose.content.q2_2;

import app.ui.compose.w1_2;

import app.state.r_2;
import app.state.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import functional.p_2;

/**
 * Calls ToolbarKt2.Toolbar again with the captured arguments, so the same call can be repeated
 * with unchanged values.
 */
public final class ParamsInvoker implements Function2 {
    public final p_2 modifier;
    public final q2_2 animatedModifier;
    public final String title;
    public final boolean visible;
    public final k onNavigate;
    public final h2.c_2 painter;
    public final w1_2 layout;
    public final ToolbarAction action;
    public final k onMenuClick;
    public final int changed;
    public final int defaults;

    public ParamsInvoker(p_2 m, q2_2 m2, String str, boolean z, k onNavigate, h2.c_2 painter, w1_2 layout, ToolbarAction toolbarAction, k onMenuClick, int i, int i2) {
        this.modifier = m;
        this.animatedModifier = m2;
        this.title = str;
        this.visible = z;
        this.onNavigate = onNavigate;
        this.painter = painter;
        this.layout = layout;
        this.action = toolbarAction;
        this.onMenuClick = onMenuClick;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The composer arrives as the first argument. The second must be an Integer, which is
        // unboxed and ignored, or the cast throws.
        r_2 composer = (r_2) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is always ORed into changed before it is passed on, so 2 becomes 3. defaults goes
        // through unchanged.
        int changedFlags = y_2.C(this.changed | 1);
        ToolbarKt2.Toolbar(this.modifier, this.animatedModifier, this.title, this.visible, this.onNavigate, this.painter, this.layout, this.action, this.onMenuClick, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
