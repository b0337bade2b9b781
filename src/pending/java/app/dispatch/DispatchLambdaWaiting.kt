/*
 * Holds further branches of DispatchLambda.invoke, each keyed by kind, which cast captured, p1 and
 * p2 to the types that kind expects, so a mismatch throws ClassCastException. Kinds 1, 13, 20, 24
 * and 28 pass the changed flags in p2 to the composer and either emit their content or skip to the
 * group's end. Kinds 0, 2, 4, 5, 10, 14, 15, 21 and 22 ignore p2 and call their composable with
 * ChangedFlags.update(1). Kinds 7 and 18 build sheet anchors and a target value from a measured
 * size, kind 19 tests two rects, kind 3 maps a touch to one of nine maze cells, and kind 27 turns
 * insets into view margins. Branches return either Unit or a computed value: a Pair, a Boolean, a
 * Span, the captured value, or the result of the call in kind 6.
 */
package app.dispatch

// Kinds of DispatchLambda moved aside unchanged until what they name is in the build.

// DispatchLambda kind 0
            0 -> {
                // Kinds that capture a model rather than a fragment take no flags from p2; the
                // composable always receives ChangedFlags.update(1) as its changed value.
                val model = captured as ScreenModel
                val composer = p1 as GroupComposer
                ScreenComposables.screen(model, composer, ChangedFlags.update(1))
                Unit
            }

// DispatchLambda kind 1

            1 -> {
                val fragment = captured as NorsaLorFragment
                val composer = p1 as GroupComposer
                val flags = p2 as Int
                // Bit 0 of flags and whether the low two bits differ from 2 go to the composer,
                // which decides whether the group runs; when it does not, the group must still be
                // closed with skipGroupToEnd so the composer's slot position stays in step.
                if (composer.shouldRunGroup(flags and 1, (flags and 3) != 2)) {
                    // This fragment kind gets its model from detailsViewModel(); kinds 13, 20 and
                    // 24 read viewModelLazy.value and cast it.
                    NorsaLorComposables.norsaLorScreen(fragment.detailsViewModel(), composer, 0)
                } else {
                    composer.skipGroupToEnd()
                }
                Unit
            }

// DispatchLambda kind 2

            2 -> {
                val model = captured as MainPanelModel
                val composer = p1 as GroupComposer
                MainPanelComposables.mainPanel(model, composer, ChangedFlags.update(1))
                Unit
            }

// DispatchLambda kind 3

            3 -> {
                val view = captured as DuckMazeView
                val overview = p1 as OverviewArea
                val area = p2 as PointF
                val parts = 3f
                // Cell sizes are a third of the overview's size, e.g. an overview at left 0 and
                // 300 wide gives cellWidth 100.
                val cellWidth = overview.width / parts
                val cellHeight = overview.height / parts
                // The overview is split into a 3x3 grid; find the cell that was touched
                val x = area.x
                val left = overview.left
                // Bounds use <=, so a point exactly on a cell's right edge belongs to the cell on
                // its left; x = 100 gives column 0 and x = 150 gives column 1. Points left of the
                // overview fall into column 0 and points past it into column 2, so every touch
                // maps to some column.
                val column = if (x <= left + cellWidth) 0 else if (x <= 2 * cellWidth + left) 1 else 2
                val y = area.y
                val top = overview.top
                // Row starts at 2 and is lowered only when y is within the first or second band;
                // with top 0 and height 300, y = 250 stays at row 2.
                var row = 2
                if (y <= top + cellHeight) {
                    row = 0
                } else if (y <= 2 * cellHeight + top) {
                    row = 1
                }
                // Cells are numbered row-major from 0 to 8; row 2 and column 1 give cell 7.
                val cell = row * 3 + column
                // A cell with no entry yields null, and then no listener is called; a null
                // onAreaSelected is skipped the same way.
                val region = MazeRegions.byCell[cell] as MazeRegion?
                if (region != null) {
                    val listener = view.onAreaSelected
                    if (listener != null) {
                        listener.invoke(region)
                    }
                }
                Unit
            }

// DispatchLambda kind 4

            4 -> {
                val model = captured as InfoPanelModel
                val composer = p1 as GroupComposer
                InfoPanelComposables.infoPanel(model, composer, ChangedFlags.update(1))
                Unit
            }

// DispatchLambda kind 5

            5 -> {
                val model = captured as SidePanelModel
                val composer = p1 as GroupComposer
                SidePanelComposables.sidePanel(model, composer, ChangedFlags.update(1))
                Unit
            }

