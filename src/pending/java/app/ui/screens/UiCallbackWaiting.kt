package app.ui.screens

// UiCallback's imports that name what its waiting kinds use (the kinds in the class use the others;
// app.achievements3.AchievementsViewModel stands, for kinds 6 and 8, as the build's overview view model):
import app.achievements3.AchievementsViewModel
import android.graphics.PointF
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import animation.Animatable2
import app.puzzle3.CarouselViewItem
import app.tags.follow.ComicDetailScreens
import app.tags.follow.ComicOverviewViewModel
import app.ui.DiscoverMapperKt
import app.ui.ToolbarComposables
import content.TileState
import profile.debug.ui.DebugScreenKt
import display.DisplayContent
import display.DisplayState
import display.MemoryFragmentHelper
import fields.TextFieldState
import graphics.InsetsValue
import input.DownloadState
import app.ui.compose.Arrangement2
import logging.Logger2
import app.memory.MemoryViewModel
import memoryevents.GameFinished
import memoryevents.GameUpdated
import shelf.MemoryItem
import androidx.compose.ui.Modifier
import nl.garnolin.donaldduck.components.carousel.DuckCarousel
import nl.garnolin.donaldduck.components.puzzle.evbevan.DuckEvbevanView
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.library.comic.overview.ComicOverviewFragment
import nl.garnolin.donaldduck.presentation.profile.debug.main.DebugFragment
import nl.garnolin.donaldduck.presentation.puzzle.memory.MemoryFragment
import nl.garnolin.donaldduck.presentation.puzzle.overview.PuzzleOverviewFragment
import nl.garnolin.donaldduck.presentation.reader.ReaderActivity
import app.profile.screen2.ProfileScreenComposables
import app.profile.screen2.ProfileViewModel
import puzzleoverview.PuzzleOverviewViewModel
import app.puzzle.ui.ThemeComposables
import app.coroutines4.ReaderAlternateViewHolder
import resources.StringResources
import app.feed.model.ClaimSummary
import binding.TextOption
import time.DurationValue
import ui.common.UiUtils

// UiCallback (app/ui/screens/UiCallback.kt): kinds of invoke moved aside unchanged, so that the
// class could come in for kinds 6 and 8 (the achievements overviews' content) and the delimiter
// kinds 21 and 22. They name classes that wait or are held nowhere (ScreenViewModel, InsetsValue,
// display.*, Logger2, ReaderAlternateViewHolder members, DebugScreenKt, MemoryViewModel members,
// HomepageItemProcessor members, PuzzleOverviewViewModel, ComicDetailsScreenKt,
// ToolbarComposables, Animatable2, ComicDetailScreens, ProfileScreenComposables, DuckEvbevanView
// members). Until each comes back, its kind throws. (s23: 15, the profile edit screen's restart, and 20,
// the avatar choice fragment's content, are in: `ProfileScreenKt.ProfileEditScreen` is the build's
// ProfileScreen, AvatarSelection showAvatarSelectionRoute over the fragment's view model, as in 18.) The default branch (else) was
// the DuckEvbevanView kind: it waits too, so an unknown kind throws.
// Kind 24 (the comic overview's fragment content; s17: 14, the comic details', is in; s18: 16 and 17,
// the comic filter's content and its restart, are in) is built by no file: that fragment's
// first-commit view calls ComicOverviewScreenImpl (held nowhere: written).
// 25 is the restart block of ComicOverview, which ComicDetailScreens.kt
// holds in source form as DetailScreen. The screens are of other versions of their view models:
// ComicDetailsScreen takes an `AppModule` (dismissMessage, onStart, a state of other types);
// DetailScreen is in the build (ComicOverviewFragment shows it itself: a Kotlin composable, which
// kinds 24 and 25 can't call with an explicit composer).

// UiCallback.invoke, kind 0
            0 -> {
                val viewModel = capturedValue as ScreenViewModel
                val composer = p1 as Composer
                // p2 is only type-checked. The flags passed on are always updateChangedFlags(1),
                // whatever p2 holds.
                p2 as Int
                ScreenComposables.Screen(viewModel, composer, androidx.compose.runtime.updateChangedFlags(1))
                return Unit
            }

