/*
 * Singleton ObjectEncoder whose a throws what a0.u_2.j(o) returns; the class initializer passes F
 * one C over TagValue(1), numbered 2 by z.
 */
package app.ui;

public final class UnsupportedHandler5 implements com.google.firebase.encoders.ObjectEncoder {
    public static final UnsupportedHandler5 INSTANCE = new UnsupportedHandler5();

    static {
        Class<TagAnnotation> type1 = TagAnnotation.class;
        c8.l1_2.F(c8.l1_2.C(TagAnnotation.class, c8.l1_2.z(c8.l1_2.C(type1, new TagValue(1)), 2)));
    }

    // Always throws.
    @Override
    public final void a(Object o, Object o1) {
        throw a0.u_2.j(o);
    }
}
