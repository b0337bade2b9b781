/*
 * Builds a table of switch case numbers for ThumbnailShape: Circle maps to 1, Rounded to 2 and
 * Rectangle to 3.
 */
package app.image;

import shapes.ThumbnailShape;

public abstract class CircleKindSwitchMap {
    public static final int[] $SwitchMap$app$shape$CircleKind;

    static {
        int[] map = new int[ThumbnailShape.values().length];
        // Each assignment is guarded, so a constant missing at run time raises NoSuchFieldError
        // and leaves its slot at zero.
        try {
            ThumbnailShape kind = ThumbnailShape.Circle;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ThumbnailShape kind = ThumbnailShape.Rounded;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ThumbnailShape kind = ThumbnailShape.Rectangle;
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$shape$CircleKind = map;
    }
}
