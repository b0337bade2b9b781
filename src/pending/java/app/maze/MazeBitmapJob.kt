package app.maze

import android.graphics.Bitmap
import app.compose.content.p0_2
import app.compose.content.r0_2
import app.compose.content.u1_2
import app.compose.content.w0_2
import app.ui2.w_2
import kotlin.jvm.internal.Ref
import nl.garnolin.donaldduck.components.puzzle.maze.DuckMazeView

/**
 * All three job kinds share these untyped slots; `kind` picks the branch in invoke, which casts
 * each slot back to the type its constructor stored there. Slot order in the secondary
 * constructors and these casts must change together, or a ClassCastException follows.
 */
class MazeBitmapJob private constructor(
    val kind: Int,
    val items: Any?,
    val view: Any?,
    val mark: Any?,
    val delay: Any?,
    val flags: Any?,
    val slot: Any?,
    val labels: Any?,
    val extras: Any?,
    val target: Any?
) : (Any?) -> Any {

    // receives the initial bitmap and then loads the one at `path`
    constructor(
        view: DuckMazeView,
        path: String,
        items: kotlin.collections.ArrayList<*>,
        mark: Ref.BooleanRef,
        delay: Ref.BooleanRef,
        flags: Ref.BooleanRef,
        slot: Ref.BooleanRef,
        labels: kotlin.collections.List<*>,
        extras: kotlin.collections.ArrayList<*>
    ) : this(
        0, items, view, mark, delay,
        flags, slot, labels, extras, path
    )

    // receives the second bitmap and hands both to the maze view
    constructor(
        items: kotlin.collections.ArrayList<*>,
        view: DuckMazeView,
        initialBitmap: Bitmap,
        mark: Ref.BooleanRef,
        delay: Ref.BooleanRef,
        flags: Ref.BooleanRef,
        slot: Ref.BooleanRef,
        labels: kotlin.collections.List<*>,
        extras: kotlin.collections.ArrayList<*>
    ) : this(
        1, items, view, mark, delay,
        flags, slot, labels, extras, initialBitmap
    )

    // item content for the months list
    constructor(
        years: IntRange,
        inset: h1.s_2,
        edge: w_2,
        mod: Function1<*, *>,
        bias: h1.r_2,
        pixels: Long?,
        route: w0_2,
        scroll: r0_2,
        trace: p0_2
    ) : this(
        2, edge, years, bias, pixels,
        route, scroll, trace, mod, inset
    )

    override fun invoke(value: Any?): Any {
        when (this.kind) {
            // initial bitmap loaded: load the bitmap at `target`
            0 -> {
                val mine = this.view as DuckMazeView
                val path = this.target as String
                val source = value as Bitmap
                // The first bitmap rides along in the kind-1 job's `target`, so the view gets both
                // bitmaps only once the second load has finished.
                mine.loadBitmap(
                    path,
                    MazeBitmapJob(
                        this.items as kotlin.collections.ArrayList<*>,
                        mine,
                        source,
                        this.mark as Ref.BooleanRef,
                        this.delay as Ref.BooleanRef,
                        this.flags as Ref.BooleanRef,
                        this.slot as Ref.BooleanRef,
                        this.labels as kotlin.collections.List<*>,
                        this.extras as kotlin.collections.ArrayList<*>
                    ),
                    BitmapLoadCallback(0)
                )
            }
            // second bitmap loaded: pass both bitmaps to the view
            1 -> {
                val source = value as Bitmap
                DuckMazeView.onBitmapsLoaded(
                    this.items as kotlin.collections.ArrayList<*>,
                    this.view as DuckMazeView,
                    this.target as Bitmap,
                    this.mark as Ref.BooleanRef,
                    this.delay as Ref.BooleanRef,
                    this.flags as Ref.BooleanRef,
                    this.slot as Ref.BooleanRef,
                    this.labels as kotlin.collections.List<*>,
                    this.extras as kotlin.collections.ArrayList<*>,
                    source
                )
            }
            // add one list item per month of the year range
            else -> {
                // For kind 2 the slots do not match their names: the year range sits in `view`,
                // inset in `target`, edge in `items` and mod in `extras`.
                val side = this.view as IntRange
                val inset = this.target as h1.s_2
                val edge = this.items as w_2
                val mod = this.extras as Function1<*, *>
                val bias = this.mark as h1.r_2
                val pixels = this.delay as Long?
                val route = this.flags as w0_2
                val scroll = this.slot as r0_2
                val trace = this.labels as p0_2
                val out = value as i0.i_2

                val orient = side.first
                val dist = side.last
                // The range is inclusive, so 2020..2022 gives 3 years and 36 items. A range whose
                // last is below its first gives a count of zero or less.
                val fork = dist - orient + 1
                val step = fork * 12

                val cache = u1_2(
                    inset, edge, mod, bias,
                    pixels, route, scroll, trace
                )

                val wire = r1.c_2(cache, true, 72599078)

                out.e.a(
                    step,
                    i0.f_2(null, i0.r_2.E, wire)
                )
            }
        }
        // Every kind returns Unit, so callers never get a result back.
        return Unit
    }
}
