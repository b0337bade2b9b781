/*
 * Abstract type whose only job is to hand back one String through text().
 */
package app.comic.store;

public abstract class TextProvider {

    public abstract String text();
}
