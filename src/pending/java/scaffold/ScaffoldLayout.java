/*
 * On the scaffold path, each slot is obtained through measureScope.z with its h5_2 key, passed
 * through mo.r_2.D0, cast to o0_2 and measured, in the order top bar, snackbar, FAB, bottom bar,
 * then main content. The FAB's left edge and the bottom offsets of FAB and snackbar are derived
 * from the measured sizes, the insets from the w1_2 and the fabPosition code. The content padding
 * is written into mainState before the main content is measured. The width, height and all
 * measured pieces go into a b5 handed to measureScope.c0, whose result invoke returns.
 */
package scaffold;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.content.b5;
import app.compose.content.e5_2;
import app.compose.content.g5_2;
import app.compose.content.h5_2;
import app.compose.content.r2_2;

import app.ui.compose.h1_2;
import app.ui.compose.u0_2;
import app.ui.compose.w1_2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import lo.e_2;

import app.database3.EmptyStateUtils;

import app.database3.d_2;
import app.database3.t_2;

import app.compose3.c1_2;
import app.compose3.o0_2;
import app.compose3.s1_2;

import androidx.compose.ui.Modifier;

/**
 * One Function2 class serving three paths chosen by kind. Kinds 0 and 1 replay
 * EmptyStateUtils.EmptyState or EmptyStateSurface with the stored arguments. Any other kind, set
 * only by the insets constructor, measures and places a scaffold.
 */
public final class ScaffoldLayout implements Function2 {
    public final int kind;
    /**
     * The Object fields are shared by both constructors, so their names fit only the scaffold
     * path; on kinds 0 and 1 they hold the painter, four strings, the modifier and the action in
     * that order.
     */
    public final Object intrinsics;
    public final Object topBar;
    public final Object snackbar;
    public final Object fab;
    /**
     * On the scaffold path this is the FAB placement code: 0 means start edge, 2 or 3 mean end
     * edge, and anything else means centred.
     */
    public final int fabPosition;
    public final Object bottomBar;
    public final Object mainState;
    public final e_2 mainContent;

    /**
     * Scaffold constructor: kind is fixed at 2 and fabPosition keeps its placement meaning.
     */
    public ScaffoldLayout(w1_2 insets, Function2 topBar, Function2 snackbar, Function2 fab, int fabPosition, Function2 bottomBar, e5_2 mainState, Function2 mainContent) {
        this.kind = 2;
        this.intrinsics = insets;
        this.topBar = topBar;
        this.snackbar = snackbar;
        this.fab = fab;
        this.fabPosition = fabPosition;
        this.bottomBar = bottomBar;
        this.mainState = mainState;
        this.mainContent = mainContent;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.kind) {
            case 0:
                // On kinds 0 and 1, fabPosition holds the changed flags, which are passed on with
                // bit 0 set through androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags.
                EmptyStateUtils.EmptyState((h2.c_2) this.intrinsics, (String) this.topBar, (String) this.snackbar, (String) this.fab, (String) this.bottomBar, (Modifier) this.mainState, (Function1) this.mainContent, (Composer) o, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.fabPosition | 1));
                return Unit.INSTANCE;
            // Same argument mapping as case 0, routed to EmptyStateSurface.
            case 1:

                EmptyStateUtils.EmptyStateSurface((h2.c_2) this.intrinsics, (String) this.topBar, (String) this.snackbar, (String) this.fab, (String) this.bottomBar, (Modifier) this.mainState, (Function1) this.mainContent, (Composer) o, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.fabPosition | 1));
                return Unit.INSTANCE;
            default:
                // Every kind other than 0 and 1 reaches this branch, where o is the measure scope
                // and o2 the constraints.
                w1_2 rowLayout = (w1_2) this.intrinsics;
                Function2 topBarContent = (Function2) this.topBar;
                Function2 snackbarContent = (Function2) this.snackbar;
                Function2 fabContent = (Function2) this.fab;
                Function2 bottomBarContent = (Function2) this.bottomBar;
                e5_2 scaffoldInsetsState = (e5_2) this.mainState;
                Function2 mainContentFunction = (Function2) this.mainContent;
                s1_2 measureScope = (s1_2) o;
                r3.c_2 constraints = (r3.c_2) o2;
                // fabMargin is a float and always goes through measureScope.a0 before it is
                // combined with integer sizes.
                float fabMargin = g5_2.a;
                int layoutWidth = r3.c_2.h(constraints.a);
                int layoutHeight = r3.c_2.g(constraints.a);
                // Same constraints with the minimum width and height dropped to zero
                long looseConstraints = r3.c_2.a(constraints.a, 0, 0, 0, 0, 10);
                int leftInset = rowLayout.c(measureScope, measureScope.getLayoutDirection());
                int rightInset = rowLayout.a(measureScope, measureScope.getLayoutDirection());
                int bottomInset = rowLayout.b(measureScope);
                c1_2 topBarPlaceable = ((o0_2) mo.r_2.D0(measureScope.z(h5_2.TopBar, topBarContent))).t(looseConstraints);
                o0_2 snackbarMeasurable = (o0_2) mo.r_2.D0(measureScope.z(h5_2.Snackbar, snackbarContent));
                // Negated inset sums passed with looseConstraints to d_2.i for the snackbar and
                // FAB, e.g. left inset 24, right 0, bottom 48 give offsets -24 and -48.
                int horizontalOffset = -leftInset - rightInset;
                int verticalOffset = -bottomInset;
                c1_2 snackbarPlaceable = snackbarMeasurable.t(d_2.i(horizontalOffset, verticalOffset, looseConstraints));
                c1_2 fabPlaceable = ((o0_2) mo.r_2.D0(measureScope.z(h5_2.Fab, fabContent))).t(d_2.i(horizontalOffset, verticalOffset, looseConstraints));
                int fabWidth = fabPlaceable.E;
                int fabPosition = this.fabPosition;
                r2_2 item;
                // A FAB measured at 0 by 0 counts as absent: item stays null, so no FAB offset is
                // computed and the snackbar falls back to the bottom bar or inset.
                if (fabWidth == 0 && fabPlaceable.F == 0) {
                    item = null;
                } else {
                    int fabHeight = fabPlaceable.F;
                    int fabLeft;
                    int margin;
                    // Code 0 puts the FAB at the start edge: margin plus left inset in
                    // left-to-right, otherwise against the right side minus margin and right
                    // inset.
                    if (fabPosition == 0) {
                        if (measureScope.getLayoutDirection() == t_2.Ltr) {
                            margin = measureScope.a0(fabMargin);
                            fabLeft = margin + leftInset;
                        } else {
                            margin = measureScope.a0(fabMargin);
                            fabLeft = layoutWidth - margin - fabWidth - rightInset;
                        }
                    } else if (fabPosition != 2 && fabPosition != 3) {
                        fabLeft = (layoutWidth - fabWidth + leftInset - rightInset) / 2;
                    } else if (measureScope.getLayoutDirection() != t_2.Ltr) {
                        margin = measureScope.a0(fabMargin);
                        fabLeft = margin + leftInset;
                    } else {
                        margin = measureScope.a0(fabMargin);
                        fabLeft = layoutWidth - margin - fabWidth - rightInset;
                    }
                    // r2_2 carries the FAB's left position and height into the offset below and
                    // into b5.
                    item = new r2_2(fabLeft, fabHeight);
                }
                c1_2 bottomBarPlaceable = ((o0_2) mo.r_2.D0(measureScope.z(h5_2.BottomBar, bottomBarContent))).t(looseConstraints);
                int snackbarOffset = 0;
                boolean isBottomBarEmpty = bottomBarPlaceable.E == 0 && bottomBarPlaceable.F == 0;
                Integer fabOffsetFromBottom;
                if (item != null) {
                    int itemHeight = item.b;
                    int fabBottom;
                    int spacing;
                    // With a bottom bar and a code other than 3, the FAB sits a margin above the
                    // bar, e.g. bar 160, FAB 168, margin 48 give 376. Otherwise it sits a margin
                    // above the bottom inset, e.g. 48 + 168 + 63 = 279.
                    if (!isBottomBarEmpty && fabPosition != 3) {
                        fabBottom = bottomBarPlaceable.F + itemHeight;
                        spacing = measureScope.a0(fabMargin);
                    } else {
                        fabBottom = measureScope.a0(fabMargin) + itemHeight;
                        spacing = rowLayout.b(measureScope);
                    }
                    fabOffsetFromBottom = spacing + fabBottom;
                } else {
                    fabOffsetFromBottom = null;
                }
                int snackbarHeight = snackbarPlaceable.F;
                // A zero-height snackbar leaves snackbarOffset at 0. Otherwise its base is the FAB
                // offset, else the bottom bar height, else the bottom inset, plus its own height,
                // e.g. 376 + 144 = 520.
                if (snackbarHeight != 0) {
                    int snackbarBase;
                    if (fabOffsetFromBottom != null) {
                        snackbarBase = fabOffsetFromBottom;
                    } else {
                        Integer bottomBarHeight = bottomBarPlaceable.F;
                        if (isBottomBarEmpty) {
                            bottomBarHeight = null;
                        }
                        snackbarBase = bottomBarHeight != null ? bottomBarHeight.intValue() : rowLayout.b(measureScope);
                    }
                    snackbarOffset = snackbarBase + snackbarHeight;
                }
                u0_2 insetsPadding = new u0_2(rowLayout, measureScope);
                // Without a top bar, top padding comes from insetsPadding.d(); otherwise it is the
                // bar's height passed through measureScope.M. Bottom padding does the same with
                // the bottom bar and insetsPadding.a().
                float topPadding = topBarPlaceable.E == 0 && topBarPlaceable.F == 0 ? insetsPadding.d() : measureScope.M(topBarPlaceable.F);
                float bottomPadding = isBottomBarEmpty ? insetsPadding.a() : measureScope.M(bottomBarPlaceable.F);
                // Start and end padding come from the insets, resolved against the current layout
                // direction.
                float startPadding = androidx.compose.foundation.layout.a_2.e(insetsPadding, measureScope.getLayoutDirection());
                float endPadding = androidx.compose.foundation.layout.a_2.d(insetsPadding, measureScope.getLayoutDirection());
                h1_2 contentPadding = new h1_2(startPadding, topPadding, endPadding, bottomPadding);
                // Overwritten on every measure pass, and always before the main content is
                // measured.
                scaffoldInsetsState.a.setValue(contentPadding);
                c1_2 mainContentPlaceable = ((o0_2) mo.r_2.D0(measureScope.z(h5_2.MainContent, mainContentFunction))).t(looseConstraints);
                // Bundles the placeables, sizes, insets and offsets computed above for
                // measureScope.c0 along with the layout width and height.
                b5 placement = new b5(mainContentPlaceable, topBarPlaceable, snackbarPlaceable, layoutWidth, rowLayout, measureScope, layoutHeight, snackbarOffset, bottomBarPlaceable, item, fabPlaceable, fabOffsetFromBottom);
                return measureScope.c0(layoutWidth, layoutHeight, mo.y_2.E, placement);
        }
    }

    /**
     * Empty-state constructor: kind is stored as given, and invoke treats only 0 and 1 as
     * empty-state calls.
     */
    public ScaffoldLayout(h2.c_2 painter, String title, String subtitle, String label, String description, Modifier modifier, Function1 action, int changedFlags, int kind) {
        this.kind = kind;
        this.intrinsics = painter;
        this.topBar = title;
        this.snackbar = subtitle;
        this.fab = label;
        this.bottomBar = description;
        this.mainState = modifier;
        this.mainContent = action;
        this.fabPosition = changedFlags;
    }

}
