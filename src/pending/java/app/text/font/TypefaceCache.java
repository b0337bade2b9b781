/*
 * Returns the tb.a_2 stored under a name in one shared cache object, or returns null at once when
 * the name is null.
 */
package app.text.font;

import v.u_2;

public final class TypefaceCache {
    public static final TypefaceCache INSTANCE = new TypefaceCache();
    public final u_2 cache = new u_2(20);

    public final tb.a_2 getTypeface(String str) {
        if (str == null) {
            return null;
        }
        return (tb.a_2) cache.b(str);
    }
}
