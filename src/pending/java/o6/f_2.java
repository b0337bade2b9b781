/*
 * Holds a single g_2 value in its final field a.
 */
package o6;

public final class f_2 {

    public final g_2 a;

    public f_2(g_2 value) {
        this.a = value;
    }
}
