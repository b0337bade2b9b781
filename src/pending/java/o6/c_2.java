/*
 * Pairs an Android Handler with a q_2 target and a mutable flag c.
 */
package o6;

import android.os.Handler;

import f6.q_2;

public final class c_2 {

    public boolean c;

    public final Handler a;

    public final q_2 b;

    public c_2(Handler handler, q_2 target) {
        this.a = handler;
        this.b = target;
    }
}
