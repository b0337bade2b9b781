/*
 * Lays out the body of a padded screen as a composable function of three untyped arguments: the
 * padding, a Composer and an Int of changed flags. A flag check first decides between composing
 * and skipping. Then state picks one of three layouts, each opened by startReplaceGroup under its
 * own key: a grid fed by a remembered LazyGridItems, an error view built from the failure with
 * onRetry, or a grid fed by a remembered LoadingGridItems. The three branches of variant differ
 * only in group keys, in how the cell size is chosen and in the variant numbers given to the grid
 * content.
 */
package app.edition.ui

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import app.components.AdaptiveGrids
import app.components.ErrorViews
import app.errors.ErrorView
import errorstate.ErrorViewMapping
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import app.windowsize.ScreenSize
import app.ui.compose.g1_2
import app.dispatch7.c0_2
import androidx.compose.runtime.Composer
import app.state.w0_2
import androidx.compose.ui.Modifier

/**
 * Content that receives the scaffold padding and shows a grid of items, an error view
 * with retry, or a loading grid depending on [state]; [variant] selects group keys,
 * cell sizes and the grid content variants.
 */
class PaddedContent(
    @JvmField val state: Result,
    @JvmField val gridState: c0_2,
    @JvmField val onItemClick: Function1<Any?, Any?>,
    @JvmField val onRetry: Function0<*>,
    @JvmField val variant: Int,
) : Function3<Any, Any?, Any?, Any> {

    /**
     * state, onItemClick, onRetry and gridState are fixed per instance, so a new state reaches the
     * layout only through a new PaddedContent.
     */
    override fun invoke(p1: Any, p2: Any?, p3: Any?): Any {
        when (variant) {
            0 -> {
                val padding = p1 as g1_2
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    // The padding is checked only when bits 2 and 4 of changed are both clear;
                    // from changed = 0 this yields 4 when f(padding) returns true, else 2.
                    changed = changed or if (composer.f(padding)) 4 else 2
                }
                // The second argument is false only when changed and 0x13 equals 18, as for
                // changed = 18 or 22; the first is the lowest bit of changed, 0 or 1.
                if (composer.N(changed and 1, (changed and 0x13) != 18)) {
                    // Variant 0 uses 156 on large screens and 98 otherwise, and it reads the
                    // screen size before branching, so even the error path reads it.
                    val cellSize = if (ScreenSize.current(composer).isLarge) 156f else 98f
                    val isSuccess = state is Success
                    // Composer.Empty is what rememberedValue returns while nothing has been
                    // stored, which forces the first build below.
                    val empty: w0_2 = androidx.compose.runtime.Composer.Empty
                    if (isSuccess) {
                        // Every outcome, including the one that throws, pairs its
                        // startReplaceGroup with a call to p(false) before leaving.
                        composer.startReplaceGroup(2006546360)
                        val modifier: Modifier = androidx.compose.foundation.layout.a_2.g(
                            androidx.compose.foundation.layout.d_2.c, padding
                        )
                        val minSize = r3.i_2(cellSize)
                        val stateChanged = composer.h(state)
                        // Kotlin's or does not short-circuit, so f(onItemClick) is called even
                        // when h(state) returned true.
                        val invalid = stateChanged or composer.f(onItemClick)
                        var content = composer.rememberedValue()
                        // The LazyGridItems instance from an earlier pass is reused unless a check
                        // above reported true or nothing is stored yet.
                        if (invalid || content === empty) {
                            content = LazyGridItems(state, onItemClick, 0)
                            composer.updateRememberedValue(content)
                        }
                        // gridState comes from the constructor rather than being created here, so
                        // the same object is passed on every pass of this instance.
                        AdaptiveGrids.grid(
                            modifier, minSize, null, 0, 0, 0, 0, gridState, null, null, null, null, false, null,
                            content as Function1<*, *>, composer, 0, 0, 32636,
                        )
                        composer.p(false)
                    } else if (state is Failure) {
                        composer.startReplaceGroup(2007550078)
                        // Only this branch reads LocalContext; the failure's errorType and that
                        // Context go to ErrorViewMapping.
                        val errorView: ErrorView = ErrorViewMapping.createErrorView(
                            (state as Failure).errorType, composer.consume(LocalContext) as Context
                        )
                        // Unlike the grids, this modifier starts from the bare Modifier rather
                        // than d_2.c before a_2.g combines it with the padding.
                        val modifier: Modifier = androidx.compose.foundation.layout.a_2.g(androidx.compose.ui.Modifier, padding)
                        // onRetry is only handed on to the error content; this class never invokes
                        // it.
                        ErrorViews.errorContent(errorView, onRetry, modifier, false, composer, 8, 8)
                        composer.p(false)
                    } else {
                        // Here state is neither Success nor Failure. Any value other than Loading
                        // opens a group, calls p(false) and then throws
                        // NoWhenBranchMatchedException.
                        if (state !is Loading) {
                            composer.startReplaceGroup(203273466)
                            composer.p(false)
                            throw NoWhenBranchMatchedException()
                        }
                        composer.startReplaceGroup(2007811873)
                        val modifier: Modifier = androidx.compose.foundation.layout.a_2.g(
                            androidx.compose.foundation.layout.d_2.c, padding
                        )
                        val minSize = r3.i_2(cellSize)
                        val stateChanged = composer.h(state)
                        var content = composer.rememberedValue()
                        // Only the state check can force a rebuild here, as LoadingGridItems takes
                        // no click handler.
                        if (stateChanged || content === empty) {
                            content = LoadingGridItems(state, 0)
                            composer.updateRememberedValue(content)
                        }
                        AdaptiveGrids.grid(
                            modifier, minSize, null, 0, 0, 0, 0, gridState, null, null, null, null, false, null,
                            content as Function1<*, *>, composer, 0, 0, 32636,
                        )
                        composer.p(false)
                    }
                } else {
                    // When N returns false the whole body is skipped and nothing below runs.
                    composer.skipToGroupEnd()
                }
                // Unit is returned on every path except the unmatched state.
                return Unit
            }
            // Same flow as variant 0 under other group keys, but the cell size is read inside each
            // grid branch, so the failure path never asks for it.
            1 -> {
                val padding = p1 as g1_2
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(padding)) 4 else 2
                }
                if (composer.N(changed and 1, (changed and 0x13) != 18)) {
                    val isSuccess = state is Success
                    val empty: w0_2 = androidx.compose.runtime.Composer.Empty
                    if (isSuccess) {
                        composer.startReplaceGroup(941162376)
                        val modifier: Modifier = androidx.compose.foundation.layout.a_2.g(
                            androidx.compose.foundation.layout.d_2.c, padding
                        )
                        // 192 on wide screens and 156 otherwise, taken from ScreenSize.isWide
                        // rather than from the isLarge check of variant 0.
                        val cellSize = if (ScreenSize.isWide(composer)) 192f else 156f
                        val minSize = r3.i_2(cellSize)
                        val stateChanged = composer.h(state)
                        val invalid = stateChanged or composer.f(onItemClick)
                        var content = composer.rememberedValue()
                        if (invalid || content === empty) {
                            // LazyGridItems gets variant 1 here; its own branches choose which
                            // ItemKeys and GridItemContent are used.
                            content = LazyGridItems(state, onItemClick, 1)
                            composer.updateRememberedValue(content)
                        }
                        AdaptiveGrids.grid(
                            modifier, minSize, null, 0, 0, 0, 0, gridState, null, null, null, null, false, null,
                            content as Function1<*, *>, composer, 0, 0, 32636,
                        )
                        composer.p(false)
                    } else if (state is Failure) {
                        composer.startReplaceGroup(941987348)
                        val errorView: ErrorView = ErrorViewMapping.createErrorView(
                            (state as Failure).errorType, composer.consume(LocalContext) as Context
                        )
                        val modifier: Modifier = androidx.compose.foundation.layout.a_2.g(androidx.compose.ui.Modifier, padding)
                        ErrorViews.errorContent(errorView, onRetry, modifier, false, composer, 8, 8)
                        composer.p(false)
                    } else {
                        if (state !is Loading) {
                            composer.startReplaceGroup(1554379581)
                            composer.p(false)
                            throw NoWhenBranchMatchedException()
                        }
                        composer.startReplaceGroup(942249732)
                        val modifier: Modifier = androidx.compose.foundation.layout.a_2.g(
                            androidx.compose.foundation.layout.d_2.c, padding
                        )
                        val cellSize = if (ScreenSize.isWide(composer)) 192f else 156f
                        val minSize = r3.i_2(cellSize)
                        val stateChanged = composer.h(state)
                        var content = composer.rememberedValue()
                        if (stateChanged || content === empty) {
                            // LoadingGridItems variant 1, rebuilt only when h(state) reports true
                            // or nothing is stored.
                            content = LoadingGridItems(state, 1)
                            composer.updateRememberedValue(content)
                        }
                        AdaptiveGrids.grid(
                            modifier, minSize, null, 0, 0, 0, 0, gridState, null, null, null, null, false, null,
                            content as Function1<*, *>, composer, 0, 0, 32636,
                        )
                        composer.p(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Every variant other than 0 and 1 lands here. It matches variant 1 apart from its
                // group keys, LazyGridItems variant 7 and LoadingGridItems variant 6.
                val padding = p1 as g1_2
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(padding)) 4 else 2
                }
                if (composer.N(changed and 1, (changed and 0x13) != 18)) {
                    val isSuccess = state is Success
                    val empty: w0_2 = androidx.compose.runtime.Composer.Empty
                    if (isSuccess) {
                        composer.startReplaceGroup(-236487807)
                        val modifier: Modifier = androidx.compose.foundation.layout.a_2.g(
                            androidx.compose.foundation.layout.d_2.c, padding
                        )
                        val cellSize = if (ScreenSize.isWide(composer)) 192f else 156f
                        val minSize = r3.i_2(cellSize)
                        val stateChanged = composer.h(state)
                        val invalid = stateChanged or composer.f(onItemClick)
                        var content = composer.rememberedValue()
                        if (invalid || content === empty) {
                            // Variant 7 of LazyGridItems is its else branch, using ItemKeys 11 and
                            // GridItemContent 7.
                            content = LazyGridItems(state, onItemClick, 7)
                            composer.updateRememberedValue(content)
                        }
                        AdaptiveGrids.grid(
                            modifier, minSize, null, 0, 0, 0, 0, gridState, null, null, null, null, false, null,
                            content as Function1<*, *>, composer, 0, 0, 32636,
                        )
                        composer.p(false)
                    } else if (state is Failure) {
                        composer.startReplaceGroup(-235732988)
                        val errorView: ErrorView = ErrorViewMapping.createErrorView(
                            (state as Failure).errorType, composer.consume(LocalContext) as Context
                        )
                        val modifier: Modifier = androidx.compose.foundation.layout.a_2.g(androidx.compose.ui.Modifier, padding)
                        ErrorViews.errorContent(errorView, onRetry, modifier, false, composer, 8, 8)
                        composer.p(false)
                    } else {
                        // As in the other branches, only Loading gets past this check; other
                        // states throw after their group.
                        if (state !is Loading) {
                            composer.startReplaceGroup(-7629570)
                            composer.p(false)
                            throw NoWhenBranchMatchedException()
                        }
                        composer.startReplaceGroup(-235463846)
                        val modifier: Modifier = androidx.compose.foundation.layout.a_2.g(
                            androidx.compose.foundation.layout.d_2.c, padding
                        )
                        val cellSize = if (ScreenSize.isWide(composer)) 192f else 156f
                        val minSize = r3.i_2(cellSize)
                        val stateChanged = composer.h(state)
                        var content = composer.rememberedValue()
                        if (stateChanged || content === empty) {
                            // Loading content uses variant 6 here, not the 0 or 1 of the other
                            // branches.
                            content = LoadingGridItems(state, 6)
                            composer.updateRememberedValue(content)
                        }
                        AdaptiveGrids.grid(
                            modifier, minSize, null, 0, 0, 0, 0, gridState, null, null, null, null, false, null,
                            content as Function1<*, *>, composer, 0, 0, 32636,
                        )
                        composer.p(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                // Unit on every path except the throw above.
                return Unit
            }
        }
    }
}
