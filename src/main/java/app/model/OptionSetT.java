/*
 * Fixed set of twelve stateless Marker constants, each created once at class load and matched only
 * by reference identity.
 */
package app.model;

public final class OptionSetT implements Marker {
    /**
     * A fresh OptionSetT built elsewhere equals none of these twelve, since equality is identity.
     */
    public static final OptionSetT variant1 = new OptionSetT();
    public static final OptionSetT variant2 = new OptionSetT();
    public static final OptionSetT variant3 = new OptionSetT();
    public static final OptionSetT variant4 = new OptionSetT();
    public static final OptionSetT variant5 = new OptionSetT();
    public static final OptionSetT variant6 = new OptionSetT();
    public static final OptionSetT variant7 = new OptionSetT();
    public static final OptionSetT variant8 = new OptionSetT();
    public static final OptionSetT variant9 = new OptionSetT();
    public static final OptionSetT variant10 = new OptionSetT();
    public static final OptionSetT variant11 = new OptionSetT();
    public static final OptionSetT variant12 = new OptionSetT();
}