// UiCallback.invoke, kind 1
            1 -> {
                val activity = capturedValue as ReaderActivity
                val view = p1 as View
                val insets = p2 as InsetsValue
                // Every side gets its system inset plus the default horizontal margin, including
                // top and bottom.
                val dimension =
                    activity.getResources().getDimension(R.dimen.default_horizontal_margin)
                val layoutParams = view.getLayoutParams() as ConstraintLayout.LayoutParams
                // Every side rounds. A sum of 24.6 gives a margin of 25 on that side.
                layoutParams.leftMargin = UiUtils.roundFloatToInt(insets.left + dimension)
                layoutParams.bottomMargin = UiUtils.roundFloatToInt(insets.bottom + dimension)
                layoutParams.rightMargin = UiUtils.roundFloatToInt(insets.right + dimension)
                layoutParams.topMargin = UiUtils.roundFloatToInt(insets.top + dimension)
                // The params are set back on the view so the new margins take effect.
                view.setLayoutParams(layoutParams)
                return Unit
            }

// UiCallback.invoke, kind 2
            2 -> {
                val tileState = capturedValue as TileState
                val composer2 = p1 as Composer
                p2 as Int
                MemoryFragmentHelper.Render(
                    tileState,
                    composer2,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
                return Unit
            }

// UiCallback.invoke, kind 3
            3 -> {
                val displayState = capturedValue as DisplayState
                p1 as DownloadState
                // p1 is only type-checked. Only the duration value is passed on.
                val time = (p2 as DurationValue).value
                displayState.update(time)
                return Unit
            }

// UiCallback.invoke, kind 4
            4 -> {
                val displayContent = capturedValue as DisplayContent
                val composer3 = p1 as Composer
                p2 as Int
                displayContent.Render(androidx.compose.runtime.updateChangedFlags(1), composer3)
                return Unit
            }

// UiCallback.invoke, kind 5
            5 -> {
                val carousel = capturedValue as DuckCarousel
                val carouselItem = p1 as CarouselViewItem
                val imageView = p2 as ImageView
                Logger2.log("Clicked $carouselItem")
                val onItemSelectedListener = carousel.onItemSelectedListener
                // The listener is optional. The click is logged even when nobody listens.
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.invoke(carouselItem, imageView)
                }
                return Unit
            }

// UiCallback.invoke, kind 7
            7 -> {
                val viewHolder = capturedValue as ReaderAlternateViewHolder
                p1 as PointF
                val globalCoordinates = p2 as PointF
                val x = globalCoordinates.x
                val readerView: View = viewHolder.readerView
                val alternateHandler = viewHolder.alternateHandler
                // f3 is the tap's x as a fraction of the reader width. x 100 on width 1000 gives
                // 0.1, which is in the back zone. A zero width gives Infinity or NaN, and a
                // negative x gives a negative fraction. All of these fail both range checks and
                // fall through to onTap.
                val f3 = x / readerView.getWidth()
                // Taps on the left fifth go back a page, on the right fifth forward, elsewhere toggle
                if (0.0f <= f3 && f3 <= 0.2f) {
                    if (alternateHandler != null) {
                        // The pager receives the neighbouring index without a bounds check, so on
                        // the first page it gets -1.
                        alternateHandler.pager.showPage(viewHolder.currentPage() - 1)
                    }
                } else if (0.8f <= f3 && f3 <= 1.0f) {
                    if (alternateHandler != null) {
                        alternateHandler.pager.showPage(viewHolder.currentPage() + 1)
                    }
                } else if (alternateHandler != null) {
                    alternateHandler.onTap.invoke()
                }
                return Unit
            }

