/*
 * Further branches of SwitchFunction.invoke, one per value of kind, each casting the captured
 * payload and the argument p1 to the types it needs before calling into them. Kinds 9, 10 and 23
 * navigate from a fragment, kinds 11, 14 and 16 pass a string with a c3.m_2 receiver to c3.y_2.e,
 * and kind 13 drives a screen's views from a Result. Most branches yield Unit, though 19 and 26
 * yield a Boolean and 8 a grid cell. The else branch turns a Float delta into whole steps and
 * returns how much of it was consumed, negated.
 */
package app.coroutines

import android.view.View
import androidx.compose.material3.internal.ParentSemanticsNode
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import app.collection.CollectionNavigation
import app.theme4.HomeItemWrapper
import app.wordfinder.WordFinderViewModel
import errorstate.createErrorView
import nl.garnolin.donaldduck.components.puzzle.suducku.SuduckuPuzzleBoardView
import nl.garnolin.donaldduck.domain.collection.CollectionNavArgs
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.privovan.benefits.PrivoVanBenefitsActivity
import nl.garnolin.donaldduck.presentation.collection.CollectionFragment
import nl.garnolin.donaldduck.presentation.library.edition.overview.EditionOverviewFragment
import nl.garnolin.donaldduck.presentation.library.edition.year.EditionYearOverviewFragment
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import personalized.DeepLinkParser

/*
 * The kinds of SwitchFunction.invoke (and the scroll branch that was its default) set aside
 * unchanged: kinds 2, 20 and 24 are in the build (DuckMazeView's background touch, a click area's
 * panel check, FlagFormatter's part text); these stand on shortened names of Compose and other
 * libraries and on names held nowhere. Until a kind goes back into invoke(), invoke() throws
 * IllegalStateException for it.
 */
// SwitchFunction.invoke, kind 0
        0 -> {
            run {
                val localFactory = payload as a0.o0_2
                // The branch's value is whatever a0.d0_2 returns; kinds 18 and 25 make the same
                // call with 2 and 3 as the first argument.
                a0.d0_2(0, localFactory)
            }
        }

// SwitchFunction.invoke, kind 1
        1 -> {
            run {
                val state = payload as a0.g1_2
                // a0_3 runs only while Z is true, but the branch still yields Unit either way.
                if (state.Z) {
                    state.a0_3.invoke()
                }
            }
            Unit
        }

// SwitchFunction.invoke, kind 3
        3 -> {
            run {
                val cache = payload as bb.e_2
                cache.P = true
            }
            Unit
        }

// SwitchFunction.invoke, kind 4
        4 -> {
            run {
                val action = payload as q0.r0_2
                action.invoke()
            }
            Unit
        }

// SwitchFunction.invoke, kind 5
        5 -> {
            run {
                val node = payload as c1.v0_2
                node.a().T(c1.u0_2.a)
            }
        }

// SwitchFunction.invoke, kind 6
        6 -> {
            val state = p1 as c1.w0_2
            run {
                // Generic arguments are erased, so this cast checks only that payload is some
                // Function1, not its parameter types.
                val callback = payload as Function1<*, *>
                c1.v0_2(state, callback)
            }
        }

// SwitchFunction.invoke, kind 7
        7 -> {
            run {
                val element = payload as r3.e_2
                element.T(androidx.compose.material.a_2.a)
            }
        }

// SwitchFunction.invoke, kind 8
        8 -> {
            // p1 must be a Pair of Ints. For Pair(2, 3) this reads words[2][3], and an index
            // outside the grid throws.
            val (row, column) = p1 as Pair<Int, Int>
            val payload = payload as WordFinderViewModel
            payload.words[row][column]
        }

// SwitchFunction.invoke, kind 9
        9 -> {
            val p1 = p1 as String
            val payload = payload as EditionOverviewFragment
            val destinationId = R.id.to_edition_details
            val direction = mi0.g_2.q("editionId" to p1)
            val options = DeepLinkParser.defaultOptions
            val navController = fe.j6_2.a(payload)
            val destination = navController.b.f()
            // Navigation happens only when the controller's current destination exists and its j()
            // lookup resolves the action id. Otherwise the branch does nothing instead of
            // throwing.
            if (destination != null && destination.j(destinationId) != null) {
                navController.c(destinationId, direction, options, null)
            }
            Unit
        }

