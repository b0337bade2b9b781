package app.dispatch3

// Kinds of app/dispatch3/DispatchLambda.kt moved aside unchanged (s15): they name classes the build
// lacks (shortened Compose names such as app.state.ChangedFlags, SlotWriter, app.vector.GridCells;
// the bindings app.binding.MemoryBinding and WordfinderBinding; the screens' content composables of
// app.util3, app.paint, app.compose3); each goes back into DispatchLambda.invoke when what it names is
// in. Kinds 9, 10 (result listeners) and 14 (the click areas) are in.

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.actions.ActionComposables
import app.alert.AlertDelegate
import app.alert.content.AlertContent
import app.binding.MemoryBinding
import app.binding.WordfinderBinding
import app.canvas.Decoration
import app.canvas.PanelViewItem
import app.privovan.result.Result
import app.compose.PromptDialog
import app.compose.content.PlatformTextContextMenu
import app.compose.content.TextFieldLocals
import app.compose.content.TextFieldState
import app.compose.internal.ComposeStyle
import app.compose.internal.CompositionObserver
import app.compose3.DebugToolbar
import profile.debug.ui.DebugViewModel
import app.coroutines.EditorAction
import app.coroutines.TaskRunner
import app.coroutines4.PageSource
import app.coroutines4.RecommendationViewHolder
import app.database.PuzzleEventSource
import app.database3.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.dropdown.DropdownState
import app.errors.Preconditions
import app.forceupdate.ForceUpdateSheet
import app.forceupdate.model.ForceUpdateInfo
import app.functional.ComposeModifierChain
import androidx.compose.ui.Modifier
import app.gestures.DragScrollState
import app.homepage.ClickCarouselItem
import app.homepage.HomepageAdapter
import app.homepage.HomepageItem
import app.layout.GridArrangement
import app.menu.ContextMenuItems
import app.menu.scope.ContextMenuScope
import app.paint.LayoutNodeFactory
import app.paint.PaintComposables
import app.paint.model.PaintModel
import app.paint.model.PaintOptions
import app.puzzle3.CarouselViewItem
import app.reading.overlay.PanelType
import app.requests.DownloadRequest
import app.screens.DialogState
import app.screens.PuzzleScreen
import app.scroll.ComicRecord
import app.scrolling.state.ScrollStateHolder
import app.sheet.SheetTransition
import app.state.ChangedFlags
import androidx.compose.runtime.Composer
import app.state.ComposerDefaults
import app.state.CurrentAudioViewModel
import app.state.ElevationState
import app.state.NodeCallback
import app.state.RecomposeScope
import app.state.RememberedEntry
import app.state.SlotWriter
import app.state.SlotWriterOps
import app.tags.follow.Dropdowns
import app.text.AnnotationTags
import app.text.TextStyleHolder
import app.textutils.TextUtils
import app.theme.ThemeTypography
import app.theme2.ColorPalette
import app.ui.BackButton
import app.ui.StringResources
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import ui.common.UiUtils
import app.util3.ContentComposables
import app.util3.MiniplayerComposables
import app.util3.ResultComposables
import app.vector.ByteChannelHolder
import app.vector.GridCells
import nl.garnolin.donaldduck.components.reading.utilities.DuckPlaceholderView
import nl.garnolin.donaldduck.presentation.puzzle.memory.MemoryFragment
import nl.garnolin.donaldduck.presentation.puzzle.wordfinder.WordfinderFragment
import nl.garnolin.donaldduck.style.R
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule
import kotlin.jvm.internal.Ref

