/*
 * Draws a horizontal line of the stored colour across the whole width of a DrawScope, placed half
 * the stroke width below the top edge.
 */
package app.compose.content;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DrawLineAction implements Function1 {
    public final float strokeWidth;
    public final long color;

    public DrawLineAction(float strokeWidth, long color) {
        this.strokeWidth = strokeWidth;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        // Offsets are two float bit patterns packed into one long, with x in the high half and y
        // in the low half; the end x is the high half of getSize(), which is the width. Example:
        // strokeWidth 2 at density 2 gives 4 px, so y is 2 px.
        float f = this.strokeWidth;
        float f2 = 2;
        // Horizontal line across the full width, centred on half the stroke width
        drawScope.drawLine(drawScope.toPx(f), this.color,
                (((long) Float.floatToRawIntBits(0.0f)) << 32)
                        | (((long) Float.floatToRawIntBits(drawScope.toPx(f) / f2)) & 4294967295L),
                (((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (drawScope.getSize() >> 32)))) << 32)
                        | (4294967295L & ((long) Float.floatToRawIntBits(drawScope.toPx(f) / f2))));
        return Unit.INSTANCE;
    }
}
