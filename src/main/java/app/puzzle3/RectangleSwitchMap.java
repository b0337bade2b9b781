/*
 * Builds a switch case table for CarouselShape in which only RECTANGLE gets case number 1; if that
 * constant is missing, the slot stays zero.
 */
package app.puzzle3;

public abstract class RectangleSwitchMap {
    public static final int[] $SwitchMap$app$puzzle3$CarouselShape;

    static {
        int[] map = new int[CarouselShape.values().length];
        try {
            CarouselShape ratio = CarouselShape.RECTANGLE;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$puzzle3$CarouselShape = map;
    }
}
