/*
 * Colour constants built at class load, each from a numeric literal via o0_2.c, which takes a
 * long, or o0_2.b, which takes an int. Static blocks and field initializers run in the order
 * written, so every call here runs once, top to bottom. Only values assigned to fields are kept;
 * calls in the static blocks return values nobody stores.
 */
package app.theme2;

import c2.o0_2;

public abstract class ColorPalette {

  public static final long colorWhite = o0_2.c(4294967295L);
  public static final long colorSnow = o0_2.c(4293322991L);
  public static final long colorMist = o0_2.c(4294178039L);
  public static final long colorCloud = o0_2.c(4294441210L);

  // Colour values computed during initialization but not kept.
  static {
    o0_2.b(1289022972);
    o0_2.b(1090519039);
    o0_2.b(1308622847);
    o0_2.c(4279637786L);
    o0_2.c(4279243028L);
  }

  public static final long colorSlate = o0_2.c(4281480247L);
  public static final long colorGraphite = o0_2.c(4279967009L);
  public static final long colorPewter = o0_2.c(4282993229L);
  public static final long colorSteel = o0_2.c(4287467152L);
  public static final long colorIron = o0_2.c(4291941075L);

  static {
    // Like the block above, this call's result is discarded.
    o0_2.c(3424328993L);
  }

  public static final long colorAsh = o0_2.c(4284326195L);
  public static final long colorPearl = o0_2.c(4293619205L);
  public static final long colorSilver = o0_2.c(4291952665L);
  public static final long colorIvory = o0_2.c(4293968652L);
  public static final long colorInk = o0_2.c(4278219705L);

  static {
    // These two use the int overload b, and both results are dropped.
    o0_2.b(437984545);
    o0_2.b(452984831);
  }

}