// DispatchLambda kind 6

            6 -> ConsentService.c(captured as ConsentService, p1 as String, p2 as Map<String, Any?>)

// DispatchLambda kind 7

            7 -> {
                val holder = captured as SheetStateHolder
                val size = p1 as IntDimensions
                // The layout height comes from the packed constraint value; the sheet's anchors
                // are positions measured against it.
                val layoutHeight = LayoutConstraints.heightOf((p2 as LayoutConstraints).value).toFloat()
                val builder = SheetAnchorsBuilder(layoutHeight, holder, size, 1)
                val config = AnchorsConfig()
                builder.build(config)
                val anchors = config.anchors
                val mapAnchors = MapAnchors(anchors)
                val state = holder.state
                // The anchors held before this call are read from state, not from the anchors just
                // built.
                val hasAnchors = state.currentAnchors().items.size > 0
                var value = state.settledValue.value as ModalSheetValue
                // Fall back to the closest available anchor when the settled one is gone
                if (hasAnchors || !anchors.containsKey(value)) {
                    // The settled value is kept only when the state held no anchors before and the
                    // new anchors still contain it. Otherwise the result follows the target's
                    // ordinal: 0 gives Hidden; 1 or 2 tries HalfExpanded, then Expanded, then
                    // Hidden in that order; any other ordinal throws NoWhenBranchMatchedException.
                    val ordinal = (state.targetValue.value as ModalSheetValue).ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1 && ordinal != 2) {
                            throw NoWhenBranchMatchedException()
                        }
                        value = ModalSheetValue.HalfExpanded
                        if (!anchors.containsKey(value)) {
                            value = ModalSheetValue.Expanded
                            if (!anchors.containsKey(value)) {
                                value = ModalSheetValue.Hidden
                            }
                        }
                    } else {
                        value = ModalSheetValue.Hidden
                    }
                }
                // The new anchor map is returned with the chosen value; this branch writes nothing
                // into the state.
                Pair(mapAnchors, value)
            }

// DispatchLambda kind 10

            10 -> {
                val model = captured as ListPanelModel
                val composer = p1 as GroupComposer
                ListPanelComposables.listPanel(model, composer, ChangedFlags.update(1))
                Unit
            }

// DispatchLambda kind 13

            13 -> {
                val fragment = captured as AppSettingsFragment
                val composer = p1 as GroupComposer
                val flags = p2 as Int
                if (composer.shouldRunGroup(flags and 1, (flags and 3) != 2)) {
                    AppSettingsComposables.appSettingsScreen(
                        fragment.viewModelLazy.value as AppSettingsModel, composer, 0
                    )
                } else {
                    composer.skipGroupToEnd()
                }
                Unit
            }

// DispatchLambda kind 14

            14 -> {
                val model = captured as AppSettingsModel
                val composer = p1 as GroupComposer
                AppSettingsComposables.appSettingsScreen(model, composer, ChangedFlags.update(1))
                Unit
            }

// DispatchLambda kind 15

            15 -> {
                val model = captured as OptionPanelModel
                val composer = p1 as GroupComposer
                OptionPanelComposables.optionPanel(model, composer, ChangedFlags.update(1))
                Unit
            }

// DispatchLambda kind 16

            16 -> captured as ConstantValue

// DispatchLambda kind 17

            17 -> {
                val content = captured as SheetComposable
                val composer = p1 as GroupComposer
                // render takes the changed value first and the composer second, the reverse of the
                // other composables called in these branches.
                content.render(ChangedFlags.update(1), composer)
                Unit
            }

