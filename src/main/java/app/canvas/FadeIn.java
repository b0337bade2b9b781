/*
 * Stateless overlay animation shared through INSTANCE; every FadeIn equals every other, so the
 * hash is one fixed constant.
 */
package app.canvas;

import app.util3.OverlayAnimation;

public final class FadeIn extends OverlayAnimation {
    public static final FadeIn INSTANCE = new FadeIn();

    @Override
    public final boolean equals(Object other) {
        return this == other ? true : other instanceof FadeIn;
    }

    @Override
    public final int hashCode() {
        return 1581665082;
    }

    @Override
    public final String toString() {
        return "FadeIn";
    }
}
