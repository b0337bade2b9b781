/*
 * Tracks a target value c and an array f of a_2 entries whose first e slots are in use. Lowering c
 * through a trims the array through b, so no more entries are kept than the bound from l0_2.e(c,
 * b), less d, allows.
 */
package o6;

import app.util.l0_2;

import java.util.Arrays;

public final class e_2 {

    public int c;
    public int d;

    public final boolean a;

    public final int b;

    public int e;

    public a_2[] f;

    /**
     * Starts with no entries in use, room for 100 and b fixed at 65536.
     */
    public e_2() {
        this.a = true;
        this.b = 65536;
        this.e = 0;
        this.f = new a_2[100];
    }

    public final synchronized void a(int newValue) {
        // Only a decrease triggers trimming; raising c leaves the array as it is.
        boolean shrinking = newValue < this.c;
        this.c = newValue;
        if (shrinking) {
            b();
        }
    }

    // Drops cached entries beyond what the current target still needs.
    public final synchronized void b() {
        // The bound is floored at 0; when e already lies at or below it, nothing changes.
        int iMax = Math.max(0, l0_2.e(this.c, this.b) - this.d);
        int current = this.e;
        if (iMax >= current) {
            return;
        }
        Arrays.fill(this.f, iMax, current, null);
        this.e = iMax;
    }
}