// DispatchLambda kind 18

            18 -> {
                val sheetState = captured as PartialSheetState
                val size = p1 as IntDimensions
                val layoutHeight = LayoutConstraints.heightOf((p2 as LayoutConstraints).value).toFloat()
                // LinkedHashMap keeps anchors in insertion order: Hidden, then PartiallyExpanded,
                // then Expanded. Hidden is always present, at the full layout height.
                val anchors: MutableMap<PartialSheetValue, Float> = LinkedHashMap()
                var target = PartialSheetValue.Hidden
                anchors[target] = layoutHeight
                // The content height is the low 32 bits of size.packed. PartiallyExpanded is added
                // at half the layout height only when the content is taller than that half and
                // skipPartial is false.
                if ((size.packed and 0xffffffffL).toInt() > layoutHeight / 2 && !sheetState.skipPartial) {
                    anchors[PartialSheetValue.PartiallyExpanded] = layoutHeight / 2.0f
                }
                val contentHeight = (0xffffffffL and size.packed).toInt()
                if (contentHeight != 0) {
                    // Expanded puts the content's top edge so the content fits, clamped at 0. With
                    // layoutHeight 1000 and content 700 the anchors are Hidden 1000,
                    // PartiallyExpanded 500 and Expanded 300; with content 1200, Expanded is
                    // max(0, -200) = 0. Content height 0 adds no Expanded anchor.
                    anchors[PartialSheetValue.Expanded] = Math.max(0.0f, layoutHeight - contentHeight)
                }
                val anchorMap = DraggableAnchorMap(anchors)
                // The draggable's target picks the result, which starts at Hidden. Ordinal 0 keeps
                // Hidden; 1 uses Expanded if that anchor exists; 2 prefers PartiallyExpanded, then
                // Expanded, else Hidden. Any other ordinal throws NoWhenBranchMatchedException.
                val ordinal = (sheetState.draggable.targetState.value as PartialSheetValue).ordinal
                if (ordinal != 0) {
                    var candidate: PartialSheetValue
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw NoWhenBranchMatchedException()
                        }
                        candidate = PartialSheetValue.PartiallyExpanded
                        if (!anchors.containsKey(candidate)) {
                            candidate = PartialSheetValue.Expanded
                            if (anchors.containsKey(candidate)) {
                                target = candidate
                            }
                        } else {
                            target = candidate
                        }
                    } else {
                        candidate = PartialSheetValue.Expanded
                        if (anchors.containsKey(candidate)) {
                            target = candidate
                        }
                    }
                }
                // The anchor map and target are returned as a pair; sheetState itself is only read
                // here.
                Pair(anchorMap, target)
            }

// DispatchLambda kind 19

            19 -> {
                val predicate = captured as RectPredicate
                val rect: FloatRect = RectConversions.toFloatRect(p1 as RectF)
                val other: FloatRect = RectConversions.toFloatRect(p2 as RectF)
                val matches: Boolean
                when (predicate.kind) {
                    // A predicate whose kind is 18 asks whether the rects overlap; every other
                    // kind uses the centre test below.
                    18 -> matches = rect.overlaps(other)
                    else -> {
                        // Whether the center of the first rect lies inside the second one
                        val center = rect.center()
                        // center() packs two floats into one Long: x as the bit pattern in the
                        // high 32 bits and y in the low 32 bits.
                        val centerX = Float.fromBits((center shr 32).toInt())
                        val centerY = Float.fromBits((0xffffffffL and center).toInt())
                        val withinLeft = centerX >= other.left
                        // The test is half-open: left and top edges count as inside, right and
                        // bottom do not. A rect (0,0,10,10) has centre (5,5), which lies in
                        // (5,0,20,20) but not in (0,0,5,20). The non-short-circuit and evaluates
                        // all four comparisons.
                        matches = (centerX < other.right) and withinLeft and (centerY >= other.top) and
                            (centerY < other.bottom)
                    }
                }
                matches
            }

// DispatchLambda kind 20

            20 -> {
                val fragment = captured as PushSettingsFragment
                val composer = p1 as GroupComposer
                val flags = p2 as Int
                if (composer.shouldRunGroup(flags and 1, (flags and 3) != 2)) {
                    PushSettingsComposables.pushSettingsScreen(
                        fragment.viewModelLazy.value as PushSettingsModel, composer, 0
                    )
                } else {
                    composer.skipGroupToEnd()
                }
                Unit
            }

// DispatchLambda kind 21

            21 -> {
                val model = captured as PushSettingsModel
                val composer = p1 as GroupComposer
                PushSettingsComposables.pushSettingsScreen(model, composer, ChangedFlags.update(1))
                Unit
            }

// DispatchLambda kind 22

            22 -> {
                val model = captured as FormPanelModel
                val composer = p1 as GroupComposer
                FormPanelComposables.formPanel(model, composer, ChangedFlags.update(1))
                Unit
            }

// DispatchLambda kind 23

            23 -> {
                // captured must be a one-argument function; its result for the SpanScope in p1 is
                // cast to Span and returned.
                val spanOf = captured as (Any?) -> Any?
                spanOf.invoke(p1 as SpanScope) as Span
            }

// DispatchLambda kind 24

            24 -> {
                val fragment = captured as PostCategoryFragment
                val composer = p1 as GroupComposer
                val flags = p2 as Int
                if (composer.shouldRunGroup(flags and 1, (flags and 3) != 2)) {
                    PostCategoryComposables.postCategoryScreen(
                        fragment.viewModelLazy.value as PostCategoryModel, composer, 0
                    )
                } else {
                    composer.skipGroupToEnd()
                }
                Unit
            }