// UiCallback.invoke, kind 9
// (s11: no file makes this kind; DebugToolbar is the waiting profile/debug/ui menu's, over its own
// DebugViewModel, whose scaffold names ScreenScaffold, ProfileComposable, DebugSettingsContent,
// createBanner, MenuItem2, DebugEntry held nowhere; the build's DebugFragment shows its DebugScreen)
            9 -> {
                val fragment = capturedValue as DebugFragment
                val composer6 = p1 as Composer
                val flag6int = p2 as Int
                if (composer6.shouldExecute(flag6int and 1, (flag6int and 3) != 2)) {
                    DebugScreenKt.DebugToolbar(
                        StringResources.stringResource(
                            if (fragment.requireActivity() is MainActivity) R.string.profile_back_navigation_title else R.string.top_title_profile_overview,
                            composer6
                        ),
                        fragment.getSpanCount(),
                        composer6,
                        0x0
                    )
                } else {
                    composer6.skipToGroupEnd()
                }
                return Unit
            }

// UiCallback.invoke, kind 10
            10 -> {
                val fragment = capturedValue as MemoryFragment
                // p1 picks the row of grid and p2 the position inside that row.
                val column = p1 as Int
                val index = p2 as Int
                val state = (fragment.viewModel.value as MemoryViewModel).state
                // The inner bound comes from the first row, so every row is taken to be as long as
                // the first. With an empty grid, first() throws NoSuchElementException even though
                // outerList is already false.
                val outerList: Boolean =
                    if (column < state.grid.size) column >= 0 else false
                val innerList: Boolean =
                    if (index < (state.grid.first() as List<*>).size) index >= 0 else false
                if (outerList && innerList) {
                    val item2 = (state.grid[column] as List<MemoryItem>).get(index)
                    // Ignore taps while the previous turn is still shown and on already matched cards
                    if (Math.abs(state.lastFlipTime - state.currentTime) < 650L) return Unit
                    if (item2.complete || item2.visible) return Unit
                    // The card is replaced with a copy rather than changed in place, so the grid
                    // holds a new object at this index.
                    val flippedItem = item2.copy(
                        visible = !item2.visible
                    )
                    (state.grid[column] as MutableList<MemoryItem>).set(index, flippedItem)
                    // flipCount is raised before isTurnComplete is checked, so the check sees this
                    // flip.
                    state.flipCount++
                    if (state.isTurnComplete()) {
                        // The time is stamped only once a turn is complete, which starts the 650
                        // ms lock.
                        state.lastFlipTime = state.currentTime
                    }
                    // One event is emitted per accepted tap. Blocked or out-of-range taps emit
                    // nothing.
                    state.emit(if (state.isFinished) GameFinished else GameUpdated)
                    return Unit
                }
                return Unit
            }

// UiCallback.invoke, kind 11
            11 -> {
                val items = capturedValue as ArrayList<Any?>
                val contentComplete = p1 as Boolean
                val pdfContentPrefetched = p2 as Boolean
                var list: ArrayList<Any?>? = null
                // Returns null unless the items are eligible and the content is complete or the
                // PDF is prefetched. Otherwise it returns the eligible items mapped one by one, in
                // the same order.
                if (HomepageItemProcessor.isEligible(items) && (contentComplete || pdfContentPrefetched)) {
                    val eligibleItems = HomepageItemProcessor.eligibleItems(items)
                    // Presized to the eligible count, since exactly one mapped entry is added per
                    // item.
                    val list2 = ArrayList<Any?>(eligibleItems.size)
                    for (item3 in eligibleItems as ArrayList<ClaimSummary>) {
                        list2.add(DiscoverMapperKt.mapItem(item3))
                    }
                    list = list2
                }
                return list
            }

// Kinds 12 and 13: PuzzleOverview is app/puzzle/ui/ThemeComposables' renderPuzzleContent (its view
// model puzzleoverview.ConstraintsListener), in as @Composable source, which the fragment's own
// lambda calls; a call with a Composer cannot reach it.
// UiCallback.invoke, kind 12
            12 -> {
                val fragment = capturedValue as PuzzleOverviewFragment
                val composer7 = p1 as Composer
                val flag7int = p2 as Int
                if (composer7.shouldExecute(flag7int and 1, (flag7int and 3) != 2)) {
                    ThemeComposables.PuzzleOverview(
                        fragment.overviewViewModel.value as PuzzleOverviewViewModel,
                        composer7,
                        0x0
                    )
                } else {
                    composer7.skipToGroupEnd()
                }
                return Unit
            }

