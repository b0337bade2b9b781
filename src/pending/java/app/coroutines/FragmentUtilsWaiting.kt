/*
 * Standalone helpers whose only state is the bounds and radii buffers that each PathImpl keeps
 * between path calls. Six functions turn small integer codes into upper-case names. Two functions
 * store a comic with its pages and panels through separate transactionWithContext calls.
 * processAll writes lists and re-sends each entity whose result is -1, while processAllSuspend
 * writes every entity one at a time without reading results. The rest clamp a scroll delta, apply
 * a fragment view's visibility, add rectangles to an android Path, and forward to canvases,
 * hashes, string builders and loggers.
 */
package app.coroutines

// The functions of FragmentUtils.kt (src/main/java/app/coroutines) but getCachedWithTimeout, which is
// in: they name classes the build lacks (app.scroll.*, app.graphics.*, app.db.ConnectionAction...).

import android.graphics.Path
import android.graphics.RectF
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import app.callbacks.ErrorCode
import app.control.DataSource
import app.control.FutureResult
import app.database3.CursorUtil
import app.database3.transactionWithContext
import app.db.ComicInfoWithPagesAndPanels
import app.db.ComicRelationDao
import app.db.ConnectionAction
import app.db.EntityConnectionAction
import app.db.FlowConnectionAction
import app.db.ListConnectionAction
import app.db.PageInfoEntity
import app.db.PanelInfoEntity
import app.dispatch8.failed
import app.cache2.ExpiringCache
import app.di2.LayoutIntrinsics
import app.scroll.ComicRecord
import app.scroll.Easing
import app.scroll.MeasurePolicy
import app.scroll.MeasureScope
import app.scroll.ScrollDefaults
import app.util.LogUtils
import app.util.SourceFactory
import app.viewmodel.factories.FocusTarget
import app.viewmodel.factories.KeyDispatchMode
import app.viewmodel.factories.KeyDispatcher
import app.viewmodel.factories.KeyHandler
import app.graphics.Canvas2
import app.graphics.Color2
import app.graphics.Image2
import app.graphics.PathImpl
import app.graphics.PathLogger
import app.geometry.Rect2
import app.geometry.RoundRect2
import app.motion.Animatable
import app.text.TextStyleHolder
import app.effects.VisibilityOps
import app.media.DataRequest
import androidx.compose.animation.core.AnimationSpec
import kotlin.jvm.functions.Function2
import core.time.TimeUnit

/**
 * Forwards block to policy.measure with UiInputFlag.Default and returns whatever measure returns.
 */
suspend fun runWith(policy: MeasurePolicy, block: Function2<Any?, Any?, Any?>): Any? = policy.measure(UiInputFlag.Default, block)

/**
 * Codes start at 1; any other value, including 0, yields the four-letter string "null", not a null
 * reference.
 */
fun stateName(state: Int): String = when (state) {
    1 -> "IDLE"
    2 -> "QUEUING"
    3 -> "QUEUED"
    4 -> "RUNNING"
    else -> "null"
}

/**
 * Same rule as stateName: only 1 to 3 have names, and anything else gives "null".
 */
fun operationName(operation: Int): String = when (operation) {
    1 -> "NONE"
    2 -> "ADDING"
    3 -> "REMOVING"
    else -> "null"
}

/**
 * Only 1 to 4 are named; 0 gives "null" here, although 0 is View.VISIBLE in android.
 */
fun visibilityName(visibility: Int): String = when (visibility) {
    1 -> "REMOVED"
    2 -> "VISIBLE"
    3 -> "GONE"
    4 -> "INVISIBLE"
    else -> "null"
}

/**
 * Months are 1-based: 1 gives JANUARY and 12 DECEMBER, while 0 or 13 give "null".
 */
fun monthName(month: Int): String = when (month) {
    1 -> "JANUARY"
    2 -> "FEBRUARY"
    3 -> "MARCH"
    4 -> "APRIL"
    5 -> "MAY"
    6 -> "JUNE"
    7 -> "JULY"
    8 -> "AUGUST"
    9 -> "SEPTEMBER"
    10 -> "OCTOBER"
    11 -> "NOVEMBER"
    12 -> "DECEMBER"
    else -> "null"
}

/**
 * The week starts at MONDAY = 1 and ends at SUNDAY = 7, so 0 gives "null".
 */
