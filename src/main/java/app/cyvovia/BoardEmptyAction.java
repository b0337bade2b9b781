/*
 * A no-argument callback whose effect depends on kind: kind 0 sets the owner view's empty flag to
 * false, and every other kind runs a scale animation on the image in the owner's binding; each
 * call returns Unit.
 */
package app.cyvovia;

import app.ui.ViewAnimationsKt;

import kotlin.Unit;

public final class BoardEmptyAction implements kotlin.jvm.functions.Function0 {
    public final SuduckuOptionView owner;
    public final int kind;

    public BoardEmptyAction(SuduckuOptionView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                owner.setEmpty(false);
                break;
            default:
                ViewAnimationsKt.animateScaleWithDefaults(owner.getBinding().getImage(), 150L, 0.75f, 1.0f, null, 24);
                break;
        }
        return Unit.INSTANCE;
    }
}
