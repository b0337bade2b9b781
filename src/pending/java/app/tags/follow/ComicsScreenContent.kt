/*
 * Draws the comics screen body inside padding by branching on uiState. A Failure becomes an error
 * card wired to onRetry. A Loading shows a grid filled by GridItemsBuilder, alone on a large
 * window and otherwise beside a details column with a header, an optional thumbnail and an
 * optional mini player. A Success shows ComicDetailScreens.ComicsList in a box, again alone or
 * beside the same details column, followed by the load-more indicator. Before that the screen is
 * tracked, back press is tied to the first expanded dropdown, the scroll reset effect runs and an
 * options sheet appears for that dropdown. Lambdas handed to children are cached in composer slots
 * and rebuilt only when their inputs change.
 */
package app.tags.follow

import android.content.Context

import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import com.google.android.gms.internal.measurement.j5_2

import analytics.ComicsState
import app.homepage.LambdaDispatcher
import effects.ResetScrollEffect
import errorstate.ErrorViewMappingKt
import headers.ScreenHeaders
import images.ThumbnailStyle
import miniplayer.MiniPlayers
import nl.garnolin.donaldduck.presentation.R
import player.PlayerLayout
import screen.ScreenLayout
import sheet.OptionsSheets
import style.Style
import thumbnail.ThumbnailSource
import thumbnails.Thumbnails
import typography.AppTypography
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import widgets.BackHandlers
import widgets.Grids
import widgets.ImageCards
import widgets.LoadMore

/**
 * Main content of the comics screen, drawn inside the scaffold padding.
 */