fun dayOfWeekName(day: Int): String = when (day) {
    1 -> "MONDAY"
    2 -> "TUESDAY"
    3 -> "WEDNESDAY"
    4 -> "THURSDAY"
    5 -> "FRIDAY"
    6 -> "SATURDAY"
    7 -> "SUNDAY"
    else -> "null"
}

/**
 * Only 1 to 5 are named; other values give "null".
 */
fun migrationStateName(state: Int): String = when (state) {
    1 -> "ATTEMPT_MIGRATION"
    2 -> "NOT_GENERATED"
    3 -> "UNREGISTERED"
    4 -> "REGISTERED"
    5 -> "REGISTER_ERROR"
    else -> "null"
}

// An insert result of -1 means the row was not inserted; such rows are passed to the second action.
suspend fun processAll(j: ComicRelationDao, l: ComicInfoWithPagesAndPanels) {
    // Comic, then pages, then panels are written in that order. Each list's results are matched
    // back to entities by position, so the result list must line up one to one with the input
    // list.
    val comicInfo = l.comicInfo
    // The result is cast to Number, so a non-numeric result throws ClassCastException before any
    // page is written.
    val comicId =
        (transactionWithContext(j.database, false, true, ConnectionAction(j, comicInfo, 2)) as Number).toLong()
    // On -1 the comic goes through action mode 0 and that result is ignored; pages are written in
    // either case.
    if (comicId == -1L) {
        transactionWithContext(j.database, false, true, ConnectionAction(j, comicInfo, 0))
    }
    // The list is presized to the entry count because each entry contributes exactly one page.
    val pages = ArrayList<PageInfoEntity>(l.pages.size)
    for (e in l.pages) {
        pages.add(e.page)
    }
    val insertPageResults =
        transactionWithContext(j.database, false, true, ListConnectionAction(j, pages, 1)) as Iterable<Any>
    // withIndex pairs each result with its position; for example, results [5, -1, 7] send only
    // pages[1] to the follow-up action.
    for ((index, value) in insertPageResults.withIndex()) {
        val insertPageResult = (value as Number).toLong()
        if (insertPageResult == -1L) {
            val pageEntity = pages.get(index) as PageInfoEntity
            // Each retried page gets its own transactionWithContext call, so the retries are not
            // grouped with one another.
            transactionWithContext(j.database, false, true, EntityConnectionAction(j, pageEntity, 1))
        }
    }
    // Panels of all pages are concatenated page by page. Pages with 2 and 3 panels give the flat
    // indices 0–1 and 2–4, which is what the result loop relies on.
    val panels = ArrayList<PanelInfoEntity>()
    for (e in l.pages) {
        panels.addAll(e.panels)
    }
    val insertPanelResults =
        transactionWithContext(j.database, false, true, ListConnectionAction(j, panels, 0)) as Iterable<Any>
    for ((index, value) in insertPanelResults.withIndex()) {
        val insertPanelResult = (value as Number).toLong()
        if (insertPanelResult == -1L) {
            val panelInfoEntity = panels.get(index) as PanelInfoEntity
            // Failed panels go through FlowConnectionAction mode 1, while failed pages go through
            // EntityConnectionAction.
            transactionWithContext(j.database, false, true, FlowConnectionAction(j, panelInfoEntity, 1))
        }
    }
}

/**
 * Returns how far a move of delta from offset goes past bound, limited to delta itself, or 0 when
 * it stays on the near side.
 */
fun computeScrollDelta(delta: Float, offset: Float, bound: Float): Float {
    val newPosition = offset + delta
    // Moving forward up to bound, or backward while still above bound, consumes nothing. For
    // example, offset 50, delta 20, bound 100 gives 70 ≤ 100 and returns 0.
    if (delta >= 0.0f && newPosition <= bound || delta < 0.0f && newPosition > bound) {
        return 0.0f
    }
    val abs = Math.abs(delta)
    val overflow = newPosition - bound
    // The smaller magnitude wins. With offset 90, delta 20, bound 100, overflow is 10 and 10 is
    // returned. With offset 120, delta 5, overflow is 25 and 5 is returned. With offset 10, delta
    // -20, bound 0, the result is -10.
    return if (abs < Math.abs(overflow)) delta else overflow
}

fun drawRect(canvas: Canvas2, rect: Rect2) {
    canvas.drawRectFlags(rect.left, rect.top, rect.right, rect.bottom, 1)
}

