package app.theme;

import c2.o0_2;

/**
 * Holds five long constants, each produced by o0_2.c from a literal in the static block. The names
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
        o0_2.c(4284900966L);
        o0_2.c(4288256409L);
        Gray = o0_2.c(4289967027L);
        colorTwo = o0_2.c(4293256677L);
        o0_2.c(4294309365L);
        colorThree = o0_2.c(4294967295L);
        colorFour = o0_2.c(4278190080L);
        colorFive = o0_2.c(4279769370L);
        o0_2.c(4280493094L);
        o0_2.c(4282006333L);
        o0_2.c(4278211235L);
        o0_2.c(4291889680L);
        o0_2.c(4280295456L);
        colorOne = o0_2.c(4280887593L);
        o0_2.c(4280690214L);
        o0_2.c(4278328906L);
        o0_2.c(4286233118L);
        o0_2.c(4278221312L);
        o0_2.c(4282823183L);
        o0_2.c(4280462878L);
        o0_2.c(4293883912L);
        o0_2.c(4294891530L);
        o0_2.b(0);
    }
}
