// FactoryDispatchLambda: kinds moved aside unchanged, so that the rest of the class (the fragments'
// view-model factory lambdas whose fragments are in the build, and kind 17, the custom-tab
// connection's unbind) comes in. Each goes back when what it names is in the build.
package app.viewmodel.factories

// The imports of the kinds below
import app.auth6.SessionInfo
import app.screens.ScreenFragment
import app.session.SessionHandler
import app.collect.b_2
import app.collect.e_2
import u2.a_2
import u2.g0_2
import u2.i0_2
import u2.i1_2
import u2.m0_2
import u2.r0_2
import u2.s0_2
import u2.w0_2

// FactoryDispatchLambda kind 0
            // Stores the computed value on the owner and returns Unit. The result is kept only in
            // E.
            0 -> {
                (owner as kotlin.jvm.internal.z_2).E = (input as FocusTarget).computeValue()
                Unit
            }

// FactoryDispatchLambda kind 9
            9 -> {
                // Reading value forces the Lazy, so its ViewModelStoreOwner is created on the
                // first call if it does not exist yet; when that owner implements
                // HasDefaultViewModelProviderFactory its factory is returned, otherwise the
                // ScreenFragment's defaultViewModelProviderFactory is.
                val value = (input as Lazy<*>).value as ViewModelStoreOwner
                val hasDefaultFactory = value as? HasDefaultViewModelProviderFactory
                hasDefaultFactory?.defaultViewModelProviderFactory
                    ?: (owner as ScreenFragment).defaultViewModelProviderFactory
            }

// FactoryDispatchLambda kind 22
            22 -> {
                (owner as SessionHandler).handle(input as SessionInfo)
                Unit
            }

// FactoryDispatchLambda kind else
            else -> {
                // The else kind works in a fixed order: mark the children, clear their V.d, lend
                // them the lookahead flag, run (input as s0_2).q0().d(), take the flag back, then
                // act on what the call left; moving the call would make the later checks read
                // values that were not set for it.
                val delegate = owner as w0_2
                val layoutDelegate: m0_2 = delegate.J
                layoutDelegate.h = 0

                val firstChildren: e_2 = layoutDelegate.a.z()
                val firstContent = firstChildren.E
                val firstSize = firstChildren.G
                // Saves each child's M in L and sets M to Int.MAX_VALUE as a sentinel; N goes from
                // InLayoutBlock to NotUsed, and any other N value is left as it is.
                for (index in 0 until firstSize) {
                    val child = (firstContent[index] as i0_2).j0.q!!
                    child.L = child.M
                    child.M = Int.MAX_VALUE
                    if (child.N == g0_2.InLayoutBlock) {
                        child.N = g0_2.NotUsed
                    }
                }

                val node = layoutDelegate.a
                val secondChildren: e_2 = node.z()
                val secondContent = secondChildren.E
                val secondSize = secondChildren.G
                // V.d starts false for every child, so after the fourth pass V.e is true only
                // where the call set V.d again.
                for (index in 0 until secondSize) {
                    val child = (secondContent[index] as i0_2).j0.q!!
                    child.V.d = false
                }

                // When t0 is present, its O value is copied onto every child's non-null G0()
                // result; children whose G0() is null are skipped.
                val lookahead: r0_2? = delegate.g().t0
                if (lookahead != null) {
                    val flag = lookahead.O
                    val nodeList = node.n() as b_2
                    val listSize = nodeList.E.G
                    for (index in 0 until listSize) {
                        val childLookahead: r0_2? = ((nodeList[index] as i0_2).i0.e as i1_2).G0()
                        if (childLookahead != null) {
                            childLookahead.O = flag
                        }
                    }
                }

                (input as s0_2).q0().d()

                // t0 is looked up again after the call, and when it is present every non-null
                // child G0() gets O = false, so the copied flag lasts only through the call.
                if (delegate.g().t0 != null) {
                    val nodeList = node.n() as b_2
                    val listSize = nodeList.E.G
                    for (index in 0 until listSize) {
                        val childLookahead: r0_2? = ((nodeList[index] as i0_2).i0.e as i1_2).G0()
                        if (childLookahead != null) {
                            childLookahead.O = false
                        }
                    }
                }

                val thirdChildren: e_2 = node.z()
                val thirdContent = thirdChildren.E
                val thirdSize = thirdChildren.G
                // q0(true) runs only where M is still the sentinel and differs from the saved L: L
                // = 3 with M = Int.MAX_VALUE triggers it, while L = Int.MAX_VALUE with the same M
                // does not.
                for (index in 0 until thirdSize) {
                    val child = (thirdContent[index] as i0_2).j0.q!!
                    val previous = child.L
                    val current = child.M
                    if (previous != current && current == Int.MAX_VALUE) {
                        child.q0(true)
                    }
                }

                val fourthChildren: e_2 = node.z()
                val fourthContent = fourthChildren.E
                val fourthSize = fourthChildren.G
                for (index in 0 until fourthSize) {
                    val child = (fourthContent[index] as i0_2).j0.q!!
                    val lines: a_2 = child.V
                    lines.e = lines.d
                }
                Unit
            }

