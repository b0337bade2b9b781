/*
 * Singleton ObjectEncoder whose a throws what a0.u_2.j(o) returns. Its class initializer, run once
 * on first use, hands c8.l1_2.F one nested chain of C and z calls over TagAnnotation.class.
 */
package app.ui;

public final class UnsupportedHandler3 implements com.google.firebase.encoders.ObjectEncoder {
    public static final UnsupportedHandler3 INSTANCE = new UnsupportedHandler3();

    static {
        Class<TagAnnotation> type1 = TagAnnotation.class;
        Class<TagAnnotation> type2 = TagAnnotation.class;
        Class<TagAnnotation> type3 = TagAnnotation.class;
        Class<TagAnnotation> type4 = TagAnnotation.class;
        Class<TagAnnotation> type5 = TagAnnotation.class;
        Class<TagAnnotation> type6 = TagAnnotation.class;
        Class<TagAnnotation> type7 = TagAnnotation.class;
        Class<TagAnnotation> type8 = TagAnnotation.class;
        // The innermost C starts from TagValue(1); each enclosing z takes the next number, 2 up to
        // 9, and the outermost C result goes to F. All eight locals hold TagAnnotation.class, so
        // every C gets the same class.
        c8.l1_2.F(c8.l1_2.C(TagAnnotation.class,
                c8.l1_2.z(c8.l1_2.C(type8,
                c8.l1_2.z(c8.l1_2.C(type7,
                c8.l1_2.z(c8.l1_2.C(type6,
                c8.l1_2.z(c8.l1_2.C(type5,
                c8.l1_2.z(c8.l1_2.C(type4,
                c8.l1_2.z(c8.l1_2.C(type3, c8.l1_2.z(c8.l1_2.C(type2, c8.l1_2.z(c8.l1_2.C(type1, new TagValue(1)), 2)), 3)), 4)), 5)),
                6)), 7)), 8)), 9)));
    }

    // Always throws.
    @Override
    public final void a(Object o, Object o1) {
        throw a0.u_2.j(o);
    }
}
