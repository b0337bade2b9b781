/*
 * Places one child at an offset that the owner's alignment function chooses from the space left
 * over after the child's size.
 */
package app.ui.compose;

import kotlin.Unit;

public final class PlacementAction implements kotlin.jvm.functions.Function1 {
    public final AlignedPlacementNode owner;
    public final int offsetX;
    public final s2.c1_2 placeable;
    public final int offsetY;
    public final s2.r0_2 scope;

    public PlacementAction(AlignedPlacementNode owner, int offsetX, s2.c1_2 placeable, int offsetY, s2.r0_2 scope) {
        this.owner = owner;
        this.offsetX = offsetX;
        this.placeable = placeable;
        this.offsetY = offsetY;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj) {
        s2.b1_2 layoutScope = (s2.b1_2) obj;
        kotlin.jvm.functions.Function2 function2 = this.owner.alignment;
        s2.c1_2 placeable = this.placeable;

        // remaining space packed as (x << 32 | y)
        long offsetX = (long) (this.offsetX - placeable.E) << 32;
        // Example: offsetX 100 with width 60, and offsetY 50 with height 20, give 40 and 30,
        // packed as 40 << 32 | 30.
        long offsetY = this.offsetY - placeable.F;
        // The mask stops a negative y from sign-extending over the x half.
        long packed = offsetX | (offsetY & 0xFFFFFFFFL);
        long offset = ((r3.n_2) function2.invoke(new r3.r_2(packed), this.scope.getLayoutDirection())).a;
        s2.b1_2.h(layoutScope, placeable, offset);
        return Unit.INSTANCE;
    }
}
