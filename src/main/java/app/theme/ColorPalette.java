package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Holds five long constants, each produced by ColorKt.Color from a literal in the static block. The names
 * do not follow the order of assignment: colorOne is assigned after colorFive.
 */
public abstract class ColorPalette {
    public static final long Gray;
    public static final long colorOne;
    public static final long colorTwo;
    public static final long colorThree;
    public static final long colorFour;
    public static final long colorFive;

    static {
        ColorKt.Color(4284900966L);
        ColorKt.Color(4288256409L);
        Gray = ColorKt.Color(4289967027L);
        colorTwo = ColorKt.Color(4293256677L);
        ColorKt.Color(4294309365L);
        colorThree = ColorKt.Color(4294967295L);
        colorFour = ColorKt.Color(4278190080L);
        colorFive = ColorKt.Color(4279769370L);
        ColorKt.Color(4280493094L);
        ColorKt.Color(4282006333L);
        ColorKt.Color(4278211235L);
        ColorKt.Color(4291889680L);
        ColorKt.Color(4280295456L);
        colorOne = ColorKt.Color(4280887593L);
        ColorKt.Color(4280690214L);
        ColorKt.Color(4278328906L);
        ColorKt.Color(4286233118L);
        ColorKt.Color(4278221312L);
        ColorKt.Color(4282823183L);
        ColorKt.Color(4280462878L);
        ColorKt.Color(4293883912L);
        ColorKt.Color(4294891530L);
        ColorKt.Color(0);
    }
}
