/*
 * Fixed set of stateless Marker constants: thirty numbered variants plus one named constant, each
 * created once when the class loads. With no fields and no equals override, two values match only
 * when they are the same object, so callers compare against these static fields by reference.
 */
package app.model;

public final class OptionSetD implements Marker {
    /**
     * A fresh OptionSetD built elsewhere equals none of these constants, since equality is
     * identity and the instances carry no data.
     */
    public static final OptionSetD variant1 = new OptionSetD();
    public static final OptionSetD variant2 = new OptionSetD();
    public static final OptionSetD variant3 = new OptionSetD();
    public static final OptionSetD variant4 = new OptionSetD();
    public static final OptionSetD variant5 = new OptionSetD();
    public static final OptionSetD variant6 = new OptionSetD();
    public static final OptionSetD variant7 = new OptionSetD();
    public static final OptionSetD variant8 = new OptionSetD();
    public static final OptionSetD variant9 = new OptionSetD();
    public static final OptionSetD variant10 = new OptionSetD();
    public static final OptionSetD variant11 = new OptionSetD();
    public static final OptionSetD variant12 = new OptionSetD();
    public static final OptionSetD variant13 = new OptionSetD();
    public static final OptionSetD variant14 = new OptionSetD();
    public static final OptionSetD variant15 = new OptionSetD();
    public static final OptionSetD variant16 = new OptionSetD();
    public static final OptionSetD variant17 = new OptionSetD();
    public static final OptionSetD variant18 = new OptionSetD();
    public static final OptionSetD variant19 = new OptionSetD();
    public static final OptionSetD variant20 = new OptionSetD();
    public static final OptionSetD variant21 = new OptionSetD();
    public static final OptionSetD variant22 = new OptionSetD();
    public static final OptionSetD variant23 = new OptionSetD();
    public static final OptionSetD variant24 = new OptionSetD();
    public static final OptionSetD variant25 = new OptionSetD();
    public static final OptionSetD variant26 = new OptionSetD();
    public static final OptionSetD variant27 = new OptionSetD();
    public static final OptionSetD variant28 = new OptionSetD();
    public static final OptionSetD variant29 = new OptionSetD();
    public static final OptionSetD variant30 = new OptionSetD();
    /** Used by the queue sheet's row, audio.playback.queue.renderItem: a text key. */
    public static final OptionSetD queueItemClickLabel = new OptionSetD();
}
