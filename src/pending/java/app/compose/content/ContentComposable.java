/*
 * Stores every argument of a ListItemKt.ListItem call and replays it when Compose invokes the
 * lambda with a Composer. invoke casts the first argument to Composer and forwards all fourteen
 * stored values in constructor order, followed by the composer and a changed-flags word.
 */
package app.compose.content;

import app.compose.internal.ComposeStyle;
import androidx.compose.runtime.Composer;
import config.TextConfig;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import support.ContentColor;

public final class ContentComposable implements Function2 {
    public final Function0 onAction;
    public final ComposeStyle content;
    public final Modifier modifier;
    public final Function2 iconContent;
    public final Function2 titleContent;
    public final Function2 textContent;
    public final Function2 dismissContent;
    public final ContentColor contentColor;
    /**
     * The four long fields, for container, icon, title and text colour, are forwarded unchanged;
     * only their position in the call tells ListItem which is which.
     */
    public final long containerColor;
    public final long iconColor;
    public final long titleColor;
    public final long textColor;
    public final float elevation;
    public final TextConfig properties;

    public ContentComposable(Function0 onAction, ComposeStyle content, Modifier modifier,
            Function2 iconContent, Function2 titleContent, Function2 textContent,
            Function2 dismissContent, ContentColor contentColor, long containerColor, long iconColor,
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
        // The flags word comes from a fixed constant through updateChangedFlags, so every replay
        // passes the same bits whatever the original call received.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1797169);
        // The argument order must match ListItem's parameter list exactly. Several neighbours
        // share a type (four longs, several Function2), so a swap still compiles.
        ListItemKt.ListItem(this.onAction, this.content, this.modifier, this.iconContent, this.titleContent,
                this.textContent, this.dismissContent, this.contentColor, this.containerColor, this.iconColor,
                this.titleColor, this.textColor, this.elevation, this.properties, composer, updateChangedFlags);
        // Unit.INSTANCE is returned because Function2 needs an object result.
        return Unit.INSTANCE;
    }
}
