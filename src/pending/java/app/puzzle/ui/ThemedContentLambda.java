/*
 * Composable callback with two forms chosen by the constructor used: kind 0 calls
 * ThemeComposables.renderThemedContent and kind 1 calls ToolbarKt.Toolbar. The generic fields
 * first to fourth hold different types per kind, and invoke casts them back by kind, so each must
 * keep the type its constructor stored. Both forms take the Composer as the first invoke argument
 * and return Unit.
 */
package app.puzzle.ui;

import app.privovan.result.Result;
import androidx.compose.ui.Modifier;
import app.content.ContentSource;
import app.style.Style;
import app.toolbar.ToolbarKt;
import app.ui.UiSettings;

import kotlin.Unit;

public final class ThemedContentLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object first;
    public final boolean enabled;
    public final Object fourth;
    public final kotlin.jvm.functions.Function0 onClick;
    public final String title;
    public final Object second;
    public final Object third;

    /**
     * Toolbar form, kind 1: first holds the base Modifier, second the Style, third the
     * ContentSource and fourth the UiSettings.
     */
    public ThemedContentLambda(Modifier baseModifier, String title, Style style, ContentSource contentSource, boolean enabled, UiSettings uiSettings, kotlin.jvm.functions.Function0 onClick) {
        this.kind = 1;
        this.first = baseModifier;
        this.title = title;
        this.second = style;
        this.third = contentSource;
        this.enabled = enabled;
        this.fourth = uiSettings;
        this.onClick = onClick;
    }

    /**
     * Themed-content form, kind 0: first holds the subtitle, second the Result, third the
     * item-click callback, fourth the refresh callback, and onClick the next callback.
     */
    public ThemedContentLambda(String title, String subtitle, boolean enabled, Result result, kotlin.jvm.functions.Function1 onItemClick, kotlin.jvm.functions.Function0 onNext, kotlin.jvm.functions.Function0 onRefresh, int i) {
        this.kind = 0;
        this.title = title;
        this.first = subtitle;
        this.enabled = enabled;
        this.second = result;
        this.third = onItemClick;
        this.onClick = onNext;
        this.fourth = onRefresh;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Changed flags of 1 make the composable run its body instead of skipping, as when
                // its scope restarts; obj2 is not read here.
                ThemeComposables.renderThemedContent(this.title, (String) this.first, this.enabled, (Result) this.second, (kotlin.jvm.functions.Function1) this.third, this.onClick, (kotlin.jvm.functions.Function0) this.fourth, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Modifier baseModifier = (Modifier) this.first;
                Style style = (Style) this.second;
                ContentSource contentSource = (ContentSource) this.third;
                UiSettings uiSettings = (UiSettings) this.fourth;
                androidx.compose.runtime.Composer toolbarComposer = (androidx.compose.runtime.Composer) obj;
                // Unboxing obj2 throws NullPointerException if it is null.
                int changed = (Integer) obj2;
                // (changed & 3) != 2 is false only when the two low bits equal 2, so changed 2
                // gives false and 0, 1 or 3 give true; when N returns false the toolbar is
                // skipped.
                if (toolbarComposer.N(changed & 1, (changed & 3) != 2)) {
                    g0.e_2 arrangement = g0.i_2.d;
                    androidx.compose.ui.Modifier modifier = ih.z1_2.B(toolbarComposer, androidx.compose.ui.Modifier.Companion);
                    ToolbarKt.Toolbar(baseModifier, this.title, style, contentSource, this.enabled, uiSettings, this.onClick, modifier, null, arrangement, toolbarComposer, 805306880);
                } else {
                    toolbarComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
