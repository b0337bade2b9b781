/*
 * Dispatches on kind to one of sixteen composable bodies (0 to 15) plus a non-composable fallback.
 * Each composable body casts p1 to the Composer and p2 to a flag int, casts first and second to
 * the types that body needs, and either emits UI or skips the group. Several bodies cache lambdas
 * in the slot table through rememberedValue, rebuilding them when a key check reports a change or
 * the slot holds Composer.Empty. Kinds 4, 5 and 11 emit a layout node directly, and kind 14
 * connects PlayerViewModel callbacks to PlayerBar.Content. Any other kind compares p1 and p2 with
 * first and second and returns a Boolean.
 */
package app.ui.player

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.AppendedSemanticsElement
import app.compose.content.m7_2
import app.compose.content.o6_2
import androidx.navigation.Navigator
import playback.PlaybackState
import player.PlayerUiState
import player.PlayerViewModel
import ui.PlayerBar

/**
 * Several composable lambdas merged into one class; [kind] selects the body that [invoke] runs.
 */
class PlayerContentLambda(
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Swaps the argument order: the lambda becomes second and value becomes first. For example,
     * PlayerContentLambda(lambda, v, 2) equals PlayerContentLambda(v, lambda, 2), and kind 2 then
     * calls lambda with v cast to o2_2.
     */
    constructor(lambda: r1.c_2, value: Any?, kind: Int) : this(value, lambda, kind)

    /**
     * A cast in any branch throws ClassCastException when first, second, p1 or p2 does not hold
     * the type that kind expects. Only the fallback branch returns something other than Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val r = p1 as androidx.compose.runtime.Composer
                val num = (p2 as Number).toInt()
                // The body runs only when r.N returns true for the lowest bit of num and a check
                // that the low two bits are not 2. For example, num = 2 gives (0, false) and num =
                // 3 gives (1, true). Otherwise r.skipToGroupEnd() runs instead.
                if (r.N(num and 1, (num and 3) != 2)) {
                    val gradient = first as g3_2
                    val ingredients = second as r1.c_2
                    // ingredients is not called here. It is wrapped by p_2 with 1, then passed to
                    // r1.d_2.e under the fixed key 905505767, and only that result reaches f3_2.a.
                    f3_2.a(gradient.i, r1.d_2.e(905505767, p_2(ingredients, 1), r), r, 48)
                } else {
                    r.skipToGroupEnd()
                }
            }

            1 -> {
                val r = p1 as androidx.compose.runtime.Composer
                val num = (p2 as Number).toInt()
                if (r.N(num and 1, (num and 3) != 2)) {
                    val bg = first as (Any?, Any?, Any?) -> Any?
                    val labels = second as r2_2
                    // bg takes three arguments: labels.a, the Composer and 0. Its return value is
                    // discarded.
                    bg.invoke(labels.a, r, 0)
                } else {
                    r.skipToGroupEnd()
                }
            }

            2 -> {
                val r = p1 as androidx.compose.runtime.Composer
                val num = (p2 as Number).toInt()
                if (r.N(num and 1, (num and 3) != 2)) {
                    val icons = first as o2_2
                    val ingredients = second as r1.c_2
                    ingredients.f(icons, r, 6)
                } else {
                    r.skipToGroupEnd()
                }
            }

            3 -> {
                val r = p1 as androidx.compose.runtime.Composer
                val num = (p2 as Number).toInt()
                if (r.N(num and 1, (num and 3) != 2)) {
                    val value = first as z0_2
                    val orientation = second as (Any?, Any?) -> Unit
                    // value is converted by p2_2.a.a before reaching j1.y_2.a. orientation is only
                    // passed along and is never invoked in this body.
                    j1.y_2.a(p2_2.a.a(value), orientation, r, 8)
                } else {
                    r.skipToGroupEnd()
                }
            }

            4 -> {
                val r = p1 as androidx.compose.runtime.Composer
                // Unlike most kinds, r.skipToGroupEnd() runs here only when the low two bits equal 2 and r.skipping
                // is true; for num = 1 the body always runs.
                if (((p2 as Number).toInt() and 3) == 2 && r.skipping) {
                    r.skipToGroupEnd()
                } else {
                    // iconSize is used twice: as an argument to a_2.i for the row's modifier and
                    // to d_2.l for the icon's modifier. Changing it therefore alters both.
                    val arrangement = g0.i_2.g(8f)
                    val alignment = v1.c_2.O
                    val iconSize = 16f
                    val modifier = androidx.compose.ui.Modifier
                    val padded = androidx.compose.foundation.layout.a_2.i(modifier, iconSize, 12f)
                    val icon = first as h2.c_2
                    val tg = second as String
                    val row = g0.l1_2.a(arrangement, alignment, r, 54)
                    // The key hash comes from j1.y_2.r(r) here, while kinds 5 and 11 use
                    // ls.j_2.z(r.T).
                    val hash = j1.y_2.r(r)
                    val locals = r.currentCompositionLocalMap
                    val materialized = r3.q_2.s(r, padded)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Emit the layout node, then set its measure policy, locals, key hash and modifier.
                    r.startReusableNode()
                    if (r.inserting) {
                        r.createNode(factory)
                    } else {
                        r.useNode()
                    }
                    j1.y_2.z(androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, r, row)
                    j1.y_2.z(androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, r, locals)
                    val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // ny.b_2.B runs only when the node is new or the value in the slot differs
                    // from hash, so an equal stored hash skips it. Kinds 5 and 11 repeat this
                    // check.
                    if (r.inserting || r.rememberedValue() != hash) {
                        ny.b_2.B(hash, r, hash, setHash)
                    }
                    j1.y_2.z(androidx.compose.ui.node.ComposeUiNode.SetModifier, r, materialized)
                    f1.x2.b(icon, null, androidx.compose.foundation.layout.d_2.l(modifier, iconSize), 0L, r, 432, 8)
                    m7_2.b(
                        tg,
                        null,
                        0L, 0L,
                        null,
                        0L, 0L, 0,
                        false, 0, 0,
                        null,
                        r, 0, 0, 131070
                    )
                    // Closes the node that r.startReusableNode() opened. The icon and text must be emitted before
                    // this call so they become its children.
                    r.p(true)
                }
            }

            5 -> {
                val r = p1 as androidx.compose.runtime.Composer
                val num = (p2 as Number).toInt()
                if (r.N(num and 1, (num and 3) != 2)) {
                    val padded = androidx.compose.foundation.layout.a_2.g(androidx.compose.ui.Modifier, f1.k.g)
                    // first is only tested for null in this body. Null selects v1.c_2.Q and any
                    // other value selects v1.c_2.R, which is then wrapped in
                    // HorizontalAlignElement and appended to the padded modifier.
                    val fill = if (first == null) v1.c_2.Q else v1.c_2.R
                    val f = padded.a(HorizontalAlignElement(fill))
                    val orientation = second as (Any?, Any?) -> Unit
                    // The same g0.n_2.d(v1.c_2.E, false) call builds the measure policy in kind
                    // 11.
                    val em = g0.n_2.d(v1.c_2.E, false)
                    val hash = ls.j_2.z(r.T)
                    val locals = r.currentCompositionLocalMap
                    val materialized = r3.q_2.s(r, f)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    r.startReusableNode()
                    if (r.inserting) {
                        r.createNode(factory)
                    } else {
                        r.useNode()
                    }
                    j1.y_2.z(androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, r, em)
                    j1.y_2.z(androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, r, locals)
                    val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (r.inserting || r.rememberedValue() != hash) {
                        ny.b_2.B(hash, r, hash, setHash)
                    }
                    j1.y_2.z(androidx.compose.ui.node.ComposeUiNode.SetModifier, r, materialized)
                    // orientation is called after every setter and before r.p(true), so whatever
                    // it emits lands inside this node.
                    orientation.invoke(r, 0)
                    r.p(true)
                } else {
                    r.skipToGroupEnd()
                }
            }

            6 -> {
                val r = p1 as androidx.compose.runtime.Composer
                val num = (p2 as Number).toInt()
                // str is cast before the skip check, so second must be a String even on a pass
                // that skips the group.
                val str = second as String
                if (r.N(num and 1, (num and 3) != 2)) {
                    val text = first as String
                    // Uses or rather than || so that both r.f calls always run, even when the
                    // first already reports a change. The cache is rebuilt when either string
                    // changes or when the slot still holds the androidx.compose.runtime.Composer.Empty sentinel.
                    val st = r.f(text) or r.f(str)
                    val str2 = first as String
                    var cachedResult = r.rememberedValue()
                    if (st || cachedResult === androidx.compose.runtime.Composer.Empty) {
                        cachedResult = a00.f_2(1, str2, str)
                        r.updateRememberedValue(cachedResult)
                    }
                    val a2 = cachedResult as (Any?) -> Unit
                    m7_2.d(
                        text,
                        AppendedSemanticsElement(a2, false),
                        0L, 0L,
                        null,
                        0L, null, 0L,
                        0, false, 0, 0,
                        null,
                        r, 0, 0, 262140
                    )
                } else {
                    r.skipToGroupEnd()
                }
            }

            7 -> {
                val r = p1 as androidx.compose.runtime.Composer
                val num = (p2 as Number).toInt()
                val state = first as f1.f2_2
                if (r.N(num and 1, (num and 3) != 2)) {
                    val modifier = androidx.compose.foundation.layout.a_2.g(androidx.compose.ui.Modifier, f1.e2_2.d)
                    // selected is read on every pass. The callback built by f1.n1_2 is rebuilt
                    // only when r.f(state) returns true or the slot is still Composer.Empty.
                    val selected = state.a()
                    val st0 = r.f(state)
                    var cachedResult0 = r.rememberedValue()
                    if (st0 || cachedResult0 === androidx.compose.runtime.Composer.Empty) {
                        cachedResult0 = f1.n1_2(state, 0)
                        r.updateRememberedValue(cachedResult0)
                    }
                    f1.e2_2.f(modifier, selected, cachedResult0 as (Any?) -> Unit, second as f1.p0_2, r, 6)
                } else {
                    r.skipToGroupEnd()
                }
            }

            8 -> {
                val r = p1 as androidx.compose.runtime.Composer
                val num = (p2 as Number).toInt()
                if (r.N(num and 1, (num and 3) != 2)) {
                    f1.x2.a(first as ImageVector, second as String, null, 0L, r, 0, 12)
                } else {
                    r.skipToGroupEnd()
                }
            }

            9 -> {
                // text is cast before the skip check, so a first that is not a String throws even
                // when the group would be skipped.
                val text = first as String
                val r = p1 as androidx.compose.runtime.Composer
                val num = (p2 as Number).toInt()
                if (r.N(num and 1, (num and 3) != 2)) {
                    val st = r.f(text)
                    var cachedResult = r.rememberedValue()
                    if (st || cachedResult === androidx.compose.runtime.Composer.Empty) {
                        // When text is unchanged, the earlier lambda is reused, so
                        // AppendedSemanticsElement receives the same instance on each
                        // recomposition.
                        cachedResult = a0.f0_2(text, 17)
                        r.updateRememberedValue(cachedResult)
                    }
                    val semantics = cachedResult as (Any?) -> Unit
                    // Unlike kind 6, the third argument here is the f field of second rather than
                    // 0L.
                    m7_2.d(
                        text,
                        AppendedSemanticsElement(semantics, false),
                        (second as f1.p0_2).f, 0L,
                        null,
                        0L, null, 0L,
                        0, false, 0, 0,
                        null,
                        r, 0, 0, 262136
                    )
                } else {
                    r.skipToGroupEnd()
                }
            }

            10 -> {
                val r = p1 as androidx.compose.runtime.Composer
                val num = (p2 as Number).toInt()
                if (r.N(num and 1, (num and 3) != 2)) {
                    val content = second as r1.c_2
                    // The nullable cast accepts null, but value!! on the next line throws
                    // NullPointerException, so this kind needs a non-null o6_2 in first.
                    val value = first as o6_2?
                    content.f(value!!, r, 0)
                } else {
                    r.skipToGroupEnd()
                }
            }

            11 -> {
                val r = p1 as androidx.compose.runtime.Composer
                val num = (p2 as Number).toInt()
                if (r.N(num and 1, (num and 3) != 2)) {
                    val state = first as j1.b1_2
                    var cachedResult = r.rememberedValue()
                    // No key is checked here. The lambda is created once, while the slot holds the
                    // androidx.compose.runtime.Composer.Empty sentinel, and a later change to state does not replace it.
                    if (cachedResult === androidx.compose.runtime.Composer.Empty) {
                        cachedResult = ax.d_2(state, 3)
                        r.updateRememberedValue(cachedResult)
                    }
                    val a2 = cachedResult as (Any?) -> Unit
                    // The cached a2 is the only element added to Modifier for this box, and the
                    // resulting modifier is what SetModifier receives.
                    val b = androidx.compose.ui.layout.b_2.b(androidx.compose.ui.Modifier, a2)
                    val em = second as r1.c_2
                    val box = g0.n_2.d(v1.c_2.E, false)
                    val hash = ls.j_2.z(r.T)
                    val locals = r.currentCompositionLocalMap
                    val materialized = r3.q_2.s(r, b)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    r.startReusableNode()
                    if (r.inserting) {
                        r.createNode(factory)
                    } else {
                        r.useNode()
                    }
                    j1.y_2.z(androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, r, box)
                    j1.y_2.z(androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, r, locals)
                    val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (r.inserting || r.rememberedValue() != hash) {
                        ny.b_2.B(hash, r, hash, setHash)
                    }
                    j1.y_2.z(androidx.compose.ui.node.ComposeUiNode.SetModifier, r, materialized)
                    // Emits the content inside the box node opened by r.startReusableNode() above.
                    a0.u_2.v(0, r, em, true)
                } else {
                    r.skipToGroupEnd()
                }
            }

            12 -> {
                val r = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && r.skipping) {
                    r.skipToGroupEnd()
                } else {
                    val p = first as f8.p_2
                    val m = second as e8.m_2
                    // Same r.skipping gate as kind 4, not the r.N gate used by the other kinds.
                    p.L.f(m, r, 0)
                }
            }

            13 -> {
                val r = p1 as androidx.compose.runtime.Composer
                val num = (p2 as Number).toInt()
                if (r.N(num and 1, (num and 3) != 2)) {
                    val trackSelection = first as (Any?, Any?, Any?) -> Any?
                    val selection = second as h1.t0_2
                    // The order of arguments is selection, then the Composer, then 6.
                    trackSelection.invoke(selection, r, 6)
                } else {
                    r.skipToGroupEnd()
                }
            }

            14 -> {
                val r = p1 as androidx.compose.runtime.Composer
                val num = (p2 as Number).toInt()
                // Both casts run before the skip check, which uses the same r.skipping gate as
                // kinds 4 and 12.
                val navigator = second as Navigator
                val viewModel = first as PlayerViewModel
                if ((num and 3) == 2 && r.skipping) {
                    r.skipToGroupEnd()
                } else {
                    // Both values are read from viewModel and cast on every pass that is not
                    // skipped; a value of another type throws ClassCastException.
                    val uiState = viewModel.uiState.value as PlayerUiState
                    val playbackState = viewModel.playbackState.value as PlaybackState
                    // Each of the four callbacks lives in its own replace group with a distinct
                    // integer key, and each group is followed by r.p(false) before the next one
                    // opens. A cached value is rebuilt when r.h(viewModel) returns true or the
                    // slot holds Composer.Empty. The three h80.e0_2 calls receive viewModel, its
                    // class, a method name and that method's JVM descriptor.
                    r.startReplaceGroup(-747237769)
                    val st = r.h(viewModel)
                    var cachedResult = r.rememberedValue()
                    if (st || cachedResult === androidx.compose.runtime.Composer.Empty) {
                        // Here the reference is stored before it is assigned to cachedResult, the
                        // reverse of the later groups; the cached result is the same either way.
                        val reference = h80.e0_2(0, viewModel, PlayerViewModel::class.java, "onPlayPauseClick", "onPlayPauseClick()V", 0, 4)
                        r.updateRememberedValue(reference)
                        cachedResult = reference
                    }
                    val onPlayPause = cachedResult as () -> Unit
                    r.p(false)
                    r.startReplaceGroup(-747235853)
                    val st0 = r.h(viewModel)
                    var cachedResult0 = r.rememberedValue()
                    if (st0 || cachedResult0 === androidx.compose.runtime.Composer.Empty) {
                        cachedResult0 = h80.e0_2(0, viewModel, PlayerViewModel::class.java, "onCloseClick", "onCloseClick()V", 0, 5)
                        r.updateRememberedValue(cachedResult0)
                    }
                    val onClose = cachedResult0 as () -> Unit
                    r.p(false)
                    r.startReplaceGroup(-747234061)
                    val st1 = r.h(viewModel)
                    var cachedResult1 = r.rememberedValue()
                    if (st1 || cachedResult1 === androidx.compose.runtime.Composer.Empty) {
                        cachedResult1 = h80.e0_2(0, viewModel, PlayerViewModel::class.java, "onSpeedClick", "onSpeedClick()V", 0, 6)
                        r.updateRememberedValue(cachedResult1)
                    }
                    val onSpeed = cachedResult1 as () -> Unit
                    r.p(false)
                    // speedPickerState is read directly, outside any replace group, and passed on
                    // without caching.
                    val speedPickerState = viewModel.speedPickerState
                    r.startReplaceGroup(-747232029)
                    // This callback also depends on navigator. As in kind 6, or keeps both r.h
                    // calls running, and a change reported by either one rebuilds a0.m1_2.
                    val st2 = r.h(viewModel) or r.h(navigator)
                    var cachedResult2 = r.rememberedValue()
                    if (st2 || cachedResult2 === androidx.compose.runtime.Composer.Empty) {
                        cachedResult2 = a0.m1_2(viewModel, navigator, 22)
                        r.updateRememberedValue(cachedResult2)
                    }
                    val onClick = cachedResult2 as () -> Unit
                    r.p(false)

                    PlayerBar.Content(
                        uiState,
                        playbackState,
                        onPlayPause,
                        onClose,
                        onSpeed,
                        onClick,
                        speedPickerState,
                        r, 0
                    )
                }
            }

            15 -> {
                val r = p1 as androidx.compose.runtime.Composer
                val num = (p2 as Number).toInt()
                if (r.N(num and 1, (num and 3) != 2)) {
                    val d = first as x0.d_2
                    // The cached object wraps, through j1.y_2.p, a reference to the data method of
                    // d, named with its JVM descriptor. It is rebuilt only when r.f(d) returns
                    // true or on first composition.
                    val st = r.f(d)
                    var cachedResult = r.rememberedValue()
                    if (st || cachedResult === androidx.compose.runtime.Composer.Empty) {
                        cachedResult = j1.y_2.p(h80.e0_2(0, d, x0.d_2::class.java, "data", "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0, 20))
                        r.updateRememberedValue(cachedResult)
                    }
                    val dataState = cachedResult as j1.w2
                    // dataState.value is read during composition and cast to t0.c_2; second
                    // supplies the t0.g_2 argument.
                    v0.k.a(second as t0.g_2, dataState.value as t0.c_2, r, 0)
                } else {
                    r.skipToGroupEnd()
                }
            }

            else -> {
                // This fallback covers every kind outside 0 to 15, including negative values. Here
                // p1 and p2 are rp.k values rather than a Composer, and each is compared with ==
                // against the stored first and second. For example, invoke(x, y) returns true only
                // when x equals first and y equals second.
                val expectedFirst = first as rp.b_2
                val expectedSecond = second as rp.b_2
                val actualFirst = p1 as rp.k
                val actualSecond = p2 as rp.k
                return actualFirst == expectedFirst && actualSecond == expectedSecond
            }
        }
        // Every kind from 0 to 15 ends here and returns Unit.
        return Unit
    }
}
