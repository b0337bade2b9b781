/*
 * A Function2 that calls one of five composable functions, with the constructor choosing which.
 * Each constructor fixes variant and stores its arguments in the shared target, enabled, action
 * and flags slots. invoke takes a Composer and an Integer, casts the slots back to the types that
 * variant's constructor accepted, and forwards them. Every branch returns UnitValue.INSTANCE.
 */
package app.coroutines2;

import app.ui.ComponentsKt;
import app.model.Marker;
import app.modifier.ComposeModifierChain;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Brush;
import app.switches.Switches;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.util.UnitValue;
import app.util3.PlayerSession;
import app.util3.TextFieldDecoration;

public final class ComposableLambda implements Function2 {
    public final int variant;
    public final int flags;
    public final Object target;
    public final boolean enabled;
    public final Object action;

    /**
     * Variant 2, which calls Switches.render: the int goes to flags, the marker to target, checked
     * to enabled and clickAction to action.
     */
    public ComposableLambda(int i, Marker marker, boolean checked, Function0 clickAction, int i2) {
        this.variant = 2;
        this.flags = i;
        this.target = marker;
        this.enabled = checked;
        this.action = clickAction;
    }

    /**
     * Variant 1, which calls TextFieldDecoration.decoration: target holds a Brush and action holds
     * a TextFieldState, so action is not always a function.
     */
    public ComposableLambda(boolean enabled, Brush brush, TextFieldState textState, int i) {
        this.variant = 1;
        this.enabled = enabled;
        this.target = brush;
        this.action = textState;
        this.flags = i;
    }

    /**
     * Variant 4, reached through invoke's default branch: action holds a Function1 and target
     * holds the modifier chain.
     */
    public ComposableLambda(boolean z, Function1 block, ComposeModifierChain modifier, int i) {
        this.variant = 4;
        this.enabled = z;
        this.action = block;
        this.target = modifier;
        this.flags = i;
    }

    /**
     * Variant 0, which calls PlayerSession.handleContainer with the modifier chain and click
     * action.
     */
    public ComposableLambda(ComposeModifierChain modifier, Function0 clickAction, boolean z, int i) {
        this.variant = 0;
        this.target = modifier;
        this.action = clickAction;
        this.enabled = z;
        this.flags = i;
    }

    /**
     * Variant 3, which calls seriesRow: target holds a ListItem.
     */
    public ComposableLambda(app.model.ListItem item, boolean z, Function0 clickAction, int i) {
        this.variant = 3;
        this.target = item;
        this.enabled = z;
        this.action = clickAction;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each case casts the slots to the types its own constructor took, so variant must match
        // the constructor that set it; otherwise a ClassCastException is thrown.
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                // flags | 1 sets the lowest bit before updateChangedFlags converts the value;
                // stored flags 6 go in as 7.
                PlayerSession.handleContainer(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), (Function0) this.action, (Composer) obj, (ComposeModifierChain) this.target, this.enabled);
                break;
            case 1:
                ((Integer) obj2).intValue();
                TextFieldDecoration.decoration(this.enabled, (Brush) this.target, (TextFieldState) this.action, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 2:
                ((Integer) obj2).intValue();
                // In this branch flags is passed as render's first argument, and
                // updateChangedFlags receives the constant 1.
                Switches.render(this.flags, (Marker) this.target, this.enabled, (Function0) this.action, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 3:
                ((Integer) obj2).intValue();
                app.series.ui.SeriesDetailKt.seriesRow((app.model.ListItem) this.target, this.enabled, (Function0) this.action, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            default:
                ((Integer) obj2).intValue();
                // Reached for variant 4 and for any variant value that no constructor sets.
                ComponentsKt.toggleRow(this.enabled, (Function1) this.action, (ComposeModifierChain) this.target, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
        }
        return UnitValue.INSTANCE;
    }
}
