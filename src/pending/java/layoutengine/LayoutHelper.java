/*
 * Uses a LayoutSolver to resolve and constrain a layout state's edge nodes so that an axis spans
 * outRegion, inset by the nodes' start values. An axis is handled only when outRegion's rule for
 * it is not 2 and the state's rule is 4. A handled axis records mode 2, a position, and a size
 * raised to the minimum if needed.
 */
package layoutengine;

import layoutcore.LayoutSolver;

public abstract class LayoutHelper {

    public static final boolean[] flags = new boolean[3];

    // Pins a match-parent dimension directly to the parent's bounds, unless the parent wraps its content.
    public static void applyLayoutRules(LayoutBounds outRegion, LayoutSolver solver, LayoutState state) {
        // Both modes are reset to -1, and an axis keeps that value when its condition below fails.
        state.horizontalMode = -1;
        LayoutNode startVertical = state.baseline;
        int[] rules = state.rules;
        LayoutNode startHorizontal = state.endVertical;
        LayoutNode endVertical = state.startVertical;
        LayoutNode startNode = state.endHorizontal;
        LayoutNode endNode = state.startHorizontal;
        state.verticalMode = -1;
        int[] modes = outRegion.rules;
        if (modes[0] != 2 && rules[0] == 4) {
            int startExtent = endNode.start;
            int endExtent = outRegion.width() - startNode.start;
            endNode.resolved = solver.resolve(endNode);
            startNode.resolved = solver.resolve(startNode);
            solver.constrain(endNode.resolved, startExtent);
            solver.constrain(startNode.resolved, endExtent);
            state.horizontalMode = 2;
            state.horizontalPosition = startExtent;
            // The size is the span between the two extents, raised to minWidth if smaller. For
            // example, width 300 with starts 10 and 20 gives 280 - 10 = 270, or 300 if minWidth is
            // 300.
            int width = endExtent - startExtent;
            state.horizontalSize = width;
            int minimumWidth = state.minWidth;
            if (width < minimumWidth) {
                state.horizontalSize = minimumWidth;
            }
        }
        if (modes[1] != 2 && rules[1] == 4) {
            int startExtent = endVertical.start;
            int endExtent = outRegion.height() - startHorizontal.start;
            endVertical.resolved = solver.resolve(endVertical);
            startHorizontal.resolved = solver.resolve(startHorizontal);
            solver.constrain(endVertical.resolved, startExtent);
            solver.constrain(startHorizontal.resolved, endExtent);
            // On this axis the baseline node is also pinned at startExtent plus topPadding when
            // that padding is positive or visibility is 8.
            if (state.topPadding > 0 || state.visibility == 8) {
                startVertical.resolved = solver.resolve(startVertical);
                solver.constrain(startVertical.resolved, startExtent + state.topPadding);
            }
            state.verticalMode = 2;
            state.verticalPosition = startExtent;
            int width = endExtent - startExtent;
            state.verticalSize = width;
            int minimumWidth = state.minHeight;
            if (width < minimumWidth) {
                state.verticalSize = minimumWidth;
            }
        }
    }

    // True when every bit of the mask is set in the value.
    public static final boolean hasFlags(int value, int mask) {
        return (value & mask) == mask;
    }
}
