/*
 * Fixed set of thirty stateless Marker constants, each created once when the class loads. The
 * class has no fields and no equals override, so two values match only when they are the very same
 * object. Code that tests for a variant therefore compares against these static fields by
 * reference.
 */
package app.model;

public final class OptionSetG implements Marker {
    /**
     * A fresh OptionSetG built elsewhere equals none of these thirty, since equality is identity.
     */
    public static final OptionSetG variant1 = new OptionSetG();
    public static final OptionSetG variant2 = new OptionSetG();
    public static final OptionSetG variant3 = new OptionSetG();
    public static final OptionSetG variant4 = new OptionSetG();
    public static final OptionSetG variant5 = new OptionSetG();
    public static final OptionSetG variant6 = new OptionSetG();
    public static final OptionSetG variant7 = new OptionSetG();
    public static final OptionSetG variant8 = new OptionSetG();
    public static final OptionSetG variant9 = new OptionSetG();
    public static final OptionSetG variant10 = new OptionSetG();
    public static final OptionSetG variant11 = new OptionSetG();
    public static final OptionSetG variant12 = new OptionSetG();
    public static final OptionSetG variant13 = new OptionSetG();
    public static final OptionSetG variant14 = new OptionSetG();
    public static final OptionSetG variant15 = new OptionSetG();
    public static final OptionSetG variant16 = new OptionSetG();
    public static final OptionSetG variant17 = new OptionSetG();
    public static final OptionSetG variant18 = new OptionSetG();
    public static final OptionSetG variant19 = new OptionSetG();
    public static final OptionSetG variant20 = new OptionSetG();
    public static final OptionSetG variant21 = new OptionSetG();
    public static final OptionSetG variant22 = new OptionSetG();
    public static final OptionSetG variant23 = new OptionSetG();
    public static final OptionSetG variant24 = new OptionSetG();
    public static final OptionSetG variant25 = new OptionSetG();
    public static final OptionSetG variant26 = new OptionSetG();
    public static final OptionSetG variant27 = new OptionSetG();
    public static final OptionSetG variant28 = new OptionSetG();
    public static final OptionSetG variant29 = new OptionSetG();
    public static final OptionSetG variant30 = new OptionSetG();
}
