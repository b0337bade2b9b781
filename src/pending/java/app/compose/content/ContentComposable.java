package app.compose.content;

import app.compose.internal.ComposeStyle;
import app.state.Composables2;
import app.state.Composer;
import config.TextConfig;
import functional.Modifier2;
import functions.ClickAction;
import functions.ComposableFunction2;
import runtime.Unit;
import support.ContentColor;

/**
 * Calls ListItemKt.ListItem again with the arguments captured at construction. The constructor's
 * changed argument is not stored.
 */
public final class ContentComposable implements ComposableFunction2 {
    public final ClickAction onAction;
    public final ComposeStyle content;
    public final Modifier2 modifier;
    public final ComposableFunction2 iconContent;
    public final ComposableFunction2 titleContent;
    public final ComposableFunction2 textContent;
    public final ComposableFunction2 dismissContent;
    public final ContentColor contentColor;
    public final long containerColor;
    public final long iconColor;
    public final long titleColor;
    public final long textColor;
    public final float elevation;
    public final TextConfig properties;

    public ContentComposable(ClickAction onAction, ComposeStyle content, Modifier2 modifier,
            ComposableFunction2 iconContent, ComposableFunction2 titleContent, ComposableFunction2 textContent,
            ComposableFunction2 dismissContent, ContentColor contentColor, long containerColor, long iconColor,
            long titleColor, long textColor, float elevation, TextConfig properties, int changed) {
        this.onAction = onAction;
        this.content = content;
        this.modifier = modifier;
        this.iconContent = iconContent;
        this.titleContent = titleContent;
        this.textContent = textContent;
        this.dismissContent = dismissContent;
        this.contentColor = contentColor;
        this.containerColor = containerColor;
        this.iconColor = iconColor;
        this.titleColor = titleColor;
        this.textColor = textColor;
        this.elevation = elevation;
        this.properties = properties;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The flag word is a constant, so every invocation passes ListItem the same value,
        // whatever the original call reported.
        int updateChangedFlags = Composables2.updateChangedFlags(1797169);
        // The argument order must match ListItem's parameter list exactly. Several neighbours
        // share a type (four longs, several ComposableFunction2), so a swap still compiles.
        ListItemKt.ListItem(this.onAction, this.content, this.modifier, this.iconContent, this.titleContent,
                this.textContent, this.dismissContent, this.contentColor, this.containerColor, this.iconColor,
                this.titleColor, this.textColor, this.elevation, this.properties, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