// SwitchFunction.invoke, kind 10
        10 -> {
            val p1 = p1 as String
            val payload = payload as EditionYearOverviewFragment
            val destinationId = R.id.to_editions_overview
            // Same guarded navigation as kind 9, with the year string passed under "editionsYear"
            // to a different action.
            val direction = mi0.g_2.q("editionsYear" to p1)
            val options = DeepLinkParser.defaultOptions
            val navController = fe.j6_2.a(payload)
            val destination = navController.b.f()
            if (destination != null && destination.j(destinationId) != null) {
                navController.c(destinationId, direction, options, null)
            }
            Unit
        }

// SwitchFunction.invoke, kind 11
        11 -> {
            val semantics = p1 as c3.m_2
            // A null payload or a null contentDescription both become the empty string, so
            // semantics always receives a non-null text.
            val contentDescription = (payload as AmaliaAccessibleDuration?)?.contentDescription ?: ""
            c3.y_2.e(semantics, contentDescription)
            Unit
        }

// SwitchFunction.invoke, kind 12
        12 -> {
            run {
                val cache = payload as di0.h_2
                val timeZone = ci0.e_2.a
                cache.O = true
            }
            Unit
        }

// SwitchFunction.invoke, kind 13
        13 -> {
            val result = p1 as Result<*>
            run {
                val activity = payload as PrivoVanBenefitsActivity
                // Each view's visibility follows from the Result case. Loading shows the indicator
                // and list and hides the error view. Failure hides the indicator and list and
                // shows the error view. Success shows only the list. A null binding skips all
                // three.
                activity.binding?.loadingIndicator?.visibility =
                    if (result is Loading) View.VISIBLE else View.GONE
                activity.binding?.benefitsList?.visibility =
                    if (result !is Failure) View.VISIBLE else View.GONE
                activity.binding?.errorView?.visibility =
                    if (result is Failure) View.VISIBLE else View.GONE
                if (result is Success<*>) {
                    // Success data must be a List; each element is wrapped in HomeItemWrapper
                    // before reaching the adapter.
                    activity.adapter?.l((result.data as List<*>).map { HomeItemWrapper(it) })
                } else if (result is Failure) {
                    // Retry is bound to the view model's retry, so a tap reruns the load and the
                    // next Result passes through this branch again.
                    activity.binding?.errorView?.showError(
                        createErrorView(result.error, activity),
                        activity.viewModel::retry,
                    )
                }
            }
            Unit
        }

// SwitchFunction.invoke, kind 14
        14 -> {
            val semantics = p1 as c3.m_2
            run {
                val text = payload as f3.g_2
                c3.y_2.e(semantics, text.F)
            }
            Unit
        }

// SwitchFunction.invoke, kind 15
        15 -> {
            val it = p1 as y.h_2
            run {
                val target = payload as f1.x7_2
                // Casting through Number accepts any numeric type held in e.value before it
                // becomes a Float.
                target.b(
                    (it.e.value as Number).toFloat(),
                )
            }
            Unit
        }

// SwitchFunction.invoke, kind 16
        16 -> {
            val value = payload as Pair<*, *>
            // Only the pair's first element is used, and it must be a String.
            c3.y_2.e(p1 as c3.m_2, value.first as String)
            Unit
        }

// SwitchFunction.invoke, kind 17
        17 -> {
            val receiver = p1 as c2.p0_2
            run {
                val animatable = payload as y.b_2
                val progress = (animatable.e() as Number).toFloat()
                val scaled = f1.x3_2.d(receiver, progress)
                val base = f1.x3_2.e(receiver, progress)
                // The ratio scaled / base falls back to 1 when base is 0, avoiding division by
                // zero. For example, scaled 3 and base 2 give 1.5.
                receiver.g(if (base == 0f) 1f else scaled / base)
                receiver.l(f1.x3_2.c)
                Unit
            }
        }

// SwitchFunction.invoke, kind 18
        18 -> {
            run {
                val dialog = payload as androidx.compose.material3.a_2
                // show() runs before a0.d0_2, whose return value becomes the branch's value.
                dialog.show()
                a0.d0_2(2, dialog)
            }
        }

// SwitchFunction.invoke, kind 19
        19 -> {
            val it = p1 as f1.s2_2
            run {
                val entryId = payload as f1.o6_2
                // Yields true only when the entry's a equals the captured payload.
                it.a == entryId
            }
        }

// SwitchFunction.invoke, kind 21
        21 -> {
            val value = p1 as Int
            run {
                val payload = payload as SuduckuPuzzleBoardView
                val controller = payload.controller
                // With no controller attached the selection is dropped silently.
                if (controller != null) {
                    controller.fragment.viewModel.state.selected = value
                }
            }
            Unit
        }

