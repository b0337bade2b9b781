/*
 * More constructors and branches of DispatchTask, the function keyed by a kind number. Each
 * constructor packs its arguments into the three untyped slots along with a kind, and invoke casts
 * the slots back to the types that kind's branch expects. The branches cover a wide range:
 * forwarding a consent refresh to ConsentService, draining pending requests and resuming their
 * continuations, unregistering a network callback, handing coroutine work to fs.e0_2.A, swapping
 * composer state around a block, decoding a nullable value, and reporting loaded images to a
 * DuckEvbevanView. If a slot does not hold the type its kind expects, the cast throws
 * ClassCastException.
 */
package be.garnolin.privacy.privacygatesdk

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.widget.ImageView
import com.google.android.gms.internal.measurement.j5_2
import ui2.CrossfadeDrawable
import kotlinx.serialization.KSerializer
import nl.garnolin.donaldduck.components.puzzle.evbevan.DuckEvbevanView
import nl.garnolin.donaldduck.components.reading.utilities.internal.InternalDuckOverlayView
import nl.garnolin.donaldduck.components.toolbar.DuckAvatarPicture
import overlay.CrossfadeMode
import overlay.InstantMode
import overlay.OverlayFrame
import kotlin.coroutines.Continuation

// DispatchTask, /**: moved aside unchanged until what it names is in the build.
    constructor(owner: androidx.compose.runtime.Composer, newList: k1.a_2, newTable: j1.g2_2, state: j1.a1_2) : this(owner, newList, newTable, 8)

    /**
     * The arguments are stored out of parameter order: view goes in first, list in second and text
     * in third, matching the casts in the fallback branch.
     */
    constructor(view: DuckEvbevanView, text: String, list: ArrayList<String>) : this(view, list, text, 14)

