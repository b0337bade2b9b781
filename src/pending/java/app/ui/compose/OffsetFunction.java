/*
 * A two-argument function whose kind selects the input form. Kind 0 passes 0, an Integer and a
 * layout direction to measure.a and returns its result. Other kinds read the width from the high
 * 32 bits of size.a, call measure.a the same way, and return the result in the high 32 bits of an
 * r3.n_2 whose low half is 0.
 */
package app.ui.compose;

public final class OffsetFunction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final v1.f_2 measure;

    public OffsetFunction(v1.f_2 measure, int kind) {
        this.kind = kind;
        this.measure = measure;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                int aligned_y = (Integer) obj;
                r3.t_2 layoutDirection = (r3.t_2) obj2;

                return measure.a(0, aligned_y, layoutDirection);
            }
            default: {
                r3.r_2 size = (r3.r_2) obj;
                r3.t_2 layoutDirection = (r3.t_2) obj2;

                int placeableWidth = (int) (size.a >> 32);

                return new r3.n_2((long) this.measure.a(0, placeableWidth, layoutDirection) << 32);
            }
        }
    }
}
