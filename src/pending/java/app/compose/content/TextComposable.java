/*
 * Stores every argument of a TextKt.Text call and replays it when Compose invokes the lambda with
 * a Composer. Thirteen values are forwarded in constructor order, then the composer, then two
 * changed-flag words rebuilt through updateChangedFlags, and last the defaults word as stored.
 */
package app.compose.content;

import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import text.TextStyleHolder;
import typography.ColorRange;

public final class TextComposable implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final long color;
    /**
     * color, fontSize, letterSpacing and lineHeight are all long, and overflow, maxLines and
     * minLines are all int, so a swap in the constructor or the call compiles; only the position
     * tells Text which is which.
     */
    public final long fontSize;
    public final ColorRange colorRange;
    public final long letterSpacing;
    public final TextDecoration decoration;
    public final long lineHeight;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final TextStyleHolder style;
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;

    public TextComposable(String text, Modifier modifier, long color, long fontSize, ColorRange colorRange,
            long letterSpacing, TextDecoration decoration, long lineHeight, int overflow, boolean softWrap,
            int maxLines, int minLines, TextStyleHolder style, int changedFlags, int changedFlags1,
            int defaultFlags) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.fontSize = fontSize;
        this.colorRange = colorRange;
        this.letterSpacing = letterSpacing;
        this.decoration = decoration;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.style = style;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the first word gets bit 0 set before updateChangedFlags; defaultFlags is passed
        // through unchanged.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        TextKt.Text(this.text, this.modifier, this.color, this.fontSize, this.colorRange, this.letterSpacing,
                this.decoration, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.minLines,
                this.style, composer, updateChangedFlags, updateChangedFlags2, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