fun getDefault(): AnimationSpec<*> = ScrollDefaults.defaultSpec

/**
 * Bytes take precedence over uri, and the uri is not read when bytes exist; if both are null, the
 * result is null.
 */
fun createDataSource(factory: SourceFactory, request: DataRequest): DataSource? {
    val bytes = request.bytes
    if (bytes != null) {
        return factory.fromBytes(bytes)
    }
    val uri = request.uri
    if (uri != null) {
        return factory.fromUri(uri)
    }
    return null
}

fun createErrorFuture(): FutureResult = failed(ErrorCode(-6))

/**
 * Builds the same failed future as createErrorFuture, with ErrorCode(-6).
 */
fun createEmptyFuture(): FutureResult = failed(ErrorCode(-6))

suspend fun animateValue(animatable: Animatable, scope: MeasureScope, value: Float): Any? {
    return animatable.animate(scope, value, Easing)
}

/**
 * Log level 2 is android's verbose level, so messages appear only when FragmentManager verbose
 * logging is on. Operation codes outside 0 to 3 change nothing.
 */
fun applyVisibility(state: Int, view: View, container: ViewGroup) {
    if (FragmentManager.isLoggingEnabled(2)) {
        Log.v("FragmentManager", "SpecialEffectsController: Calling apply state")
    }
    val operation = VisibilityOps.toOperation(state)
    // Removal needs a ViewGroup parent; a detached view is left untouched.
    if (operation == 0) {
        val parent = view.parent as? ViewGroup
        if (parent != null) {
            if (FragmentManager.isLoggingEnabled(2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Removing view $view from container $parent")
            }
            parent.removeView(view)
        }
    } else if (operation == 1) {
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to VISIBLE")
        }
        // Adding only when the view has no ViewGroup parent avoids addView throwing
        // IllegalStateException for a view that already has a parent.
        if (view.parent !is ViewGroup) {
            if (FragmentManager.isLoggingEnabled(2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Adding view $view to Container $container")
            }
            container.addView(view)
        }
        // The values 0, 8 and 4 are View.VISIBLE, GONE and INVISIBLE.
        view.visibility = 0
    } else if (operation == 2) {
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to GONE")
        }
        view.visibility = 8
    } else if (operation == 3) {
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to INVISIBLE")
        }
        view.visibility = 4
    }
}

fun addRectPath(image: Image2, rect: Rect2) {
    // image must be a PathImpl, or the cast throws ClassCastException.
    val pathImpl = image as PathImpl
    val left = rect.left
    val bottom = rect.bottom
    val right = rect.right
    val top = rect.top
    // A NaN edge is only logged, and the rectangle is still added with it.
    if (java.lang.Float.isNaN(left) || java.lang.Float.isNaN(top) || java.lang.Float.isNaN(right) || java.lang.Float.isNaN(bottom)) {
        PathLogger.warn("Invalid rectangle, make sure no value is NaN")
    }
    // The RectF is created once per PathImpl and reused by later calls, including
    // addRoundRectPath, so it holds only the latest rectangle.
    if (pathImpl.bounds == null) {
        pathImpl.bounds = RectF()
    }
    val bounds = pathImpl.bounds!!
    bounds.set(left, top, right, bottom)
    pathImpl.path.addRect(bounds, Path.Direction.CCW)
}

