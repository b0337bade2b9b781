// AchievementQuery2, mode 1 (the layout branch: a scrolled text field's placement), moved aside
// unchanged so that mode 0 (the achievement lookup by id) comes in: it names shortened Compose
// names held nowhere (q0.p1_2, q0.i1_2, q0.m0_2, app.compose3.b1_2/c1_2, app.scroll.t1_2). It goes
// back into the class when they are in the build. Mode 1 is library code carried inlined: Compose
// foundation's text-field scroll layout (VerticalScrollLayoutModifier.measure's placement block:
// p1_2 that modifier, c1_2 the Placeable, b1_2 its PlacementScope, i1_2 TextLayoutResultProxy,
// m0_2.f getCursorRectInScroller, t1_2 Orientation), a class the library does not make public; no
// file of the app makes an AchievementQuery2 of mode 1 (AchievementSync makes mode 0).
// The first-commit imports of mode 1:
import app.scroll.t1_2
import q0.i1_2
import q0.m0_2
import q0.p1_2
import app.compose3.b1_2
import app.compose3.c1_2

// AchievementQuery2, its second constructor (mode 1):
    /**
     * Mode 1 is the layout branch. Any mode other than 0 ends up there, and number holds the
     * height.
     */
    constructor(layoutState: p1_2, placeable: c1_2, height: Int) {
        mode = 1
        primary = layoutState
        secondary = placeable
        number = height
    }

// AchievementQuery2.invoke, the when's else (mode 1):
            else -> {
                val layoutState = primary as p1_2
                val placeable = secondary as c1_2
                val scope = arg as b1_2
                val offset = layoutState.c
                val scroller = layoutState.b
                val text = layoutState.d
                // The layout result may be null, and in that case null is passed in its place.
                val layoutResult = layoutState.e.invoke() as i1_2?
                val rect = m0_2.f(scope, offset, text, layoutResult?.a, false, placeable.E)
                val orientation = t1_2.Vertical
                val placeableHeight = placeable.F
                // number here is the height given to the second constructor.
                scroller.a(orientation, rect, number, placeableHeight)
                // Places the content shifted by the current scroll offset.
                b1_2.i(scope, placeable, 0, Math.round(-scroller.a.h()))
                return Unit
            }
