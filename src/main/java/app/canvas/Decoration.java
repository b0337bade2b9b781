/*
 * Abstract base whose subclasses supply the DuckRect to draw through getDrawable.
 */
package app.canvas;

public abstract class Decoration {
    public abstract DuckRect getDrawable();
}