// DispatchTask, 0 -> {: moved aside unchanged until what it names is in the build.
            0 -> {
                // Kind 0 returns whatever ConsentService.invokeRefreshConsent returns for the
                // service, the continuation and the string.
                return ConsentService.invokeRefreshConsent(
                        first as ConsentService, second as Continuation<*>, third as String
                    )
            }
            1 -> {
                val node = first as c0.z_2
                val resultHolder = second as c0.j3_2
                val request = third as c0.w_2
                val requests = node.W
                // The loop works from the end of node.W's vector. It stops when the vector is
                // empty, or when the last entry has non-null bounds that fail the C0 check;
                // otherwise it removes that entry and resumes its continuation with Unit. Null
                // bounds count as passing.
                while (true) {
                    val vector = requests.a
                    var size = vector.G
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    size--
                    val bounds = (vector.E[size] as c0.y_2).a.invoke() as b2.c_2?
                    // Stop at the first pending request whose bounds are not yet in view
                    if (if (bounds == null) false else !node.C0(bounds, node.a0)) {
                        break
                    }
                    val current = requests.a
                    (current.l(current.G - 1) as c0.y_2).b.resumeWith(Result.success(Unit))
                }
                // The flag Y is cleared only when B0 returns non-null bounds that pass the same C0
                // check used in the loop.
                if (node.Y) {
                    val latestBounds = node.B0()
                    if (latestBounds != null && node.C0(latestBounds, node.a0)) {
                        node.Y = false
                    }
                }
                // The result goes into resultHolder.e rather than being returned; this branch
                // itself returns Unit.
                resultHolder.e = c0.z_2.A0(node, request)
                return Unit
            }
            2 -> {
                val registered = first as kotlin.jvm.internal.v_2
                val manager = second as ConnectivityManager
                val callback = third as ca.d_2
                // The log line and the unregister happen only while registered.E is set, so a
                // callback never registered is left alone.
                if (registered.E) {
                    y9.t_2.e().a(ca.k.a, "NetworkRequestConstraintController unregister callback")
                    manager.unregisterNetworkCallback(callback)
                }
                return Unit
            }
            3 -> {
                val sheetState = first as f1.q5_2
                val scope = second as kotlinx.coroutines.CoroutineScope
                val targetState = third as f1.q5_2
                // Work goes to fs.e0_2.A only when the sheet reports the Expanded state, but the
                // branch returns true in every case.
                if (sheetState.d.b.c(f1.r5_2.Expanded) as Boolean) {
                    fs.e0_2.A(scope, null, null, f1.s3_2(targetState, null, 6), 3)
                }
                return true
            }
            4 -> {
                val callback = first as kotlin.jvm.functions.Function2?
                val owner = second as ou.g_2
                val value = third as ou.j_2
                // A null callback makes this a no-op; otherwise it receives owner.a and the value.
                callback?.invoke(owner.a, value)
                return Unit
            }
            5 -> {
                val tooltipState = first as f1.v7_2
                val scope = second as kotlinx.coroutines.CoroutineScope
                val visible = third as j1.b1_2
                // Only while tooltipState.b() is true is work handed off and the visible state set
                // to false.
                if (tooltipState.b()) {
                    fs.e0_2.A(scope, null, null, a0.e0_2(tooltipState, null, 8), 3)
                    visible.setValue(false)
                }
                return Unit
            }
            6 -> {
                val valueState = first as j1.f0_2
                val controller = second as i0.x_2
                val options = third as i0.c_2
                val current = valueState.getValue() as i0.i_2
                val combined = ag.r0_2(controller.e.f.getValue() as hp.g_2, current)
                // The combined value is built from the controller's current hp.g_2 and the state's
                // value, then passed to i0.k along with both.
                return i0.k(controller, current, options, combined)
            }
            8 -> {
                val owner = first as androidx.compose.runtime.Composer
                val newList = second as k1.a_2
                val newTable = third as j1.g2_2
                // Kind 8 swaps in state.b, then owner.G, o and v_3, then state.e. The nested
                // finally blocks restore these in reverse order, so each saved value is put back
                // even though the block throws.
                val state = owner.M
                val savedList = state.b
                try {
                    state.b = newList
                    val savedTable = owner.G
                    val savedArray = owner.o
                    val savedMap = owner.v_3
                    owner.o = null
                    owner.v_3 = null
                    try {
                        owner.G = newTable
                        val savedFlag = state.e
                        try {
                            state.e = false
                            // Always fails; the saved state is restored on the way out
                            throw NullPointerException()
                        } finally {
                            state.e = savedFlag
                        }
                    } finally {
                        owner.G = savedTable
                        owner.o = savedArray
                        owner.v_3 = savedMap
                    }
                } finally {
                    state.b = savedList
                }
            }
            9 -> {
                val anchor = first as j1.a_2?
                val reader = second as j1.k2_2
                val lookup = third as k1.l0_2
                // With an anchor, the reader first moves to the anchor's position relative to
                // reader.t; with none, it stays where it is.
                if (anchor != null) {
                    reader.a(reader.c(anchor) - reader.t)
                }
                val list = fe.c0_2.b(reader, null, reader.t, null)
                val last = mo.r_2.N0(list) as u1.a_2?
                val id: Int? = last?.a

                var rest: List<*> = lookup.h(id)

                // When there is an id and the lookup found entries, the first entry of rest is
                // replaced by a new u1.a_2 carrying only that id, and the remaining entries follow
                // unchanged.
                if (id != null && rest.isNotEmpty()) {
                    val head = mo.r_2.D0(rest) as u1.a_2
                    val tail = mo.r_2.z0(1, rest)
                    rest = mo.r_2.V0(y9.d0_2.F(u1.a_2(null, id)), tail)
                }

                return mo.r_2.V0(list, rest)
            }
            10 -> {
                val controller = first as kb0.d_2
                val item = second as jg0.a_2
                val source = third as sb0.b_2
                // Kind 10 passes the controller's scope h and a task built from controller, item
                // and source to fs.e0_2.A, then returns Unit without waiting on the result.
                fs.e0_2.A(controller.h, null, null, g60.o_2(controller, item, source, null, 11), 3)
                return Unit
            }

// DispatchTask, 12 -> {: moved aside unchanged until what it names is in the build.
            12 -> {
                val responder = first as n0.e_2
                val bounds = n0.e_2.A0(responder, second as u2.i1_2, third as v2.q_2)
                // When A0 yields null bounds, the branch returns null and skips the placement
                // check.
                if (bounds != null) {
                    val node = responder.S
                    // The message is reported only when r3.r_2.a matches node.a0 against 0L.
                    if (r3.r_2.a(node.a0, 0L)) {
                        f0.b_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flips the sign bits of both 32-bit halves
                    return bounds.h(node.E0(bounds, node.a0) xor 0x8000000080000000uL.toLong())
                }
                return null
            }
            13 -> {
                val decoder = first as xs.a_2
                val serializer = second as KSerializer<Any?>
                // The value is read only when the descriptor's k() or the decoder's q() is true;
                // otherwise the result is null and nothing is read.
                return if (serializer.descriptor.k() || decoder.q()) {
                           decoder.o(serializer)
                       } else {
                           null
                       }
            }
            else -> {
                // Kind 14, and any other kind not matched above, ends up here, so an unknown kind
                // is cast to these types instead of raising AssertionError.
                val evbevanView = first as DuckEvbevanView
                val list = second as ArrayList<String>
                val text = third as String
                // The event is fired with the text first and then the list, the reverse of how
                // they sit in the slots.
                evbevanView.controller.eventRequester.firePlanetImagesLoaded(text, list)
                return Unit
            }
