/*
 * Mutable builder whose build passes the current fields to a new Caption. The non-final fields can
 * change before build; the final ones keep their constructor values.
 */
package text;

import android.graphics.Bitmap;
import android.text.Layout;

public final class CaptionBuilder {

    public CharSequence text;
    public final Bitmap bitmap;
    public Layout.Alignment textAlignment;
    public Layout.Alignment multiRowAlignment;
    public float position;
    public int positionAnchor;
    public int textAnchor;
    public float lineSize;
    public int lineAnchor;
    public int segmentAnchor;
    public float size;
    public float verticalOffset;
    public final float lineHeight;
    public final boolean hasBackground;
    public final int backgroundColor ;
    public int windowColor;
    public float textSize;

    /**
     * Int fields start at Integer.MIN_VALUE and float fields at -3.4028235E38F, the negative of
     * Float.MAX_VALUE. textSize is not assigned here, so it starts at 0.0f.
     */
    public CaptionBuilder() {
        this.text = null;
        this.bitmap = null;
        this.textAlignment = null;
        this.multiRowAlignment = null;
        this.position = -3.4028235E38F;
        this.positionAnchor = Integer.MIN_VALUE;
        this.textAnchor = Integer.MIN_VALUE;
        this.lineSize = -3.4028235E38F;
        this.lineAnchor = Integer.MIN_VALUE;
        this.segmentAnchor = Integer.MIN_VALUE;
        this.size = -3.4028235E38F;
        this.verticalOffset = -3.4028235E38F;
        this.lineHeight = -3.4028235E38F;
        this.hasBackground = false;
        this.backgroundColor = -16777216;
        this.windowColor = Integer.MIN_VALUE;
    }

    public final Caption build() {
        // The arguments follow Caption's parameter order, not the field order; for example, both
        // alignments come before bitmap. Reordering either side would silently shift same-typed
        // values such as the floats.
        return new Caption(this.text, this.textAlignment, this.multiRowAlignment, this.bitmap, this.position, this.positionAnchor, this.textAnchor, this.lineSize, this.lineAnchor, this.segmentAnchor, this.size, this.verticalOffset, this.lineHeight, this.hasBackground, this.backgroundColor, this.windowColor, this.textSize);
    }
}
