/*
 * Runs one of seven callback jobs, with kind choosing the branch and each branch casting the five
 * untyped slots and the incoming value back to what its creator stored. Kind 0 builds and submits
 * an image request for the maze view, and kind 1 advances a path to the next pivot and reports
 * whether one existed. Kind 2 flips a flag and starts a job, and kind 3 hands out consecutive
 * slices of an entry list. Kind 4 draws a pixel-aligned vertical line, kind 5 assembles and
 * publishes an item list, and any other kind copies values into a holder. State that must survive
 * between calls lives in the Ref objects passed in, so one instance invoked repeatedly keeps
 * advancing the same counters and flags.
 */
package app.maze

import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Bundle
import app.scroll.l1_2
import app.scroll.m1_2
import app.scroll.r2_2
import app.scroll.s1_2
import kotlin.jvm.internal.Ref
import nl.garnolin.donaldduck.components.puzzle.maze.DuckMazeView

/**
 * Which slot holds which value depends on kind, and the secondary constructor below reorders its
 * arguments to match the casts in branch 3: restored goes to first, restoredCount to second, state
 * to third, args to fourth and entries to fifth.
 */
class MazeTaskRunner(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int
) : (Any?) -> Any {

    // callback that hands restored back stack entries to the state
    constructor(
        restored: Ref.BooleanRef,
        entries: kotlin.collections.ArrayList<*>,
        restoredCount: Ref.IntRef,
        state: i8.g_2,
        args: Bundle?
    ) : this(restored, restoredCount, state, args, entries, 3)

    /**
     * Returns Unit for every kind except 1, which returns a Boolean; the value must be the type
     * the chosen branch casts it to, or a ClassCastException follows.
     */
    override fun invoke(value: Any?): Any {
        when (this.kind) {
            // bitmap ready: load the image at the given address into the view
            0 -> {
                val mine = this.first as DuckMazeView
                val url = this.second as String
                val requestOwner = this.third as q80.f_2
                val callback = this.fourth as kotlin.Pair
                val layers = this.fifth as kotlin.collections.ArrayList<*>
                val bitmap = value as Bitmap

                // The handler is made first because it is attached to the request builder below,
                // together with the owner and the view.
                val handler = BitmapResultHandler(mine, callback, bitmap, layers)
                val context = mine.context
                val loader = xa.v_2.a(context)
                val context1 = mine.context
                val builder = nb.f_2(context1)
                builder.c = url
                builder.d = gu.c_2(mine)
                gu.a_2.b(builder)
                builder.e = ai0.a_2(requestOwner, handler, mine, 3)
                val request = builder.a()
                (loader as xa.r_2).a(request)
                return kotlin.Unit
            }
            // move to the next anchor and report whether one was found
            1 -> {
                val mine = this.first as s1_2
                @Suppress("UNCHECKED_CAST")
                val pathData = this.second as Ref.ObjectRef<Any?>
                val touch = this.third as Ref.FloatRef
                val cache = this.fourth as r2_2
                val grain = this.fifth as Ref.BooleanRef
                val progress = value as Float

                // With no pivot, none of the refs are touched and false is returned.
                val pivot = s1_2.j(mine.f as hs.h_2)
                if (pivot != null) {
                    mine.k(pivot)
                    // pathData.element must already hold an m1_2; it is replaced by the moved
                    // value so the next call starts from there.
                    val moved = (pathData.element as m1_2).a(pivot)
                    pathData.element = moved
                    touch.element = cache.g(cache.e(moved.a))
                    // The new touch value is compared with the progress passed in, and grain is
                    // set to the negation of that check on their difference.
                    grain.element = !l1_2.a(touch.element - progress)
                }

                return pivot != null
            }
            // year selected: toggle the flag and launch the scroll job
            2 -> {
                val mine = this.first as kotlinx.coroutines.CoroutineScope
                val flag = this.second as j1.b1_2
                val scope = this.third as i0.x_2
                val offset = this.fourth as IntRange
                val candidates = this.fifth as h1.w_2
                val seed = value as Int

                // The flag is toggled before the job starts; its stored value must be a Boolean.
                flag.setValue(!(flag.getValue() as Boolean))
                fs.e0_2.A(
                    mine, null, null,
                    b00.d_2(
                        scope, seed, offset,
                        candidates, null
                    ),
                    3
                )
                return kotlin.Unit
            }
            // pass the entries up to and including this one that were not handed over yet
            3 -> {
                val mine = this.first as Ref.BooleanRef
                @Suppress("UNCHECKED_CAST")
                val candidates = this.fifth as kotlin.collections.ArrayList<Any?>
                val scope = this.second as Ref.IntRef
                val offset = this.third as i8.g_2
                val nodeIds = this.fourth as Bundle?
                val state = value as e8.m_2

                // Restored is set on every call, even when the entry is not in the list.
                mine.element = true

                // Example: with entries [A, B, C, D] and a count of 0, passing B gives [A, B] and
                // a count of 2, then passing D gives [C, D] and a count of 4. Entries must arrive
                // in list order, because an index below the count makes subList reject the range.
                val pos = candidates.indexOf(state)
                val deps: kotlin.collections.List<*> = if (pos != -1) {
                    val end = pos + 1
                    // subList returns a view backed by the ArrayList, not a copy.
                    val slice = candidates.subList(scope.element, end)
                    scope.element = end
                    slice
                } else {
                    // An unknown entry yields an empty list and leaves the count unchanged.
                    emptyList<Any?>()
                }

                offset.a(state.F, nodeIds, state, deps)
                return kotlin.Unit
            }
            // draw the cursor line over the content
            4 -> {
                val mine = this.first as z0.f_2
                val cellStep = this.second as k3.r_2
                val rawWidth = this.third as k3.x_2
                val rawIndex = this.fourth as q0.p0_2
                val paint3 = this.fifth as c2.v0_2
                val paint1 = value as u2.k0_2

                paint1.b()
                val canvasScope = paint1.E
                val alpha = mine.c.h()
                // A zero alpha skips all drawing.
                if (alpha != 0.0f) {
                    val selection = rawWidth.b
                    // Only the upper 32 bits of the packed selection are used as the index.
                    val offset = cellStep.r((selection shr 32).toInt())
                    val layout = rawIndex.d()
                    val cursorRect = if (layout != null) {
                        layout.a.c(offset)
                    } else {
                        // Without a layout the rectangle is all zeros, so the line is drawn at x =
                        // half.
                        b2.c_2(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    // The width is floored with a minimum of 1: 2.7 becomes 2, and 0.4 becomes 1.
                    var strokeWidth = Math.floor(
                        paint1.T(q0.x0_2.a).toDouble()
                    ).toFloat()
                    if (strokeWidth < 1.0f) strokeWidth = 1.0f

                    // keep the line fully inside the canvas width
                    val half = strokeWidth / 2
                    // Example: with width 3 (half 1.5), a left edge of 10 and a canvas width of
                    // 11, cursorX is 11.5, which is clamped to maxX 9.5. The lower clamp runs
                    // last, so it wins when the canvas is narrower than the line.
                    var cursorX = cursorRect.a + half
                    // The canvas width is read as float bits from the upper half of n().
                    val maxX = Float.fromBits(
                        (canvasScope.F.n() shr 32).toInt()
                    ) - half
                    if (cursorX > maxX) cursorX = maxX
                    if (cursorX < half) cursorX = half

                    // align odd widths to pixel centres
                    val lineX = if (strokeWidth.toInt() % 2 == 1) {
                        Math.floor(cursorX.toDouble()).toFloat() + 0.5f
                    } else {
                        Math.rint(cursorX.toDouble()).toFloat()
                    }

                    // Each point packs x into the upper 32 bits and y into the lower; the mask
                    // stops the sign extension of a negative float's bits from overwriting x.
                    val start = (lineX.toRawBits().toLong() shl 32) or
                        (cursorRect.b.toRawBits().toLong() and 0xffffffffL)
                    val end = (lineX.toRawBits().toLong() shl 32) or
                        (cursorRect.d.toRawBits().toLong() and 0xffffffffL)

                    val canvas = canvasScope.E.c
                    var strokePaint = canvasScope.H
                    // The paint is created once and cached on canvasScope.H for later draws.
                    if (strokePaint == null) {
                        strokePaint = c2.o0_2.e()
                        strokePaint.n(1)
                        canvasScope.H = strokePaint
                    }

                    val nativePaint = strokePaint.b as Paint
                    paint3.a(alpha, canvasScope.F.n(), strokePaint)
                    // Each setting below is applied only when the paint differs from it, after
                    // paint3.a has configured the paint.
                    if (strokePaint.d != null) {
                        strokePaint.h(null)
                    }
                    if (strokePaint.a != 3) {
                        strokePaint.f(3)
                    }
                    if (nativePaint.strokeWidth != strokeWidth) {
                        strokePaint.m(strokeWidth)
                    }
                    if (nativePaint.strokeMiter != 4.0f) {
                        nativePaint.strokeMiter = 4.0f
                    }
                    if (strokePaint.a() != 0) {
                        strokePaint.k(0)
                    }
                    if (strokePaint.b() != 0) {
                        strokePaint.l(0)
                    }
                    if (!nativePaint.isFilterBitmap) {
                        strokePaint.i(1)
                    }
                    canvas.n(start, end, strokePaint)
                }
                return kotlin.Unit
            }
            // build the item list from the received groups and publish it
            5 -> {
                val mine = this.first as o90.g_2
                val store = this.second as androidx.lifecycle.g0_2
                val offset = this.third as s90.b0_2
                val candidates = this.fourth as s90.b0_2
                val scope = this.fifth as s90.b0_2
                val payload = value as o90.a_2

                // An empty list is the default when the flag is false or mine.p is null.
                val extras: kotlin.collections.List<*> = emptyList<Any?>()

                val col = kotlin.collections.ArrayList<Any?>()
                @Suppress("UNCHECKED_CAST")
                for (zc in payload.a as Iterable<s90.j_2>) {
                    mo.r_2.v0(col, zc.g)
                }

                var col2 = mo.r_2.M0(col) as s90.h_2
                var rv = col2.g
                val ch = col2.f
                col2 = mo.r_2.M0(col) as s90.h_2

                // The flag is false only when some item's j holds an s90.d_2 and col2.h is false.
                val flag = !(
                    col.any { item ->
                        ((item as s90.h_2).j as Iterable<*>).any { p -> p is s90.d_2 }
                    } && !col2.h
                )

                var collected: kotlin.collections.List<*> = extras
                if (flag) {
                    val sl = mine.p
                    if (sl != null) {
                        // Example: with ch 5 and rv 7, idx 0 gives 6 and 8, and idx 1 gives 7 and
                        // 9.
                        collected = sl.mapIndexed { idx, s ->
                            val mk = s as b50.d_2
                            s90.k(
                                mk.a.a,
                                idx + ch + 1,
                                rv + idx + 1,
                                mk.a
                            )
                        }
                    }
                }

                // The increment comes after the mapping, so only the tail uses the raised value.
                rv = rv + 1
                val rt = mine.o

                val tail = if (flag && rt != null) {
                    // Example: with 2 collected items, 3 in col and rv now 8, the call is c(rt, 5,
                    // 10, 12).
                    ee.ig_2.c(rt, collected.size + col.size, collected.size + rv, 12)
                } else {
                    null
                }

                val merged = mo.r_2.B0(mo.r_2.U0(tail, mo.r_2.V0(col, collected)))

                // The index and phase are read at publish time by invoking the stored functions;
                // they must return a Number and a Boolean.
                val ix = (offset.invoke() as Number).toInt()
                val phase = candidates.invoke() as Boolean
                val label = scope.F.d0

                store.k(o90.a_2(merged, ix, phase, label))
                return kotlin.Unit
            }
            // copy the current values into the given holder
            else -> {
                val mine = this.first as k3.x_2
                val touchX = this.second as z0.b_2
                val rowSpan = this.third as k3.k
                val callback = this.fourth as a0.c0_2
                val state = this.fifth as Function1<*, *>
                val current = value as z0.m_2

                // When touchX.a is null, e, f and g become null, while h, i, c and d are still
                // set.
                val data = touchX.a
                current.h = mine
                current.i = rowSpan
                current.c = callback
                current.d = state
                current.e = data?.T
                current.f = data?.U
                current.g = data?.let {
                    u2.g_2.h(
                        it, v2.r1_2.s
                    ) as v2.v2_2?
                }

                return kotlin.Unit
            }
        }
    }
}
