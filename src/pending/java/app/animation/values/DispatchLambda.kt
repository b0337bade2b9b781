/*
 * Runs one of many unrelated one-argument actions against one captured value, chosen by the tag
 * given at construction. Each branch casts captured and p1 to the types it needs, so a tag paired
 * with a value of another type throws ClassCastException when called. Most branches return Unit; a
 * few return a string, a boolean, a new object or the captured value itself. Tags 0 to 27 have
 * their own branches, and every other tag runs the last one.
 */
package app.animation.values

import android.accounts.Account
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.CancellationSignal
import android.webkit.WebView
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import kotlin.jvm.functions.Function1
import c2.p0_2
import c2.w_2
import c3.y_2
import app.ui.a9_2
import kotlinx.coroutines.CoroutineScope
import fs.e0_2
import fs.i1_2
import fs.u1_2
import fs.z0_2
import `is`.i0_2
import java.io.Closeable
import kotlin.jvm.internal.Lambda
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import net.pellatix.pipoidcsdk.dialogs.SsoLogoutWarningDialogActivity
import app.sso.ui.f0_2
import app.sso.ui.g0_2
import app.sso.ui.h0_2
import app.sso.ui.j0_2
import app.sso.ui.n0_2
import app.auth6.r_2
import app.auth6.s_2
import app.auth6.t_2
import u2.f2_2
import u2.k0_2
import v.m0_2
import v2.c2_2
import v2.u0_2
import y.q1_2