// SwitchFunction.invoke, kind 22
        22 -> {
            val vector = payload as l1.e_2
            val elements = vector.E
            val count = vector.G
            // Only the first G slots of E are visited, however large E is.
            for (i in 0 until count) {
                (elements[i] as s2.q0_2).d()
            }
            Unit
        }

// SwitchFunction.invoke, kind 23
        23 -> {
            val it = p1 as CollectionNavArgs
            run {
                val fragment = payload as CollectionFragment
                val title = fragment.getString(
                    R.string.title_collection_favourites,
                )
                // The favourites title is read from resources each time and built into the
                // destination together with the incoming arguments.
                val x = CollectionNavigation.build(
                    it,
                    title,
                )
                val options = DeepLinkParser.defaultOptions
                DeepLinkParser.navigateFragment(
                    fragment,
                    x,
                    options,
                )
                Unit
            }
        }

// SwitchFunction.invoke, kind 25
        25 -> {
            run {
                val callback = payload as f1.v7_2
                a0.d0_2(3, callback)
            }
        }

// SwitchFunction.invoke, kind 26
        26 -> {
            val receiver = p1 as ParentSemanticsNode
            run {
                val result = payload as c3.m_2
                // T is set before the result is handed to S.c and before u2.g_2.m runs, and the
                // branch always yields false.
                receiver.T = true
                receiver.S.c(result)
                u2.g_2.m(receiver)
                false
            }
        }

// SwitchFunction.invoke, kind 27
        27 -> {
            val entry = p1 as e8.m_2
            run {
                val owner = payload as h8.g_2
                h8.e_2(owner, entry, 0)
            }
        }

// SwitchFunction.invoke, kind 28
        28 -> {
            run {
                val state = payload as i0.m_2
                // p1 must be an Int; it is passed with the state's current H.
                state.j(p1 as Int, state.H)
            }
        }

// SwitchFunction.invoke, kind else
        else -> {
            val state = payload as i0.x_2
            // The incoming value is negated here and negated again on return, so the caller sees
            // consumption in its own sign.
            var delta = -(p1 as Float)
            var consumed = 0f
            // Only scroll in a direction the state can still move to.
            if ((!(delta < 0f) || state.d()) && (!(delta > 0f) || state.c())) {
                // On entry h is expected to lie within ±0.5. Otherwise the message goes to
                // f0.b_2.c and the step still proceeds.
                if (!(Math.abs(state.h) <= 0.5f)) {
                    f0.b_2.c("entered drag with non-zero pending scroll")
                }
                // d is set to true before h absorbs the new delta.
                state.d = true
                state.h += delta
                if (Math.abs(state.h) > 0.5f) {
                    val pending = state.h
                    // Once h passes 0.5 it is rounded to whole steps. With h 0 and p1 -0.8, delta
                    // is 0.8, h becomes 0.8, and steps is 1. A pending -0.6 rounds to -1.
                    val steps = Math.round(pending)
                    var next: i0.p_2? = null
                    // The candidate is asked for the offset steps, passing the negation of b.
                    val candidate = (state.f.value as i0.p_2).f(steps, !state.b)
                    if (candidate != null) {
                        val previous = state.c
                        if (previous != null) {
                            // When c is set it must also accept the same offset, or no move
                            // happens. c is replaced only together with choosing the candidate.
                            val shifted = previous.f(steps, true)
                            if (shifted != null) {
                                state.c = shifted
                                next = candidate
                            }
                        } else {
                            next = candidate
                        }
                    }
                    if (next != null) {
                        state.g(next, state.b, true)
                        // The amount reported to i is pending minus h, read after g has run.
                        ih.z1_2.t(state.v)
                        state.i(pending - state.h, next)
                    } else {
                        // With no usable candidate, k is notified if present and i gets the
                        // state's own h() value.
                        state.k?.k()
                        state.i(pending - state.h, state.h())
                    }
                }
                // Whatever is still pending was not consumed.
                if (!(Math.abs(state.h) <= 0.5f)) {
                    // In the 0.8 example, if h is still 0.8 here, delta drops to 0 and nothing
                    // counts as consumed.
                    delta -= state.h
                    state.h = 0f
                }
                // If h had fallen within ±0.5, the whole delta counts. In the example that returns
                // -0.8, matching the input.
                consumed = delta
            }
            -consumed
        }
