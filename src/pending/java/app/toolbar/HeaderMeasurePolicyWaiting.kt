package app.toolbar

// HeaderMeasurePolicy (app/toolbar/HeaderMeasurePolicy.kt): its four intrinsic measures, moved
// aside unchanged: the compiled bridges to the measure policy interface's own defaults
// (`app.di2.LayoutIntrinsics` is Compose's MeasurePolicy.DefaultImpls), which the class, in the build
// on Compose's MeasurePolicy, inherits as they are.
import app.di2.LayoutIntrinsics
import layout.BoxWithConstraintsScope

    override fun minIntrinsicHeight(
        boxWithConstraintsScope: BoxWithConstraintsScope,
        measurables: List<Measurable>,
        size: Int,
    ): Int {
        return LayoutIntrinsics.minIntrinsicHeightList(this, boxWithConstraintsScope, measurables, size)
    }

    override fun maxIntrinsicHeight(
        boxWithConstraintsScope: BoxWithConstraintsScope,
        measurables: List<Measurable>,
        size: Int,
    ): Int {
        return LayoutIntrinsics.maxIntrinsicHeightList(this, boxWithConstraintsScope, measurables, size)
    }

    override fun minIntrinsicWidth(
        boxWithConstraintsScope: BoxWithConstraintsScope,
        measurables: List<Measurable>,
        size: Int,
    ): Int {
        return LayoutIntrinsics.minIntrinsicWidthList(this, boxWithConstraintsScope, measurables, size)
    }

    override fun maxIntrinsicWidth(
        boxWithConstraintsScope: BoxWithConstraintsScope,
        measurables: List<Measurable>,
        size: Int,
    ): Int {
        return LayoutIntrinsics.maxIntrinsicWidthList(this, boxWithConstraintsScope, measurables, size)
    }

