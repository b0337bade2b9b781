/*
 * Holds the arguments of one ToolbarKt2Kt.Toolbar call and replays it when invoked as a Compose
 * Function2. The stored values are a modifier, a TopAppBarScrollBehavior, a title, a visibility
 * flag, a navigation callback, a painter, window insets, an immutable list of actions and a menu
 * callback, plus the changed and defaults masks. invoke passes the Composer it receives to Toolbar
 * as its tenth argument and discards the integer it is given.
 */
package app.toolbar;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.jvm.functions.Function1;

import androidx.compose.material3.TopAppBarScrollBehavior;

import androidx.compose.foundation.layout.WindowInsets;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ParamsInvoker implements Function2 {
    public final Modifier modifier;
    public final TopAppBarScrollBehavior animatedModifier;
    public final String title;
    public final boolean visible;
    public final Function1 onNavigate;
    public final Painter painter;
    public final WindowInsets layout;
    public final ImmutableList action;
    public final Function1 onMenuClick;
    public final int changed;
    public final int defaults;

    public ParamsInvoker(Modifier modifier, TopAppBarScrollBehavior animatedModifier, String title, boolean visible, Function1 onNavigate, Painter painter, WindowInsets layout, ImmutableList toolbarAction, Function1 onMenuClick, int changed, int defaults) {
        this.modifier = modifier;
        this.animatedModifier = animatedModifier;
        this.title = title;
        this.visible = visible;
        this.onNavigate = onNavigate;
        this.painter = painter;
        this.layout = layout;
        this.action = toolbarAction;
        this.onMenuClick = onMenuClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Forcing bit 0 on turns a captured mask of 0 into 1 before updateChangedFlags. defaults
        // is not adjusted.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ToolbarKt2Kt.Toolbar(this.modifier, this.animatedModifier, this.title, this.visible, this.onNavigate, this.painter, this.layout, this.action, this.onMenuClick, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
