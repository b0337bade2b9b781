/*
 * Singleton ObjectEncoder whose a throws what a0.u_2.j(o) returns; its class initializer passes
 * c8.l1_2.F two nested C calls on TagAnnotation.class over TagValue(1), numbered 2 and 3 by z.
 */
package app.ui;

public final class UnsupportedHandler7 implements com.google.firebase.encoders.ObjectEncoder {
    public static final UnsupportedHandler7 INSTANCE = new UnsupportedHandler7();

    static {
        Class<TagAnnotation> type1 = TagAnnotation.class;
        Class<TagAnnotation> type2 = TagAnnotation.class;
        c8.l1_2.F(c8.l1_2.C(TagAnnotation.class, c8.l1_2.z(c8.l1_2.C(type2, c8.l1_2.z(c8.l1_2.C(type1, new TagValue(1)), 2)), 3)));
    }

    // Always throws.
    @Override
    public final void a(Object o, Object o1) {
        throw a0.u_2.j(o);
    }
}