// DispatchLambda.invoke: the other kinds
        when (selector) {
            0 -> {
                (firstCapture as ConstraintsListener).Content(secondCapture as AuthIntentFactory, arg1 as Composer, ChangedFlags.update(1))
                return Unit
            }
            1 -> {
                ContentComposables.StyledContent(firstCapture as ComposeModifierChain, secondCapture as ComposeStyle, arg1 as Composer, ChangedFlags.update(49))
                return Unit
            }
            2 -> {
                val textFieldState = firstCapture as TextFieldState
                val captureCache = secondCapture as DownloadRequest
                val drawScope = arg1 as ContextMenuScope
                val context = arg2 as Context
                val isSelected = textFieldState.selectedState.value as Boolean
                val capture = textFieldState.currentText()
                val partId = if (capture == null) null else capture.text
                val selectionRange = textFieldState.selection
                val annotationTags = selectionRange?.let {
                    val range = it.packedRange
                    val displayData = textFieldState.offsetMapping
                    // The packed range holds the start in the high 32 bits and the end in the low
                    // 32 bits. Each end is mapped through offsetMapping separately and then
                    // repacked. For example, (3 shl 32) or 7 is start 3, end 7.
                    val start = TextUtils.packRange(displayData.mapOffset((range shr 32).toInt()), displayData.mapOffset((range and 0xFFFFFFFF).toInt()))
                    AnnotationTags(start)
                }
                val capturedDataset = textFieldState.contextMenu
                val updateCaptureCache = EditorAction(textFieldState, captureCache, context, 2)
                val menuLocal = TextFieldLocals.local
                // The platform menu is used only on API 28+, with text and a selection present and
                // a PlatformTextContextMenu installed. Otherwise the editor action runs directly.
                if (Build.VERSION.SDK_INT >= 28 && partId != null && annotationTags != null && capturedDataset != null && capturedDataset is PlatformTextContextMenu) {
                    capturedDataset.show(drawScope, partId, annotationTags.packedRange, updateCaptureCache)
                    ContextMenuItems.addTextItems(drawScope, context, isSelected, partId, annotationTags.packedRange)
                } else {
                    updateCaptureCache.perform(drawScope)
                    // Without text or a selection there is nothing to build text items from, so
                    // only the editor action runs.
                    if (partId != null && annotationTags != null) {
                        ContextMenuItems.addTextItems(drawScope, context, isSelected, partId, annotationTags.packedRange)
                    } else {
                        Unit
                    }
                }
                return Unit
            }
            3 -> {
                ForceUpdateSheet(firstCapture as ForceUpdateInfo, secondCapture as Function0, arg1 as Composer, ChangedFlags.update(1))
                return Unit
            }
            4 -> {
                (firstCapture as AlertDelegate).Render(secondCapture as AlertContent, arg1 as Composer, ChangedFlags.update(65))
                return Unit
            }
            5 -> {
                val paddingX = firstCapture as ComicRecord
                val previousScroll = secondCapture as Ref.FloatRef
                val newScroll = arg1 as Float
                paddingX.onScroll(newScroll, arg2 as Float)
                // Stored only after onScroll has seen the new value, so the next call starts from
                // this position.
                previousScroll.element = newScroll
                return Unit
            }
            6 -> {
                val paddingValues = firstCapture as ScrollStateHolder
                val previousScroll = secondCapture as Ref.FloatRef
                val newScroll = arg1 as Float
                val maxScroll = arg2 as Float
                val detailContainer = paddingValues.scrollPositions
                // Offset and max offset are both pushed on every call, so a changed max is seen
                // even when the offset is unchanged.
                detailContainer.offset.updateValue(newScroll)
                detailContainer.maxOffset.updateValue(maxScroll)
                previousScroll.element = newScroll
                return Unit
            }
            7 -> {
                (firstCapture as PuzzleScreen).Content(secondCapture as PuzzleEventSource, arg1 as Composer, ChangedFlags.update(1))
                return Unit
            }
            8 -> {
                val anchoredDraggableState = firstCapture as SheetTransition
                val draggableState = secondCapture as ElevationState
                val fraction = arg1 as Float
                // Elevation follows every fraction. The sheet state is committed only at the exact
                // value 1.0f.
                draggableState.updateValue(fraction)
                if (fraction == 1.0f) {
                    val target = anchoredDraggableState.target
                    // Settling copies target into currentState, so intermediate fractions never
                    // change the reported state.
                    anchoredDraggableState.currentState.value = target
                    Unit
                } else {
                    Unit
                }
                return Unit
            }
            11 -> {
                val binding = firstCapture as WordfinderBinding
                val fragment = secondCapture as WordfinderFragment
                val previousButton = binding.previousButton
                val viewPager = binding.viewPager
                // INVISIBLE rather than GONE keeps the button's space, so the pager layout does
                // not shift at either end.
                previousButton.visibility = if (viewPager.currentItemIndex == 0) View.INVISIBLE else View.VISIBLE
                // The last page hides the forward button
                binding.nextButton.visibility =
                    if (viewPager.currentItemIndex == fragment.pagerAdapter.value.pageCount() - 1) View.INVISIBLE else View.VISIBLE
                return Unit
            }
            12 -> {
                val horizontalArrangement = firstCapture as GridCells
                val strategy = secondCapture as GridArrangement
                val density = arg1 as Density
                val constraints = arg2 as Constraints
                // Cells are sized from the max width, so an unbounded parent width is reported
                // before use.
                if (Constraints.maxWidth(constraints.value) == Int.MAX_VALUE) {
                    Preconditions.reportFailure("LazyVerticalGrid's width should be bound by parent.")
                }
                val maxSize = Constraints.maxWidth(constraints.value)
                // Spacing is converted to pixels with the same density used for the cell sizes.
                val sizes = horizontalArrangement.cellSizes(density, maxSize, density.roundToPx(strategy.spacing())).toIntArray()
                val positions = IntArray(sizes.size)
                // positions is filled in place, left to right, and returned together with sizes.
                strategy.arrange(density, maxSize, sizes, LayoutDirection.Ltr, positions)
                return ByteChannelHolder(sizes, positions)
            }
            13 -> {
                val snapShotStateObserver = firstCapture as CompositionObserver
                val slotWriter = secondCapture as SlotWriter
                val index = arg1 as Int
                // Node callbacks are only collected here. Remembered entries and scopes are also
                // cleared from their slot.
                if (arg2 is NodeCallback) {
                    snapShotStateObserver.nodeCallbacks.add(arg2)
                } else if (arg2 is RememberedEntry) {
                    // Entries observed by a CurrentAudioViewModel stay in their slot and get no
                    // onForgotten call.
                    if (arg2.observer !is CurrentAudioViewModel) {
                        // The slot is cleared before onForgotten or release runs.
                        SlotWriterOps.clearSlot(slotWriter, index, arg2)
                        snapShotStateObserver.onForgotten(arg2)
                    } else {
                        Unit
                    }
                } else if (arg2 is RecomposeScope) {
                    SlotWriterOps.clearSlot(slotWriter, index, arg2)
                    arg2.release()
                } else {
                    Unit
                }
                return Unit
            }
            15 -> {
                val previousScroll = firstCapture as Ref.FloatRef
                val touchSlop = secondCapture as DragScrollState
                val newScroll = arg1 as Float
                // The offered delta is measured from the last consumed position, not from the last
                // raw value.
                val consumed = newScroll - previousScroll.element
                val calculatedDelta = touchSlop.scroller.scrollBy(consumed)
                // Only the consumed part is added, so any remainder is offered again on the next
                // call. For example, previous 10 and new 25 offer 15; if the scroller takes 10,
                // previous becomes 20.
                previousScroll.element += calculatedDelta
                return Unit
            }
            16 -> {
                val paddingValues = firstCapture as Function1
                val modifier = secondCapture as DialogState
                val composer = arg1 as Composer
                val changed = arg2 as Int
                // Low bits of changed decide whether the body must run; otherwise the group is
                // skipped unchanged.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val textStyle = TextStyleHolder.copy(
                        ThemeTypography.bodyStyle(composer),
                        ColorPalette.colorSilver,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0,
                        0L,
                        null,
                        null,
                        16777214
                    )
                    val label = StringResources.string(R.string.positive_alert_text, composer)
                    val promptInvalid = composer.changed(paddingValues) or composer.changed(modifier)
                    var clickAction = composer.rememberedValue()
                    // The click action is rebuilt when either capture changed or nothing is
                    // remembered yet. Otherwise the remembered instance is reused across
                    // recompositions.
                    if (promptInvalid || clickAction == ComposerDefaults.empty) {
                        clickAction = TaskRunner(paddingValues, modifier, 21)
                        composer.updateRememberedValue(clickAction)
                    }
                    val clickModifier = StringResources.clickable(Modifier, null, clickAction as Function0, composer, 2)
                    val finalModifier = androidx.compose.foundation.layout.a_2.g(clickModifier, PromptDialog.actionPadding)
                    TextUtils.StyledText(
                        textStyle,
                        ModifierSemantics.semantics(finalModifier, false, null, 7),
                        label,
                        false,
                        false,
                        false,
                        0,
                        composer,
                        0,
                        120
                    )
                    Unit
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val module = firstCapture as AmaliaMiniplayerUiModule
                val style = secondCapture as ComposeStyle
                val composer = arg1 as Composer
                MiniplayerComposables.MiniplayerContent(module, style, composer, ChangedFlags.update(49))
                return Unit
            }
            18 -> {
                ResultComposables.ResultContent(firstCapture as Result, secondCapture as Function0, arg1 as Composer, ChangedFlags.update(1))
                return Unit
            }
            19 -> {
                val adapter = firstCapture as HomepageAdapter
                val homepageModel = secondCapture as HomepageItem
                val carouselViewItem = arg1 as CarouselViewItem
                val imageView = arg2 as ImageView
                adapter.imageLoaderFactory.handle(ClickCarouselItem(homepageModel, carouselViewItem, imageView))
                return Unit
            }
            20 -> {
                val holder = firstCapture as RecommendationViewHolder
                val pageSource = secondCapture as PageSource
                // The loading state is shown before the handler runs, so it is visible while the
                // recommendation is handled.
                holder.binding.loadingButton.setLoading(true)
                holder.handleRecommendation.handle(pageSource)
                return Unit
            }
            21 -> {
                DebugToolbar(firstCapture as String, secondCapture as DebugViewModel, arg1 as Composer, ChangedFlags.update(1))
                return Unit
            }
            22 -> {
                val itemViewBinding = firstCapture as MemoryBinding
                val memoryFragment = secondCapture as MemoryFragment
                val itemWidth = arg1 as Int
                val itemHeight = arg2 as Int
                val rootView = itemViewBinding.boardBorder
                val layoutParams = rootView.layoutParams as ConstraintLayout.LayoutParams
                // Doubled to cover the margin on both sides. For example, a 100 px item with a 4
                // px margin gives a 108 px border.
                val margin = memoryFragment.resources.getDimension(nl.garnolin.donaldduck.presentation.R.dimen.memory_piece_margin) * 2
                layoutParams.width = UiUtils.roundFloatToInt(itemWidth + margin)
                layoutParams.height = UiUtils.roundFloatToInt(itemHeight + margin)
                // Reassigning layoutParams applies the new width and height; editing the object
                // alone does not request a layout.
                rootView.layoutParams = layoutParams
                return Unit
            }
            23 -> {
                ActionComposables.ActionContent(firstCapture as Function0, secondCapture as ComposeModifierChain, arg1 as Composer, ChangedFlags.update(1))
                return Unit
            }
            24 -> {
                PaintComposables.Content(firstCapture as PaintModel, secondCapture as PaintOptions, arg1 as Composer, ChangedFlags.update(1))
                return Unit
            }
            25 -> {
                (firstCapture as LayoutNodeFactory).DrawableContent(secondCapture as Drawable, arg1 as Composer, ChangedFlags.update(49))
                return Unit
            }
            26 -> {
                val title = firstCapture as String
                val style = secondCapture as ComposeStyle
                val composer = arg1 as Composer
                BackButton(title, Modifier, style, composer, ChangedFlags.update(385))
                return Unit
            }
            else -> {
                // Every selector outside 0–26 falls through to the dropdown body.
                val dropdownState = firstCapture as DropdownState
                val dropdownNotifier = secondCapture as Function1
                val composer = arg1 as Composer
                Dropdowns(dropdownState, dropdownNotifier, composer, ChangedFlags.update(1))
                return Unit
            }
        }
    }
}
