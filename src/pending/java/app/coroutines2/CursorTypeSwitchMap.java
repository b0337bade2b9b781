/*
 * Builds a lookup table sized to TextMode's constant count, setting slots 0, 1 and 2 to 1, 2 and
 * 3. Each write has its own try, so a NoSuchFieldError leaves the other slots filled, and any
 * unset slot stays 0.
 */
package app.coroutines2;

import app.display.TextMode;

public abstract class CursorTypeSwitchMap {
    public static final int[] $SwitchMap$app$display$TextMode;

    static {
        int[] iArr = new int[TextMode.values().length];
        $SwitchMap$app$display$TextMode = iArr;
        try {
            TextMode mode = TextMode.Cursor;
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            TextMode mode = TextMode.Cursor;
            iArr[1] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            TextMode mode = TextMode.Cursor;
            iArr[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
    }
}
