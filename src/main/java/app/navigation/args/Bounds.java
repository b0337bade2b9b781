/*
 * Mutable holder of four int edges, each starting at zero.
 */
package app.navigation.args;

public final class Bounds {

    public int left;
    public int top;
    public int right;
    public int bottom;
}
