/*
 * Singleton ObjectEncoder whose a throws what a0.u_2.j(o) returns. Its class initializer, run once
 * on first use, passes c8.l1_2.F a chain of C and z calls starting at TagValue(1), with z numbers
 * 2 to 5; all four locals hold TagAnnotation.class.
 */
package app.ui;

public final class UnsupportedHandler2 implements com.google.firebase.encoders.ObjectEncoder {
    public static final UnsupportedHandler2 INSTANCE = new UnsupportedHandler2();

    static {
        Class<TagAnnotation> type1 = TagAnnotation.class;
        Class<TagAnnotation> type2 = TagAnnotation.class;
        Class<TagAnnotation> type3 = TagAnnotation.class;
        Class<TagAnnotation> type4 = TagAnnotation.class;
        c8.l1_2.F(c8.l1_2.C(TagAnnotation.class,
                c8.l1_2.z(c8.l1_2.C(type4,
                c8.l1_2.z(c8.l1_2.C(type3, c8.l1_2.z(c8.l1_2.C(type2, c8.l1_2.z(c8.l1_2.C(type1, new TagValue(1)), 2)), 3)), 4)), 5)));
    }

    // Always throws.
    @Override
    public final void a(Object o, Object o1) {
        throw a0.u_2.j(o);
    }
}