class ComicsScreenContent(
    val state: ComicsState,
    val items: `as`.b_2<FilterDropdown>,
    val onItemSelected: (Any?, Any?) -> Unit,
    val showHeader: Boolean,
    val listState: j0.c0_2,
    val onRefresh: () -> Unit,
    val uiState: Result,
    val onRetry: () -> Unit,
    val onOpenItem: (Any?) -> Unit,
    val onLoadMore: (Any?) -> Unit,
    val onLoadMoreClick: () -> Unit,
    val loadMoreEnabled: Boolean,
    val title: String?,
    val thumbnailSource: ThumbnailSource?,
    val thumbnailHandler: Style,
    val showPlayer: Boolean,
    val player: PlayerLayout,
    val onPlayerDismiss: () -> Unit,
) : (g0.g1_2, androidx.compose.runtime.Composer, Int) -> Unit {

    override fun invoke(padding: g0.g1_2, composer: androidx.compose.runtime.Composer, changed: Int) {
        // The three alignments are read once and shared by the Loading and Success layouts:
        // detailsAlignment for the details column, rowAlignment for the row and columnAlignment
        // for the outer column.
        val detailsAlignment = v1.c_2.Q
        val rowAlignment = v1.c_2.O
        val columnAlignment = v1.c_2.R
        // If bits 6 of changed are clear, 4 is added when composer.f(padding) is true and 2
        // otherwise, so changed = 0 yields 4 or 2. Later, flags and 0xe passes these bits on to
        // ComicsList.
        val flags = if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed
        // The second argument is false only when flags masked by 0x13 equals 0x12. For example,
        // flags 0x12 gives false and flags 0x04 gives true.
        if (composer.N(flags and 1, (flags and 0x13) != 18)) {
            // The screen is tracked with state each time the body runs, before any branching, so
            // every Result case reports it.
            ScreenLayout.screenTracker(composer).trackScreen(state, composer, 64)

            // Only the first dropdown with isExpanded set is handled, so later expanded ones get
            // no back handling or sheet. If none is expanded, expandedDropdown is null,
            // hasExpandedDropdown is false for the back handler and the sheet group stays empty.
            val expandedDropdown = items.firstOrNull { it.isExpanded }
            val hasExpandedDropdown = expandedDropdown != null
            // The stored close action is rebuilt when expandedDropdown or onItemSelected changes,
            // or when the slot still holds androidx.compose.runtime.Composer.Empty, meaning nothing has been stored yet.
            val backInvalid = composer.h(expandedDropdown) or composer.f(onItemSelected)
            // Each rememberedValue call reads the next slot in order. The remember blocks below
            // must therefore keep a fixed order across passes, because inserting or reordering one
            // would shift every later slot.
            var onBack = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            if (backInvalid || onBack === empty) {
                onBack = CloseDropdownAction(expandedDropdown, onItemSelected)
                composer.updateRememberedValue(onBack)
            }
            // Back press closes the open dropdown
            BackHandlers.BackHandler(hasExpandedDropdown, onBack as () -> Unit, composer, 0)

            // The effect is rebuilt when showHeader, listState or onRefresh changes. showHeader is
            // compared with Composer.changed, while the two objects go through f.
            val effectInvalid = composer.changed(showHeader) or composer.f(listState) or composer.f(onRefresh)
            var scrollEffect = composer.rememberedValue()
            if (effectInvalid || scrollEffect === empty) {
                scrollEffect = ResetScrollEffect(showHeader, listState, onRefresh, null, 6)
                composer.updateRememberedValue(scrollEffect)
            }
            // showHeader is passed alongside the cached effect, so a change in it both rebuilds
            // the effect above and reaches this call.
            j1.y_2.f(scrollEffect as Function2<Any?, Any?, Any?>, composer, showHeader)

            // Options sheet for the open dropdown
            if (expandedDropdown == null) {
                // With no dropdown open, group 347811206 is started with nothing inside it. The
                // open case uses key 347811207, so the slots of the two cases never mix.
                composer.startReplaceGroup(347811206)
                composer.p(false)
            } else {
                composer.startReplaceGroup(347811207)
                val selectedIndex = expandedDropdown.selectedIndex
                // The sheet title and each option are turned into text using the Context consumed
                // from AndroidCompositionLocals_androidKt.b. consume is called once more for every
                // option inside group -1374243090.
                val sheetTitle = expandedDropdown.title.asString(
                    composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                )
                composer.startReplaceGroup(-1374243090)
                val options = expandedDropdown.options.map {
                    it.asString(composer.consume(AndroidCompositionLocals_androidKt.b) as Context)
                }
                composer.p(false)
                val optionLabels = ip.j0_2.I(options)
                // onSelect and onDismiss depend on the same two inputs and are rebuilt together,
                // but each reads its own slot, in this order.
                val selectInvalid = composer.f(onItemSelected) or composer.h(expandedDropdown)
                var onSelect = composer.rememberedValue()
                if (selectInvalid || onSelect === empty) {
                    onSelect = LambdaDispatcher(onItemSelected, expandedDropdown, 17)
                    composer.updateRememberedValue(onSelect)
                }
                val dismissInvalid = composer.f(onItemSelected) or composer.h(expandedDropdown)
                var onDismiss = composer.rememberedValue()
                if (dismissInvalid || onDismiss === empty) {
                    // Dismissing the sheet goes through CloseDropdownAction, as the back handler
                    // does, but this instance is cached in a slot of its own.
                    onDismiss = CloseDropdownAction(onItemSelected, expandedDropdown)
                    composer.updateRememberedValue(onDismiss)
                }
                OptionsSheets.OptionsSheet(
                    selectedIndex, sheetTitle, optionLabels, onSelect as (Int) -> Unit,
                    onDismiss as () -> Unit, null, composer, 0
                )
                composer.p(false)
            }

            // uiState is copied to a local so every check and cast below sees one value. Success
            // goes to the box branch at the end, Failure to the error card and Loading to the
            // grid, while any other Result type throws.
            val currentState = uiState
            val isSuccess = currentState is Success
            val modifier = androidx.compose.ui.Modifier
            if (!isSuccess) {
                if (currentState is Failure) {
                    composer.startReplaceGroup(352586075)
                    // The error is mapped to an error state with the consumed Context. The card
                    // receives onRetry, so the retry itself is left to the caller.
                    val errorState = ErrorViewMappingKt.toErrorState(
                        currentState.error,
                        composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                    )
                    val errorModifier = androidx.compose.foundation.layout.a_2.g(modifier, padding)
                    ImageCards.ImageCardContent(errorState, onRetry, errorModifier, false, composer, 8, 8)
                    composer.p(false)
                } else {
                    // A Result that is neither Success, Failure nor Loading ends here: group
                    // -1374228114 is started, p(false) is called, and NoWhenBranchMatchedException
                    // is thrown out of invoke.
                    if (currentState !is Loading) {
                        composer.startReplaceGroup(-1374228114)
                        composer.p(false)
                        throw NoWhenBranchMatchedException()
                    }
                    composer.startReplaceGroup(352965856)
                    // On a large window, Loading draws only the grid, with padding built into the
                    // grid's modifier. Otherwise a details column sits beside the grid.
                    if (ScreenLayout.windowInfo(composer).isLarge) {
                        composer.startReplaceGroup(352930330)
                        val gridModifier = androidx.compose.foundation.layout.a_2.g(
                            androidx.compose.foundation.layout.d_2.c, padding
                        )
                        // Cells use 192 when useLargeThumbnails is true, else 156. The same rule
                        // sets the thumbnail height in the details column and the cell size of the
                        // other grid.
                        val minSize = if (ScreenLayout.useLargeThumbnails(composer)) 192f else 156f
                        val cellSize = r3.i_2(minSize)
                        // The grid content is rebuilt when items, onOpenItem or the Loading state
                        // changes. A new Loading instance therefore yields a new builder holding
                        // its items.
                        val gridInvalid = composer.h(items) or composer.f(onOpenItem) or composer.h(currentState)
                        var gridContent = composer.rememberedValue()
                        if (gridInvalid || gridContent === empty) {
                            // Kind 1 selects GridItemsBuilder's non-zero variant, whose header
                            // uses StickyHeaderContent kind 0. The column layout below caches its
                            // own builder with kind 0.
                            gridContent = GridItemsBuilder(currentState, items, onOpenItem, 1)
                            composer.updateRememberedValue(gridContent)
                        }
                        // This grid passes 0 in the sixth position, where the column layout passes
                        // its columns count.
                        Grids.ComicsGrid(
                            gridModifier, cellSize, null, 0, 0, 0, 0, listState, null, null, null, null, false, null,
                            gridContent as (j0.i_2) -> Unit, composer, 0, 0, 32636
                        )
                        composer.p(false)
                    } else {
                        // Details column beside the grid
                        composer.startReplaceGroup(353704307)
                        val fillMaxSize: FillElement = androidx.compose.foundation.layout.d_2.c
                        val columnModifier = androidx.compose.foundation.layout.a_2.g(fillMaxSize, padding)
                        val columnPolicy = g0.u_2.a(g0.i_2.c, columnAlignment, composer, 54)
                        // The key is folded to an Int by XORing the value with itself shifted
                        // right by 32 bits. A value with high word 1 and low word 2 gives key 3.
                        val columnKeyBits = composer.T
                        val columnKey = (columnKeyBits xor (columnKeyBits ushr 32)).toInt()
                        val columnLocals = composer.currentCompositionLocalMap
                        // The modifier is materialized before the node starts and is set on the
                        // node last, after the measure policy, the locals and the key hash.
                        val columnMaterialized = r3.q_2.s(composer, columnModifier)
                        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                        // Three reusable nodes are started in turn, each in the same way: this
                        // column, the row and the details column. The grid call comes after the
                        // details content.
                        composer.startReusableNode()
                        // When composer.inserting is true, the node is made with nodeFactory and the key
                        // step below always runs. Otherwise the key is set only if the stored slot
                        // differs from columnKey.
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        // The setters always run in this order: measure policy, composition
                        // locals, key hash, then modifier. The row and details nodes repeat it.
                        val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                        j1.y_2.z(setMeasurePolicy, composer, columnPolicy)
                        val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                        j1.y_2.z(setLocals, composer, columnLocals)
                        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != columnKey) {
                            ny.b_2.B(columnKey, composer, columnKey, setKeyHash)
                        }
                        val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                        j1.y_2.z(setModifier, composer, columnMaterialized)

                        // padding enters only the column's modifier. The row starts from
                        // ih.z1_2.B(composer, modifier) plus fillMaxSize and does not take
                        // padding.
                        val rowModifier = ih.z1_2.B(composer, modifier).a(fillMaxSize)
                        val rowPolicy = g0.l1_2.a(g0.i_2.d, rowAlignment, composer, 54)
                        // The row and details keys are read from composer.T again and folded the
                        // same way as the column key.
                        val rowKeyBits = composer.T
                        val rowKey = (rowKeyBits xor (rowKeyBits ushr 32)).toInt()
                        val rowLocals = composer.currentCompositionLocalMap
                        val rowMaterialized = r3.q_2.s(composer, rowModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        j1.y_2.z(setMeasurePolicy, composer, rowPolicy)
                        j1.y_2.z(setLocals, composer, rowLocals)
                        if (composer.inserting || composer.rememberedValue() != rowKey) {
                            ny.b_2.B(rowKey, composer, rowKey, setKeyHash)
                        }
                        j1.y_2.z(setModifier, composer, rowMaterialized)

                        val detailsModifier = s8.d0_2.K(
                            androidx.compose.foundation.layout.d_2.d(modifier, 0.3f), s8.d0_2.F(composer)
                        )
                        val detailsPolicy = g0.u_2.a(g0.i_2.g(24f), detailsAlignment, composer, 6)
                        val detailsKeyBits = composer.T
                        val detailsKey = (detailsKeyBits xor (detailsKeyBits ushr 32)).toInt()
                        val detailsLocals = composer.currentCompositionLocalMap
                        val detailsMaterialized = r3.q_2.s(composer, detailsModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        j1.y_2.z(setMeasurePolicy, composer, detailsPolicy)
                        j1.y_2.z(setLocals, composer, detailsLocals)
                        if (composer.inserting || composer.rememberedValue() != detailsKey) {
                            ny.b_2.B(detailsKey, composer, detailsKey, setKeyHash)
                        }
                        j1.y_2.z(setModifier, composer, detailsMaterialized)
                        // g0.d_2.b(composer, modifier) is called both before the header and after
                        // the mini player, so header, thumbnail and player sit between the two
                        // calls.
                        g0.d_2.b(composer, modifier)
                        // A null title is passed through as is, with title == null as the fourth
                        // argument.
                        ScreenHeaders.ScreenHeader(
                            AppTypography.titleStyle(composer), null, title, title == null,
                            false, false, 0, composer, 0, 114
                        )
                        // Without a thumbnailSource, an empty group keyed 842874189 takes its
                        // place. The no-player case uses the same key, so each optional part keeps
                        // one group either way.
                        if (thumbnailSource != null) {
                            composer.startReplaceGroup(858802702)
                            // The height follows the same 192 or 156 rule as the grid cells, and
                            // R.drawable.thumbnail_fallback_image is passed as the fallback image.
                            Thumbnails.Thumbnail(
                                thumbnailSource,
                                androidx.compose.foundation.layout.a_2.c(
                                    androidx.compose.foundation.layout.d_2.q(
                                        mi0.g_2.F(modifier),
                                        0.0f,
                                        if (ScreenLayout.useLargeThumbnails(composer)) 192f else 156f,
                                        1
                                    ),
                                    1.0f,
                                    false
                                ),
                                ThumbnailStyle(thumbnailHandler),
                                0.0f,
                                0L,
                                j5_2.s(R.drawable.thumbnail_fallback_image, 0, composer),
                                composer,
                                512,
                                24
                            )
                        } else {
                            composer.startReplaceGroup(842874189)
                        }
                        composer.p(false)
                        // The mini player is drawn only when showPlayer is true, using player and
                        // onPlayerDismiss.
                        if (showPlayer) {
                            composer.startReplaceGroup(859424035)
                            MiniPlayers.MiniPlayer(player, onPlayerDismiss, null, composer, 0)
                        } else {
                            composer.startReplaceGroup(842874189)
                        }
                        composer.p(false)
                        g0.d_2.b(composer, modifier)
                        composer.p(true)

                        // isLarge is read again here. This branch is reached only when the earlier
                        // read was false, so with unchanged window info columns is 3.
                        val columns = if (ScreenLayout.windowInfo(composer).isLarge) 2 else 3
                        val minSize = if (ScreenLayout.useLargeThumbnails(composer)) 192f else 156f
                        val cellSize = r3.i_2(minSize)
                        // A second builder with kind 0 is cached in its own slot, so its header
                        // uses StickyHeaderContent kind 1.
                        val gridInvalid = composer.h(items) or composer.f(onOpenItem) or composer.h(currentState)
                        var gridContent = composer.rememberedValue()
                        if (gridInvalid || gridContent === empty) {
                            gridContent = GridItemsBuilder(currentState, items, onOpenItem, 0)
                            composer.updateRememberedValue(gridContent)
                        }
                        // Unlike the large grid, this one gets plain fillMaxSize and the columns
                        // count, because padding went into the outer column's modifier instead.
                        Grids.ComicsGrid(
                            fillMaxSize, cellSize, null, 0, 0, columns, 0, listState, null, null, null, null, false,
                            null, gridContent as (j0.i_2) -> Unit, composer, 6, 0, 32604
                        )
                        x30.a_2.g(composer, true, true, false)
                    }
                    composer.p(false)
                }
            } else {
                // Success draws a box over fillMaxSize that holds the list and the load-more
                // indicator. Its node is built with the same setter order as the column layouts.
                composer.startReplaceGroup(348519650)
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.d_2.c
                val boxPolicy = g0.n_2.d(v1.c_2.K, false)
                val boxKeyBits = composer.T
                val boxKey = (boxKeyBits xor (boxKeyBits ushr 32)).toInt()
                val boxLocals = composer.currentCompositionLocalMap
                val boxMaterialized = r3.q_2.s(composer, fillMaxSize)
                val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                j1.y_2.z(setMeasurePolicy, composer, boxPolicy)
                val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                j1.y_2.z(setLocals, composer, boxLocals)
                val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != boxKey) {
                    ny.b_2.B(boxKey, composer, boxKey, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                j1.y_2.z(setModifier, composer, boxMaterialized)

                // On a large window, ComicsList gets padding directly and flags and 0xe as its
                // mask, which keeps the padding bits from the check above: flags 4 gives 4 and
                // flags 0x16 gives 6.
                val isLarge = ScreenLayout.windowInfo(composer).isLarge
                if (isLarge) {
                    composer.startReplaceGroup(-636821060)
                    // The cast to Success holds because this branch runs only for Success. data
                    // must be an `as`.b_2, or the cast throws ClassCastException.
                    ComicDetailScreens.ComicsList(
                        padding, listState, items, (currentState as Success).data as `as`.b_2<*>,
                        onLoadMore, onLoadMoreClick, onOpenItem, composer, flags and 0xe
                    )
                    composer.p(false)
                } else {
                    // Details column beside the list
                    composer.startReplaceGroup(-636247343)
                    // This builds the same column, row and details nodes as the Loading layout,
                    // with their own replace group keys.
                    val columnModifier = androidx.compose.foundation.layout.a_2.g(fillMaxSize, padding)
                    val columnPolicy = g0.u_2.a(g0.i_2.c, columnAlignment, composer, 54)
                    val columnKeyBits = composer.T
                    val columnKey = (columnKeyBits xor (columnKeyBits ushr 32)).toInt()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = r3.q_2.s(composer, columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    j1.y_2.z(setMeasurePolicy, composer, columnPolicy)
                    j1.y_2.z(setLocals, composer, columnLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKey) {
                        ny.b_2.B(columnKey, composer, columnKey, setKeyHash)
                    }
                    j1.y_2.z(setModifier, composer, columnMaterialized)

                    val rowModifier = ih.z1_2.B(composer, modifier).a(fillMaxSize)
                    val rowPolicy = g0.l1_2.a(g0.i_2.d, rowAlignment, composer, 54)
                    val rowKeyBits = composer.T
                    val rowKey = (rowKeyBits xor (rowKeyBits ushr 32)).toInt()
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = r3.q_2.s(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    j1.y_2.z(setMeasurePolicy, composer, rowPolicy)
                    j1.y_2.z(setLocals, composer, rowLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKey) {
                        ny.b_2.B(rowKey, composer, rowKey, setKeyHash)
                    }
                    j1.y_2.z(setModifier, composer, rowMaterialized)

                    val detailsModifier = s8.d0_2.K(
                        androidx.compose.foundation.layout.d_2.d(modifier, 0.3f), s8.d0_2.F(composer)
                    )
                    val detailsPolicy = g0.u_2.a(g0.i_2.g(24f), detailsAlignment, composer, 6)
                    val detailsKeyBits = composer.T
                    val detailsKey = (detailsKeyBits xor (detailsKeyBits ushr 32)).toInt()
                    val detailsLocals = composer.currentCompositionLocalMap
                    val detailsMaterialized = r3.q_2.s(composer, detailsModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    j1.y_2.z(setMeasurePolicy, composer, detailsPolicy)
                    j1.y_2.z(setLocals, composer, detailsLocals)
                    if (composer.inserting || composer.rememberedValue() != detailsKey) {
                        ny.b_2.B(detailsKey, composer, detailsKey, setKeyHash)
                    }
                    j1.y_2.z(setModifier, composer, detailsMaterialized)
                    g0.d_2.b(composer, modifier)
                    ScreenHeaders.ScreenHeader(
                        AppTypography.titleStyle(composer), null, title, title == null,
                        false, false, 0, composer, 0, 114
                    )
                    if (thumbnailSource != null) {
                        composer.startReplaceGroup(-1313416332)
                        Thumbnails.Thumbnail(
                            thumbnailSource,
                            androidx.compose.foundation.layout.a_2.c(
                                androidx.compose.foundation.layout.d_2.q(
                                    mi0.g_2.F(modifier),
                                    0.0f,
                                    if (ScreenLayout.useLargeThumbnails(composer)) 192f else 156f,
                                    1
                                ),
                                1.0f,
                                false
                            ),
                            ThumbnailStyle(thumbnailHandler),
                            0.0f,
                            0L,
                            j5_2.s(R.drawable.thumbnail_fallback_image, 0, composer),
                            composer,
                            512,
                            24
                        )
                    } else {
                        // -1324943217 keys both empty optional groups in this layout, as 842874189
                        // does in the Loading one.
                        composer.startReplaceGroup(-1324943217)
                    }
                    composer.p(false)
                    if (showPlayer) {
                        composer.startReplaceGroup(-1312759535)
                        MiniPlayers.MiniPlayer(player, onPlayerDismiss, null, composer, 0)
                    } else {
                        composer.startReplaceGroup(-1324943217)
                    }
                    composer.p(false)
                    g0.d_2.b(composer, modifier)
                    composer.p(true)
                    // The list sits inside the padded column, so it gets an all-zero g0.h1_2
                    // instead of padding and a fixed mask of 6 instead of bits from flags.
                    val noPadding = 0f
                    ComicDetailScreens.ComicsList(
                        g0.h1_2(noPadding, noPadding, noPadding, noPadding), listState, items,
                        (currentState as Success).data as `as`.b_2<*>,
                        onLoadMore, onLoadMoreClick, onOpenItem, composer, 6
                    )
                    x30.a_2.g(composer, true, true, false)
                }
                // The label comes from R.string.comics_load_more. The indicator follows the list
                // in both window sizes, with loadMoreEnabled as its first argument.
                val loadMoreLabel = ih.z1_2.E(R.string.comics_load_more, composer)
                LoadMore.LoadMoreIndicator(loadMoreEnabled, loadMoreLabel, composer, 0)
                composer.p(true)
                composer.p(false)
            }
        } else {
            // This runs when N returns false: the rest of the body is skipped and the content
            // already in the group is kept.
            composer.skipToGroupEnd()
        }
    }
}
