/*
 * Stores every argument of a Payload.Scaffold call, including two changed-flag words, and replays
 * the call when Compose invokes the lambda with a Composer. The first word gets bit 0 set before
 * updateChangedFlags, and the second goes through updateChangedFlags unchanged.
 */
package app.compose.content;

import app.compose.internal.ComposeStyle;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import support.ContentColor;

public final class LayoutComposable implements Function2 {
    public final Function0 onAction;
    public final Modifier modifier;
    public final SheetStateHolder sheetState;
    public final float width;
    public final boolean enabled;
    public final ContentColor shape;
    public final long containerColor;
    public final long contentColor;
    public final float elevation;
    public final long scrimColor;
    public final ComposeStyle handle;
    public final Function2 extraContent;
    public final IdList ids;
    public final ComposeStyle content;
    /**
     * changedFlags and changedFlags1 are the words the original call received; they are not passed
     * on directly but rebuilt in invoke.
     */
    public final int changedFlags;
    public final int changedFlags1;

    public LayoutComposable(Function0 onAction, Modifier modifier, SheetStateHolder sheetState, float width,
            boolean enabled, ContentColor shape, long containerColor, long contentColor, float elevation,
            long scrimColor, ComposeStyle handle, Function2 extraContent, IdList ids, ComposeStyle content,
            int changedFlags, int changedFlags1) {
        this.onAction = onAction;
        this.modifier = modifier;
        this.sheetState = sheetState;
        this.width = width;
        this.enabled = enabled;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.scrimColor = scrimColor;
        this.handle = handle;
        this.extraContent = extraContent;
        this.ids = ids;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        // Argument order must follow Scaffold's parameter list. containerColor, contentColor and
        // scrimColor are all long, and width and elevation are both float, so a swap compiles and
        // only shows up at run time.
        Payload.Scaffold(this.onAction, this.modifier, this.sheetState, this.width, this.enabled, this.shape,
                this.containerColor, this.contentColor, this.elevation, this.scrimColor, this.handle,
                this.extraContent, this.ids, this.content, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
