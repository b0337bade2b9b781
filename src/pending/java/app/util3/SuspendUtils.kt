/*
 * Handles pointer input in suspend functions: it waits until every change in an event passes a
 * test, counts repeated presses to choose a mode for a seek step, follows a drag while motion
 * stays within a threshold, and compares types argument by argument. The click count and previous
 * change live on the anchor, so calls for one gesture share that state in order.
 */
package app.util3

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException

/**
 * Keeps reading events on the Main pass until every change in the result passes o2.s_2.a.
 */
suspend fun o2.h0_2.waitUntilSettled(): o2.m_2 {
    var result = b(o2.n_2.Main)
    while (!result.a.all { o2.s_2.a(it) }) {
        result = b(o2.n_2.Main)
    }
    return result
}

suspend fun dispatchSeekStep(layout: o2.h0_2, session: b1.r0_2, anchor: b1.j_2, currentResult: o2.m_2) {
    val configuration = anchor.G as v2.v2_2
    val last = anchor.H as o2.t_2?
    val firstObj = currentResult.a[0]
    // A press counts as a repeated click when it follows the previous one within the timeout and slop.
    if (last == null || firstObj.b - last.b >= configuration.a()) {
        anchor.F = 1
    } else {
        // When the previous change has i equal to 2, the threshold is scaled by c0.p0_2.a.
        val threshold = if (last.i == 2) configuration.g() * c0.p0_2.a else configuration.g()
        if (b2.b_2.d(b2.b_2.e(last.c, firstObj.c)) < threshold) anchor.F++ else anchor.F = 1
    }
    anchor.H = firstObj
    val state = currentResult.a[0]

    val clicks = anchor.F
    // One click picks d, two pick e, and three or more pick f.
    val direction = when (clicks) {
        1 -> b1.z_2.d
        2 -> b1.z_2.e
        else -> b1.z_2.f
    }

    val progress = state.c
    val service = session.H as b1.f1_2

    // If any condition fails the function returns without a drag, though the anchor's click count
    // and last change are already updated.
    if (service.j() && service.m().a.F.isNotEmpty() && service.d?.d() != null) {
        service.k_2?.let { a2.s_2.b(it) }
        service.n = progress
        service.s = -1
        service.h(true)
        val serviceRef = session.h(service.m(), service.n, true, direction)
        // Only a repeated click stores the service reference on the session.
        if (clicks >= 2) {
            session.F = true
            session.G = f3.o0_2(serviceRef)
        }
    } else {
        return
    }

    val shouldRefresh = Ref.BooleanRef()
    // A single click never triggers the change calls after dragging.
    shouldRefresh.element = direction != b1.z_2.d
    val pageId = state.a
    val dragged = c0.p0_2.c(layout, pageId, a0.c0_2(session, direction, shouldRefresh, 1))
    if (dragged && shouldRefresh.element) {
        for (change in layout.J.W.a) {
            if (o2.s_2.b(change)) {
                change.a()
            }
        }
    }
    // Runs after the drag whether or not it succeeded.
    session.e()
}

/**
 * Acts only while the next position lies within the threshold of the current one; a larger move or
 * a null next change returns without calling the observer.
 */
suspend fun runFlingLoop(layout: o2.h0_2, observer: q0.w0_2, current: o2.m_2) {
    try {
        val currentState = mo.r_2.D0(current.a)
        val next = c0.p0_2.b(layout, currentState.a) ?: return
        val position = next.c
        val configuration = layout.d()
        val distance = b2.b_2.d(b2.b_2.e(currentState.c, position))
        val threshold = if (currentState.i == 2) configuration.g() * c0.p0_2.a else configuration.g()

        if (distance < threshold) {
            observer.a(position)
            val dragged = c0.p0_2.c(layout, next.a, b1.b0_2(observer, 0))
            if (dragged) {
                for (change in layout.J.W.a) {
                    if (o2.s_2.b(change)) {
                        change.a()
                    }
                }
                observer.b()
            } else {
                observer.onCancel()
            }
        }
    } catch (e: CancellationException) {
        observer.onCancel()
        throw e
    }
}

/**
 * An event with no changes gives true.
 */
fun areAllChangesTypeTwo(event: o2.m_2): Boolean {
    for (change in event.a) {
        if (change.i != 2) {
            return false
        }
    }
    return true
}

/**
 * Four properties must match first; when z0 holds, arguments are not compared. Otherwise arguments
 * pair by index: both must share the w flag, and for those without it both n must match, u must be
 * non-null or it throws, and the types must pass typesEqual.
 */
fun simpleTypesEqual(context: mr.b_2, first: or.e_2, second: or.e_2): Boolean {
    if (context.D0(first) == context.D0(second) && context.v0(first) == context.v0(second) &&
        context.p0(first) == context.p0(second) && context.x(context.o0(first), context.o0(second))
    ) {
        if (!context.z0(first, second)) {
            val count = context.D0(first)
            for (index in 0 until count) {
                val firstArgument = context.p(first, index)
                val secondArgument = context.p(second, index)
                if (context.w(firstArgument) != context.w(secondArgument)) {
                    return false
                }
                if (!context.w(firstArgument)) {
                    if (context.n(firstArgument) != context.n(secondArgument)) {
                        return false
                    }
                    val firstType = context.u(firstArgument)!!
                    val secondType = context.u(secondArgument)!!
                    if (!typesEqual(context, firstType, secondType)) {
                        return false
                    }
                }
            }
            return true
        }
        return true
    }
    return false
}

/**
 * The same instance is equal at once. Two simple types compare directly; otherwise, if either j0
 * is null the types are unequal, and else both y0 and A0 parts must match.
 */
fun typesEqual(context: mr.b_2, first: or.d_2, second: or.d_2): Boolean {
    if (first !== second) {
        val firstSimple = context.t0(first)
        val secondSimple = context.t0(second)
        if (firstSimple != null && secondSimple != null) {
            return simpleTypesEqual(context, firstSimple, secondSimple)
        }
        val firstFlexible = context.j0(first)
        val secondFlexible = context.j0(second)
        if (firstFlexible == null || secondFlexible == null ||
            !simpleTypesEqual(context, context.y0(firstFlexible), context.y0(secondFlexible)) ||
            !simpleTypesEqual(context, context.A0(firstFlexible), context.A0(secondFlexible))
        ) {
            return false
        }
    }
    return true
}