class DispatchLambda(
    val tag: Int,
    val captured: Any?,
) : Lambda<Any?>(
    1,
),
    Function1<Any?, Any?> {

    override fun c(p1: Any?): Any? = when (tag) {
        0 -> {
            // Only a non-null Throwable cancels the captured signal; a null argument just returns
            // Unit.
            if ((p1 as Throwable?) != null) {
                (captured as CancellationSignal).cancel()
            }
            Unit
        }
        1 -> {
            y_2.e(p1 as c3.m_2, captured as String)
            Unit
        }
        2 -> {
            (captured as List<*>)[(p1 as Number).toInt()]
            null
        }
        3 -> {
            if ((p1 as Throwable?) != null) {
                e0_2.i((captured as hn.c_2).E, null)
            }
            Unit
        }
        4 -> {
            // The same effect goes first to g and then, only when i is non-null, to i.c.
            val effect = p1 as i2.b0_2
            (captured as i2.c_2).g(effect)
            (captured as i2.c_2).i?.c(effect)
            Unit
        }
        5 -> {
            // A non-null cause resumes b with a failure carrying that cause; null leaves b
            // untouched.
            val cause = p1 as Throwable?
            if (cause != null) {
                (captured as io.ktor.utils.io.jvm.javaio.b_2).b.resumeWith(
                    Result.failure(cause),
                )
            }
            Unit
        }
        6 -> {
            // A null or non-dispatcher H.value fails this cast before anything is closed; a
            // dispatcher that is neither z0_2 nor Closeable is left open, and any throw from close
            // is swallowed.
            val lastEmittedValue =
                (captured as ln.f_2).H.value as kotlinx.coroutines.CoroutineDispatcher
            try {
                if (lastEmittedValue is z0_2) {
                    lastEmittedValue.close()
                } else if (lastEmittedValue is Closeable) {
                    lastEmittedValue.close()
                }
            } catch (ignored: Throwable) {
                // Closing the dispatcher is best effort.
            }
            Unit
        }
        7 -> {
            (captured as i1_2).e0()
            Unit
        }
        8 -> {
            (captured as u1_2).j(null)
            Unit
        }
        9 -> {
            val it = p1 as r_2
            // The argument reaches e0_2.A wrapped by a0.e0_2 with 15 as its last value, and the
            // login activity is finished only after that call returns.
            e0_2.A(
                e0_2.c(
                    fs.o0_2.a,
                ),
                null,
                null,
                a0.e0_2(
                    it,
                    null,
                    15,
                ),
                3,
            )
            (captured as PipLoginActivity).finish()
            Unit
        }
        10 -> {
            captured as WebView
        }
        11 -> {
            val it = p1 as s_2
            (captured as n0_2).G.k(it)
            Unit
        }
        12 -> {
            val result = p1 as j0_2
            val eventVM: Activity =
                captured as SsoLogoutWarningDialogActivity
            // f0_2.a, h0_2.a and g0_2.a send an i0_2 whose last value is 2, and qt.i0_2.a sends
            // one with 3; each of these then finishes the dialog. Any other result sends nothing
            // and leaves the activity open.
            when {
                result == f0_2.a || result == h0_2.a || result == g0_2.a -> {
                    e0_2.F(
                        i0_2(
                            2,
                            null,
                            2,
                        ),
                    )
                    eventVM.finish()
                }
                result == qt.i0_2.a -> {
                    e0_2.F(
                        i0_2(
                            2,
                            null,
                            3,
                        ),
                    )
                    eventVM.finish()
                }
            }
            Unit
        }
        13 -> {
            // Returns true when the account's name equals captured's E.F.
            val it = p1 as Account
            (
                it.name ==
                    (captured as t_2).E.F
                )
        }
        14 -> {
            val childOwner = p1 as u2.b_2
            val executor =
                captured as u2.a_2
            // Nothing happens unless F() is true. E() then runs first when c().b is set, and each
            // entry of c().i goes to u2.a_2.a with its value as an Int and the owner's g().
            if (childOwner.F()) {
                if (childOwner.c().b) {
                    childOwner.E()
                }
                for (entry in childOwner.c().i.entries) {
                    u2.a_2.a(
                        executor,
                        entry.key as s2.a_2,
                        (entry.value as Number).toInt(),
                        childOwner.g(),
                    )
                }
                // Walk up the coordinator chain until the owner's own coordinator is reached.
                var curBubble: u2.i1_2 =
                    childOwner.g().U!!
                // The walk starts at the parent U of the owner's g() and stops at executor.a's
                // g(), so that node must lie on this chain, or U!! throws at the top. At each
                // node, every key of executor.c(node) is passed with executor.d(node, key).
                while (curBubble != (executor.a as u2.b_2).g()) {
                    for (child in
                    executor.c(
                        curBubble,
                    ).keys) {
                        u2.a_2.a(
                            executor,
                            child,
                            executor.d(
                                curBubble,
                                child,
                            ),
                            curBubble,
                        )
                    }
                    curBubble = curBubble.U!!
                }
            }
            Unit
        }
        15 -> {
            // Gives "(this)" only when p1 is the very same object as captured; otherwise
            // p1.toString(), which is "null" for a null argument. Branches 16 and 17 do the same
            // for their own types.
            if (p1 === captured as v.g0_2) {
                "(this)"
            } else {
                p1.toString()
            }
        }
        16 -> {
            if (p1 === captured as v.h0_2) {
                "(this)"
            } else {
                p1.toString()
            }
        }
        17 -> {
            if (p1 === captured as m0_2) {
                "(this)"
            } else {
                p1.toString()
            }
        }
        18 -> {
            u0_2(
                captured as v2.y_2,
                (captured as v2.y_2)
                    .textInputService,
                p1 as CoroutineScope,
            )
        }
        19 -> {
            (captured as v.n_2).a((p1 as c3.r_2).g)
        }
        20 -> {
            v2.g0_2.b(
                p1 as c3.r_2,
                captured as Resources,
            )
        }
        21 -> {
            val result =
                p1 as k3.m_2
            // a receives b once, and b is then cleared so a repeat call with the same result skips
            // this.
            result.b?.let {
                result.a(
                    it,
                )
                result.b = null
            }
            val findTag =
                captured as c2_2
            val clone = findTag.d
            val effectList = clone.E
            val stop = clone.G
            // Linear search by equals over the first G entries of E, leaving the first match's
            // index or -1; with E holding x, result, y and G = 3, it stops at 1.
            var findOptionTag = 0

            // Index of the node in the vector, or -1 when it is absent.
            do {
                if (findOptionTag >= stop) {
                    findOptionTag = -1
                    break
                }
                if (effectList[findOptionTag] == result) {
                    break
                }
                ++findOptionTag
            } while (true)

            if (findOptionTag >= 0) {
                clone.l(findOptionTag)
            }
            // b is invoked whenever G is zero afterwards, even when the result was absent and G
            // was already zero.
            if (clone.G == 0) {
                findTag.b.invoke()
            }
            Unit
        }
        22 -> {
            // Adds to the given Koin module a root-scope singleton for Context, whose factory
            // ot.j_2 is built with 7 and the captured context.
            val module = p1 as org.koin.core.module.Module
            (captured as Context).let {
                ny.b_2.C(
                    org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.rootScopeQualifier,
                        Context::class,
                        null,
                        ot.j_2(
                            7,
                            it,
                        ),
                        org.koin.core.definition.Kind.Singleton,
                    ),
                    module,
                )
            }
            Unit
        }
        23 -> {
            (captured as eg.a0_2).cancel(
                false,
            )
            Unit
        }
        24 -> {
            (p1 as y.n_2).let {
                // Clamps b and a to 0..1 and c and d to -0.5..0.5, then passes them in the order
                // b, c, d, a; for example, b = 1.3 becomes 1.0 and c = -0.7 becomes -0.5. The new
                // w_2 is returned.
                var availableHeight =
                    it.b
                if (availableHeight < 0.0f) {
                    availableHeight = 0.0f
                }
                if (availableHeight > 1.0f) {
                    availableHeight = 1.0f
                }
                var pageWidth =
                    it.c
                if (pageWidth < -0.5f) {
                    pageWidth =
                        -0.5f
                }
                if (pageWidth > 0.5f) {
                    pageWidth = 0.5f
                }
                var maxHorizontalGridStyle =
                    it.d
                if (maxHorizontalGridStyle < -0.5f) {
                    maxHorizontalGridStyle =
                        -0.5f
                }
                val f = if (maxHorizontalGridStyle > 0.5f) {
                    0.5f
                } else {
                    maxHorizontalGridStyle
                }
                var maxVerticalGridStyle =
                    it.a
                if (maxVerticalGridStyle < 0.0f) {
                    maxVerticalGridStyle =
                        0.0f
                }
                val max = if (maxVerticalGridStyle > 1.0f) {
                    1.0f
                } else {
                    maxVerticalGridStyle
                }
                w_2(
                    w_2.a(
                        c2.o0_2.a(
                            availableHeight,
                            pageWidth,
                            f,
                            max,
                            d2.d_2
                                .x,
                        ),
                        captured as d2.c_2,
                    ),
                )
            }
        }
        25 -> {
            // Returns true when the argument differs, by equals, from the current d.value.
            p1 !=
                (captured as q1_2).d.value
        }
        26 -> {
            val it = p1 as y1.e_2
            // A node whose E.R is false is skipped with its subtree. Otherwise a pending T goes to
            // a9_2.c with a new tag-26 lambda over the same captured value, and T and S are
            // cleared before traversal continues.
            if (!it.E.R) {
                f2_2.SkipSubtreeAndContinueTraversal
            } else {
                it.T?.let { target ->
                    a9_2.c(
                        target,
                        DispatchLambda(26, captured as si.i_2),
                    )
                }
                it.T = null
                it.S = null
                f2_2.ContinueTraversal
            }
        }
        27 -> {
            val manage = p1 as k0_2
            (captured as h00.j0_2).c(manage)
            // b runs on the argument only after the captured object's c has received it.
            manage.b()
            Unit
        }
        else -> {
            // Any tag outside 0 to 27 lands here. h receives a() times the element's b; for
            // example, 0.5 and 2 give 1.0. The element's c, d, e and f are copied unchanged.
            val manage =
                p1 as p0_2
            val downstream = captured as ShadowGraphicsLayerElement
            manage.h(
                manage.a() * downstream.b,
            )
            manage.i(downstream.c)
            manage.d(downstream.d)
            manage.c(
                downstream.e,
            )
            manage.k(downstream.f)
            Unit
        }
    }
}
