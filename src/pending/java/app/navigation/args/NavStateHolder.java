/*
 * Mutable state around a j0_2 built in the constructor; currentIndex starts at -1, and all three
 * flags start false.
 */
package app.navigation.args;

import app.navigation.args.j0_2;

public final class NavStateHolder {

    public final j0_2 stack;

    public int currentIndex;
    public boolean isDirty;
    public boolean isReady;
    public boolean isPending;

    public NavStateHolder() {
        stack = new j0_2();
        currentIndex = -1;
    }
}
