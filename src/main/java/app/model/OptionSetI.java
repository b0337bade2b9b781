/*
 * Fixed set of stateless Marker constants: twenty-three numbered variants plus one named constant,
 * each created once when the class loads. With no fields and no equals override, two values match
 * only when they are the same object, so callers compare against these fields by reference.
 */
package app.model;

public final class OptionSetI implements Marker {
    /**
     * A fresh OptionSetI built elsewhere equals none of these constants.
     */
    public static final OptionSetI variant1 = new OptionSetI();
    public static final OptionSetI variant2 = new OptionSetI();
    public static final OptionSetI variant3 = new OptionSetI();
    public static final OptionSetI variant4 = new OptionSetI();
    public static final OptionSetI variant5 = new OptionSetI();
    public static final OptionSetI variant6 = new OptionSetI();
    public static final OptionSetI variant7 = new OptionSetI();
    public static final OptionSetI variant8 = new OptionSetI();
    public static final OptionSetI variant9 = new OptionSetI();
    public static final OptionSetI variant10 = new OptionSetI();
    public static final OptionSetI variant11 = new OptionSetI();
    public static final OptionSetI variant12 = new OptionSetI();
    public static final OptionSetI variant13 = new OptionSetI();
    public static final OptionSetI variant14 = new OptionSetI();
    public static final OptionSetI variant15 = new OptionSetI();
    public static final OptionSetI variant16 = new OptionSetI();
    public static final OptionSetI variant17 = new OptionSetI();
    public static final OptionSetI variant18 = new OptionSetI();
    public static final OptionSetI variant19 = new OptionSetI();
    public static final OptionSetI variant20 = new OptionSetI();
    public static final OptionSetI variant21 = new OptionSetI();
    public static final OptionSetI variant22 = new OptionSetI();
    public static final OptionSetI variant23 = new OptionSetI();
    /** Used by the queue sheet's row, audio.playback.queue.renderItem: a text key. */
    public static final OptionSetI premiumIconDescription = new OptionSetI();
}
