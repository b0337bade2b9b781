/*
 * Runs one of two actions on the held i0_2, picked by kind. Kind 0 calls f(enabled) on the owner's
 * f field and returns Unit. Any other kind returns a new androidx.navigation.b_2 built from the
 * owner's a and b.s.
 */
package app.navigation.args;

import app.navigation.args.i0_2;

public final class NavActionSupplier implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final i0_2 owner;

    public NavActionSupplier(i0_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                i0_2 controller = owner;
                e.c0_2 backCallback = controller.f;
                boolean enabled = false;

                // enabled is true only when g is set and b() returns more than 1; for example, g
                // true with b() of 1 leaves it false.
                if (controller.g) {

                    if (controller.b() > 1) {

                        enabled = true;
                    }
                }

                backCallback.f(enabled);
                return kotlin.Unit.INSTANCE;
            default:
                i0_2 source = owner;
                return new androidx.navigation.b_2(source.a, source.b.s);
        }
    }
}