fun addRoundRectPath(image: Image2, roundRect: RoundRect2) {
    val pathImpl = image as PathImpl
    if (pathImpl.bounds == null) {
        pathImpl.bounds = RectF()
    }
    val bounds = pathImpl.bounds!!
    bounds.set(roundRect.left, roundRect.top, roundRect.right, roundRect.bottom)
    // The eight-float array is allocated once per PathImpl and overwritten on every call.
    if (pathImpl.radii == null) {
        pathImpl.radii = FloatArray(8)
    }
    val radii = pathImpl.radii!!
    val topLeft = roundRect.radiusTopLeft
    val topRight = roundRect.radiusTopRight
    val bottomRight = roundRect.radiusBottomRight
    val bottomLeft = roundRect.radiusBottomLeft
    // Each radius packs one float in the high 32 bits and one in the low 32 bits.
    radii[0] = java.lang.Float.intBitsToFloat((topLeft shr 32).toInt())
    // The mask keeps the low 32 bits. Path.addRoundRect reads radii as x,y pairs for the top-left,
    // top-right, bottom-right and bottom-left corners, so the high half is each corner's x radius
    // and the low half its y radius.
    radii[1] = java.lang.Float.intBitsToFloat((topLeft and 4294967295L).toInt())
    radii[2] = java.lang.Float.intBitsToFloat((topRight shr 32).toInt())
    radii[3] = java.lang.Float.intBitsToFloat((topRight and 4294967295L).toInt())
    radii[4] = java.lang.Float.intBitsToFloat((bottomRight shr 32).toInt())
    radii[5] = java.lang.Float.intBitsToFloat((bottomRight and 4294967295L).toInt())
    radii[6] = java.lang.Float.intBitsToFloat((bottomLeft shr 32).toInt())
    radii[7] = java.lang.Float.intBitsToFloat((bottomLeft and 4294967295L).toInt())
    pathImpl.path.addRoundRect(bounds, radii, Path.Direction.CCW)
}

fun drawPath(canvas: Canvas2, image: Image2) {
    canvas.drawPath(image)
}

fun drawBounds(canvas: Canvas2, rect: Rect2) {
    canvas.drawBounds(rect)
}

/**
 * Writes the comic, each page and each panel in separate calls, in that order, and ignores every
 * result. A failure partway through leaves earlier writes in place.
 */
suspend fun processAllSuspend(j: ComicRelationDao, l: ComicInfoWithPagesAndPanels) {
    transactionWithContext(j.database, false, true, ConnectionAction(j, l.comicInfo, 1))
    val pages = ArrayList<PageInfoEntity>(l.pages.size)
    for (e in l.pages) {
        pages.add(e.page)
    }
    for (pageEntity in pages) {
        transactionWithContext(j.database, false, true, EntityConnectionAction(j, pageEntity, 0))
    }
    val panels = ArrayList<PanelInfoEntity>()
    for (e in l.pages) {
        panels.addAll(e.panels)
    }
    for (panelEntity in panels) {
        transactionWithContext(j.database, false, true, FlowConnectionAction(j, panelEntity, 0))
    }
}

fun dispatchKeyEvent(handler: KeyHandler, event: KeyEvent): Boolean {
    val dispatchMode = KeyDispatchMode.DEFAULT
    // handler must be a KeyDispatcher, or the cast throws; the mode is always DEFAULT.
    return (handler as KeyDispatcher).dispatch(event, dispatchMode)
}

fun setOffsetX(record: ComicRecord, offset: Float) {
    // The vertical offset is reset to 0 on every call.
    record.setOffset(offset, 0.0f)
}

/**
 * Uses the same (hash + seed) * prime scheme as hashCombineLong, with Int overflow wrapping. For
 * example, hash 3, seed 1 and prime 31 give 124.
 */
fun hashCombineObject(seed: Int, prime: Int, style: TextStyleHolder): Int = (style.hashCode() + seed) * prime

/**
 * The list's hashCode depends on its elements, so equal contents give equal results.
 */
fun hashCombineList(list: ArrayList<*>, seed: Int, prime: Int): Int = (list.hashCode() + seed) * prime

fun concatStrings(prefix: String, z: Fragment, suffix: String): String {
    return StringBuilder(prefix).append(z).append(suffix).toString()
}

/**
 * Returns the builder's whole content, not just the appended part: a builder holding "x" with true
 * and ';' returns "xtrue;".
 */
fun appendFlagAndChar(builder: StringBuilder, flag: Boolean, ch: Char): String {
    builder.append(flag)
    builder.append(ch)
    return builder.toString()
}

fun appendFormattedTime(time: Long, suffix: String, builder: StringBuilder) {
    builder.append(Color2.format(time))
    builder.append(suffix)
}

fun logConcat(first: String, second: String, tag: String) {
    LogUtils.log(tag, StringBuilder(first).append(second).toString())
}

/**
 * The list's text is written before first, second and third, not after them.
 */
fun appendList(first: String, second: String, third: String, builder: StringBuilder, items: List<*>) {
    builder.append(items)
    builder.append(first)
    builder.append(second)
    builder.append(third)
}

fun isNotNull(value: Element?): Boolean = value != null

fun hasFlag(target: FocusTarget): Boolean = target.hasFocusFlag(7)
