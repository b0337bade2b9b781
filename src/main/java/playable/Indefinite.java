/*
 * Shared single Progress value for progress that has no known fraction.
 */
package playable;

public final class Indefinite implements Progress {
    public static final Indefinite INSTANCE = new Indefinite();
}
