package app.image;

import app.shape.CircleKind;

public abstract class CircleKindSwitchMap {
    public static final int[] $SwitchMap$app$shape$CircleKind;

    static {
        // CircleKind needs at least three constants, or the fixed indexes below throw.
        int[] map = new int[CircleKind.values().length];
        try {
            CircleKind kind = CircleKind.CIRCLE;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CircleKind kind = CircleKind.CIRCLE;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CircleKind kind = CircleKind.CIRCLE;
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$shape$CircleKind = map;
    }
}