// UiCallback.invoke, kind 13
            13 -> {
                val viewModel = capturedValue as PuzzleOverviewViewModel
                val composer8 = p1 as Composer
                p2 as Int
                ThemeComposables.PuzzleOverview(viewModel, composer8, androidx.compose.runtime.updateChangedFlags(1))
                return Unit
            }

// UiCallback.invoke, kind 19
            19 -> {
                val textFieldState = capturedValue as TextFieldState
                val composer14 = p1 as Composer
                val flag14int = p2 as Int
                if (composer14.shouldExecute(flag14int and 1, (flag14int and 3) != 2)) {
                    val arrangement = Arrangement2.top
                    ToolbarComposables.TopBar(
                        textFieldState,
                        StringResources.stringResource(
                            R.string.profile_select_avatar_title,
                            composer14
                        ),
                        StringResources.resolve(composer14, Modifier.empty),
                        null,
                        null,
                        arrangement,
                        composer14,
                        0x30000,
                        0x18
                    )
                } else {
                    composer14.skipToGroupEnd()
                }
                return Unit
            }

// UiCallback.invoke, kind 23
            23 -> {
                val roundingAnimation = capturedValue as Animatable2
                val composer16 = p1 as Composer
                p2 as Int
                roundingAnimation.Render(androidx.compose.runtime.updateChangedFlags(1), composer16)
                return Unit
            }

// UiCallback.invoke, kind 24
            24 -> {
                val fragment = capturedValue as ComicOverviewFragment
                val composer17 = p1 as Composer
                val flag17int = p2 as Int
                if (composer17.shouldExecute(flag17int and 1, (flag17int and 3) != 2)) {
                    ComicDetailScreens.ComicOverview(
                        fragment.viewModel.value as ComicOverviewViewModel,
                        composer17,
                        0x0
                    )
                } else {
                    composer17.skipToGroupEnd()
                }
                return Unit
            }

// UiCallback.invoke, kind 25
            25 -> {
                val viewModel3 = capturedValue as ComicOverviewViewModel
                val composer18 = p1 as Composer
                p2 as Int
                ComicDetailScreens.ComicOverview(viewModel3, composer18, androidx.compose.runtime.updateChangedFlags(1))
                return Unit
            }

// UiCallback.invoke, kind 26
            26 -> {
                val viewModel4 = capturedValue as ProfileViewModel
                val composer19 = p1 as Composer
                p2 as Int
                ProfileScreenComposables.ProfileScreen(
                    viewModel4,
                    composer19,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
                return Unit
            }

// UiCallback.invoke, kind else
            else -> {
                val it = capturedValue as DuckEvbevanView
                // p1 is not used. Only the animation flag matters here.
                val isInAnimation = p2 as Boolean
                if (!isInAnimation) {
                    val textOptionsAdapter = it.adapter
                    val duckEvbevanViewBinding = it.bindings
                    val option = textOptionsAdapter.data
                        .options.get(duckEvbevanViewBinding.pager.currentItemIndex) as TextOption
                    if (option.isCorrect) {
                        duckEvbevanViewBinding.pager.currentItemIndex
                    }
                }
                val duckEvbevanViewBinding2 = it.bindings

                val previous = duckEvbevanViewBinding2.previous
                val pager = duckEvbevanViewBinding2.pager
                // 4 is View.INVISIBLE and 0 is View.VISIBLE, so the hidden button keeps its layout
                // space. Previous is hidden on the first page and next on the last. With a single
                // page, both are hidden.
                previous.setVisibility(
                    if (pager.currentItemIndex == 0) 4 else 0
                )
                val innerButton = duckEvbevanViewBinding2.next
                innerButton.setVisibility(
                    if (pager.currentItemIndex != it.adapter.itemCount() - 1) 0 else 4
                )
                return Unit
            }
