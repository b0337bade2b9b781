/*
 * Abstract Decoration adding no members; subclasses still implement getDrawable.
 */
package app.canvas;

public abstract class DecorationBase extends Decoration {
}
