/*
 * Fixed set of thirty stateless Marker constants, each created once when the class loads. The
 * class has no fields and no equals override, so two values match only when they are the very same
 * object. Code that tests for a variant therefore compares against these static fields by
 * reference.
 */
package app.model;

public final class OptionSetC implements Marker {
    /**
     * A fresh OptionSetC built elsewhere equals none of these thirty, since equality is identity.
     */
    public static final OptionSetC variant1 = new OptionSetC();
    public static final OptionSetC variant2 = new OptionSetC();
    public static final OptionSetC variant3 = new OptionSetC();
    public static final OptionSetC variant4 = new OptionSetC();
    public static final OptionSetC variant5 = new OptionSetC();
    public static final OptionSetC variant6 = new OptionSetC();
    public static final OptionSetC variant7 = new OptionSetC();
    public static final OptionSetC variant8 = new OptionSetC();
    public static final OptionSetC variant9 = new OptionSetC();
    public static final OptionSetC variant10 = new OptionSetC();
    public static final OptionSetC variant11 = new OptionSetC();
    public static final OptionSetC variant12 = new OptionSetC();
    public static final OptionSetC variant13 = new OptionSetC();
    public static final OptionSetC variant14 = new OptionSetC();
    public static final OptionSetC variant15 = new OptionSetC();
    public static final OptionSetC variant16 = new OptionSetC();
    public static final OptionSetC variant17 = new OptionSetC();
    public static final OptionSetC variant18 = new OptionSetC();
    public static final OptionSetC variant19 = new OptionSetC();
    public static final OptionSetC variant20 = new OptionSetC();
    public static final OptionSetC variant21 = new OptionSetC();
    public static final OptionSetC variant22 = new OptionSetC();
    public static final OptionSetC variant23 = new OptionSetC();
    public static final OptionSetC variant24 = new OptionSetC();
    public static final OptionSetC variant25 = new OptionSetC();
    public static final OptionSetC variant26 = new OptionSetC();
    public static final OptionSetC variant27 = new OptionSetC();
    public static final OptionSetC variant28 = new OptionSetC();
    public static final OptionSetC variant29 = new OptionSetC();
    public static final OptionSetC variant30 = new OptionSetC();
}