// DispatchLambda kind 27

            27 -> {
                val activity = captured as PostPreviewActivity
                val view = p1 as View
                val insets = p2 as EdgeInsets
                // Keep the view clear of the system bars plus the default margin
                val dimension = activity.resources.getDimension(R.dimen.default_horizontal_margin)
                val layoutParams: ViewGroup.LayoutParams? = view.layoutParams
                // The cast throws if the view's layout params are null or are not
                // ConstraintLayout.LayoutParams.
                val params: ViewGroup.MarginLayoutParams = layoutParams as ConstraintLayout.LayoutParams
                // Each margin is that side's inset plus the dimension, rounded; an inset of 24
                // with a dimension of 16 gives 40.
                params.leftMargin = Rounding.round(insets.left + dimension)
                params.bottomMargin = Rounding.round(insets.bottom + dimension)
                params.rightMargin = Rounding.round(insets.right + dimension)
                params.topMargin = Rounding.round(insets.top + dimension)
                // Assigning layoutParams back is what makes the view apply the changed margins,
                // because the margins were edited on the existing params object.
                view.layoutParams = params
                Unit
            }

// DispatchLambda kind 28

            28 -> {
                val onClick = captured as () -> Unit
                val composer = p1 as GroupComposer
                val flags = p2 as Int
                if (composer.shouldRunGroup(flags and 1, (flags and 3) != 2)) {
                    // When the group runs, a single clickable text is emitted with the alert style
                    // and the negative_alert_text string, and onClick is passed through as its
                    // click action.
                    val style = TextStyles.alertStyle(composer)
                    val text = ComposeResources.stringOf(
                        nl.garnolin.donaldduck.style.R.string.negative_alert_text, composer
                    )
                    TextComposables.text(
                        style,
                        ModifierExtensions.decorate(
                            a_2.g(
                                ComposeResources.clickable(BaseModifier.root, null, onClick, composer, 2),
                                Spacings.standard
                            ),
                            false, null, 7
                        ),
                        text, false, false, false, 0, composer, 0, 120
                    )
                } else {
                    composer.skipGroupToEnd()
                }
                Unit
            }

// imports of the moved DispatchLambda kinds
import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.a_2
import androidx.constraintlayout.widget.ConstraintLayout
import anchormap.DraggableAnchorMap
import appsettings.AppSettingsComposables
import appsettings.AppSettingsModel
import be.garnolin.privacy.privacygatesdk.ConsentService
import common.PostCategoryComposables
import composeresources.ComposeResources
import composeruntime.ChangedFlags
import composeruntime.GroupComposer
import composeruntime.Slots
import norsalor.NorsaLorComposables
import fixedvalue.ConstantValue
import formpanel.FormPanelComposables
import formpanel.FormPanelModel
import geometry.FloatRect
import infopanel.InfoPanelComposables
import infopanel.InfoPanelModel
import insets.EdgeInsets
import listpanel.ListPanelComposables
import listpanel.ListPanelModel
import mainpanel.MainPanelComposables
import mainpanel.MainPanelModel
import mazeoverview.OverviewArea
import mazeregion.MazeRegion
import mazeregions.MazeRegions
import modalsheet.AnchorsConfig
import modalsheet.MapAnchors
import modalsheet.ModalSheetValue
import modalsheet.SheetStateHolder
import modifierext.ModifierExtensions
import modifiers.BaseModifier
import nl.garnolin.donaldduck.components.puzzle.maze.DuckMazeView
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.library.edition.details.NorsaLorFragment
import nl.garnolin.donaldduck.presentation.posts.PostCategoryFragment
import nl.garnolin.donaldduck.presentation.posts.preview.PostPreviewActivity
import nl.garnolin.donaldduck.presentation.profile.menu.settings.AppSettingsFragment
import nl.garnolin.donaldduck.presentation.profile.menu.settings.push.PushSettingsFragment
import optionpanel.OptionPanelComposables
import optionpanel.OptionPanelModel
import partialsheet.PartialSheetState
import partialsheet.PartialSheetValue
import partialsheet.SheetComposable
import postcategory.PostCategoryModel
import pushsettings.PushSettingsComposables
import pushsettings.PushSettingsModel
import rectinterop.RectConversions
import rounding.Rounding
import selection.RectPredicate
import sheetstate.SheetAnchorsBuilder
import sidepanel.SidePanelComposables
import sidepanel.SidePanelModel
import spacing.Spacings
import spans.Span
import spans.SpanScope
import textui.TextComposables
import typography.TextStyles
import unitsize.IntDimensions
import unitsize.LayoutConstraints
