/*
 * A one-argument callback that reads the current value of the b_2 it receives as a float, writes
 * it into one field of the target PlaceholderNode, then passes the node to g_2.k. Kind 0 sets
 * secondAlpha, kind 1 sets firstAlpha and every other kind sets progress.
 */
package app.shimmer;

import kotlin.Unit;

import u2.g_2;

import y.b_2;

public final class ShimmerPropertySetter implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final PlaceholderNode target;

    public ShimmerPropertySetter(PlaceholderNode target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                b_2 animatable = (b_2) obj;
                // The value is cast to Number, so any boxed numeric type is accepted; a value that
                // is not numeric throws ClassCastException.
                float floatValue = ((Number) animatable.e()).floatValue();
                PlaceholderNode node = this.target;
                node.secondAlpha = floatValue;
                g_2.k(node);
                break;
            }
            case 1: {
                b_2 animatable2 = (b_2) obj;
                float floatValue2 = ((Number) animatable2.e()).floatValue();
                PlaceholderNode node2 = this.target;
                node2.firstAlpha = floatValue2;
                g_2.k(node2);
                break;
            }
            default: {
                b_2 animatable3 = (b_2) obj;
                float floatValue3 = ((Number) animatable3.e()).floatValue();
                PlaceholderNode node3 = this.target;
                node3.progress = floatValue3;
                g_2.k(node3);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
