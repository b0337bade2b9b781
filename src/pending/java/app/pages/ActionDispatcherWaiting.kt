package app.pages

// ActionDispatcher: kinds moved aside unchanged so that the rest of the class (kind 6, the force-update
// screen's store button; kind 21) comes into the build. Each goes back into the class's when as soon as
// what it names is in the build; until then the class answers them with AssertionError, as an unknown kind.
// The first commit's imports of ActionDispatcher.kt:
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Movie
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.viewModelScope
import app.activity.ComponentActivityBase
import app.chain.CarouselSession
import app.chain.ComposeModifierChain
import app.ui.player.ThemeDefaults
import app.collections.ListUtils
import app.compose.UiState
import app.content.ReaderViewModel
import app.decode.DecodeResult
import app.decode.StreamDecoder
import app.drawing.DrawingNode
import app.edition.ui.EditionsOverviewViewModel
import app.forceupdate.ForceUpdateViewModel
import app.gif.AnimatedDrawable
import app.gif.DecodeRequest
import app.gif.GifOptions
import app.gif.PixelOpacity
import app.gif.callbacks.AnimationCallbacks
import app.image.ImageUtils
import app.layout.LayoutCallback
import app.lifecycle.EventBus
import app.list.ListItem
import app.maze.DuckMazeController
import overlay.fragments.OverlayBottomSheetFragment
import bottomsheet.ExpandedSheet
import app.overlay.type.FullScreenOverlay
import app.player.StateMapper
import app.player.StateSource
import app.puzzle.PuzzleConstants
import app.puzzle.PuzzlePieceView
import app.request.ImageOptions
import app.requests.SourceRequest
import app.auth2.AsyncChannel
import app.sheet.AuthFailure
import app.sheet.AuthFailureHandler
import app.sheet.Placeable
import app.ui2.FloatStateWrapper
import app.sizing.SizeDefaults
import app.source.ContentSourceHolder
import androidx.compose.ui.unit.Dp
import app.tasks.EntryFilter
import app.tasks.Launch
import app.tasks.Launch2
import ui.text.StringResource
import app.theme.MathUtils
import app.ui.ThemeColors
import app.toggle.ToggleState
import app.tracking.PageType
import analytics2.Screen
import app.ui.memory.MemoryPieceView
import app.util3.DrawableUtils
import app.decode.FileResource
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.data.common.coil.CoilInitializer
import nl.garnolin.donaldduck.presentation.background.DuckTintedBottomNavigationView
import nl.garnolin.donaldduck.presentation.privovan.benefits.PrivoVanBenefitsActivity
import nl.garnolin.donaldduck.presentation.puzzle.suducku.SuduckuFragment
import nl.garnolin.donaldduck.style.R
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayActivity
import presentation.OverviewViewModel
import presentation.suducku.SuduckuTask
import ui.graphics.ColorSpace
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.invalidateSemantics

// ActionDispatcher kind 1
            1 -> {
                StreamDecoder.runDecode(target as StreamDecoder)
            }

// ActionDispatcher kind 2
            // This is the kind built by the secondary constructor.
            2 -> {
                (target as ContentSourceHolder).contentSource = null
                Unit
            }

// ActionDispatcher kind 3
            // The avatars are listed in this fixed order, not in numeric order, so code that
            // indexes the list depends on it.
            3 -> {
                (target as DuckMazeController).binding.let { m ->
                    ListUtils.listOf(
                        arrayOf(
                            m.avatar5, m.avatar3, m.avatar4, m.avatar9, m.avatar1, m.avatar2, m.avatar8, m.avatar6, m.avatar7
                        )
                    )
                }
            }

// ActionDispatcher kind 4
            4 -> {
                val b = target as LayoutCallback
                b.invoke()
                Unit
            }

// ActionDispatcher kind 5
            5 -> {
                (target as DuckTintedBottomNavigationView).let { view ->
                    val a = ThemeColors.resolveColor(view.context, R.attr.colorBottomNavigationItemSelected)
                    // The alpha passed is the one read from the resolved color itself.
                    DrawableUtils.colorWithAlpha(a, Color.alpha(a))
                }
            }

// ActionDispatcher kind 7
            // Resets a memory piece: both faces are hidden and the scale returns to 1.
            7 -> {
                (target as MemoryPieceView).apply {
                    binding.back.alpha = 0f
                    binding.front.alpha = 0f
                    scaleX = 1f
                    scaleY = 1f
                }.let { Unit }
            }

// ActionDispatcher kind 8
            8 -> {
                StateMapper.map((target as StateSource).current()) as UiState
            }

// ActionDispatcher kind 9
            9 -> {
                (target as ComposeModifierChain).modifier().then(ThemeDefaults.DEFAULT)
            }

// ActionDispatcher kind 10
            // Filters the entries and invalidates the scope only while a current entry exists.
            // Otherwise nothing happens.
            10 -> {
                (target as CarouselSession).let { b ->
                    if (null != b.current) {
                        mo.r_2.X0(b.entries, EntryFilter(23))
                        b.scope?.invalidate()
                    }
                    Unit
                }
            }

// ActionDispatcher kind 11
            // Tracks the screen as a section, with the edition title appended to the base path.
            11 -> {
                (target as EditionsOverviewViewModel).let { o ->
                    o.tracker.track(
                        Screen(
                            o.pageNames.basePath() + " / weekbladen overzicht / " + o.editionTitle(),
                            PageType.SECTION,
                            null
                        )
                    )
                    Unit
                }
            }

// ActionDispatcher kind 12
            12 -> {
                (target as OverviewViewModel).let { c ->
                    c.tracker.track(
                        Screen(
                            c.pageNames.basePath() + " / weekbladen overzicht",
                            PageType.SECTION,
                            null
                        )
                    )
                    Unit
                }
            }

// ActionDispatcher kind 13
            // Any running job is cancelled before the new one is stored, so at most one task stays
            // referenced.
            13 -> {
                (target as SuduckuFragment).let { fragment ->
                    fragment.viewModel.let { r ->
                        r.job?.cancel(null)
                        r.job =
                            r.viewModelScope.launch(
                                r.dispatcher,
                                block = SuduckuTask(r, null, 1)
                            )
                    }
                    Unit
                }
            }

// ActionDispatcher kind 14
            // Fails when decoding yields no movie or a non-positive width or height.
            14 -> {
                (target as DecodeRequest).let { h ->
                    val s = h.source
                    val l = h.options
                    val movie = FileResource.open(s, true).use { source ->
                        Movie.decodeStream(source.source().inputStream())
                    }
                    if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                        throw IllegalStateException("Failed to decode GIF.")
                    }
                    // RGB_565 is used only for opaque movies when it is allowed. A hardware config
                    // is swapped for ARGB_8888, because hardware bitmaps cannot be drawn into.
                    // Otherwise the requested config is used.
                    AnimatedDrawable(
                        movie,
                        if (movie.isOpaque && (ImageUtils.getExtra(l, ImageOptions.ALLOW_RGB565) as Boolean)) {
                            Bitmap.Config.RGB_565
                        } else if (ColorSpace.isHardware(ImageOptions.bitmapConfig(l))) {
                            Bitmap.Config.ARGB_8888
                        } else {
                            ImageUtils.getExtra(l, ImageOptions.BITMAP_CONFIG) as Bitmap.Config
                        },
                        l.scale
                    ).apply {
                        val a = (ImageUtils.getExtra(l, GifOptions.REPEAT_COUNT) as Number).toInt()
                        // -1 is accepted along with zero and positive counts. Anything lower
                        // throws IllegalArgumentException.
                        require(a >= -1) { "Invalid repeatCount: $a" }
                        repeatCount = a
                        val onStart = ImageUtils.getExtra(l, GifOptions.ON_START) as (() -> Any?)?
                        val onEnd = ImageUtils.getExtra(l, GifOptions.ON_END) as (() -> Any?)?
                        if (onStart != null || onEnd != null) {
                            // Callbacks are registered only when at least one of start or end is
                            // given.
                            callbacks.add(AnimationCallbacks(onStart, onEnd))
                        }
                        if (ImageUtils.getExtra(l, GifOptions.TRANSFORMATION) != null) {
                            throw ClassCastException()
                        }
                        transformation = null
                        pixelOpacity = PixelOpacity.UNCHANGED
                        transformationPending = false
                        invalidateSelf()
                    }.let { drawable ->
                        DecodeResult(
                            ImageUtils.asImage(drawable),
                            false
                        )
                    }
                }
            }

// ActionDispatcher kind 15
            15 -> {
                (target as EventBus).let { a ->
                    ToggleState(a.settings.enabled.value as Boolean)
                }
            }

// ActionDispatcher kind 16
            16 -> {
                (target as PuzzlePieceView).apply {
                    id = PuzzleConstants.PIECE_ID
                    refresh()
                    alpha = 1f
                }.let { Unit }
            }

// ActionDispatcher kind 17
            17 -> {
                (target as ComponentActivityBase).reportFullyDrawn()
                Unit
            }

// ActionDispatcher kind 18
            18 -> {
                (target as ListItem).hashCode()
            }

// ActionDispatcher kind 19
            19 -> {
                (target as DrawingNode).invalidateDraw()
                Unit
            }

// ActionDispatcher kind 20
            // The started flag makes both launches run once per view model. The benefits job is
            // cancelled and replaced.
            20 -> {
                (target as PrivoVanBenefitsActivity).let { activity ->
                    activity.viewModel.apply {
                        if (!started) {
                            started = true
                            viewModelScope.launch(block = Launch(this, null, 5))
                            benefitsJob?.cancel(null)
                            benefitsJob =
                                viewModelScope.launch(
                                    dispatcher,
                                    block = Launch2(this, null, 17)
                                )
                        }
                    }
                    Unit
                }
            }

// ActionDispatcher kind 22
            22 -> {
                (target as ReaderViewModel).let { viewModel ->
                    viewModel.pager.state.currentPage()
                }
            }

// ActionDispatcher kind 23
            23 -> {
                (target as androidx.compose.material3.a_2).let {
                    it.H.invoke()
                    Unit
                }
            }

// ActionDispatcher kind 24
            // Interpolates linearly by the fraction: 0 gives START, 1 gives END, and 0.5 gives the
            // midpoint.
            24 -> {
                (target as FloatStateWrapper).let { v ->
                    Dp(
                        MathUtils.lerp(
                            SizeDefaults.START,
                            SizeDefaults.END,
                            v.fraction()
                        )
                    )
                }
            }

// ActionDispatcher kind 25
            25 -> {
                (target as Placeable).let { p -> p.content }
            }

// ActionDispatcher kind 26
            // The callback runs only while locked is false.
            26 -> {
                (target as AsyncChannel).let { n ->
                    if (false == n.locked.value as Boolean) {
                        n.callback?.invoke()
                    }
                    Unit
                }
            }

// ActionDispatcher kind 27
            27 -> {
                (target as AuthFailure as AuthFailureHandler).resolve()
                true
            }

// ActionDispatcher kind 28
            // The overlay type picks the fragment. An expanded sheet wraps the target class in a
            // bottom sheet, while full screen instantiates the class directly.
            28 -> {
                (target as AmaliaOverlayActivity).let { activity ->
                    val cls = activity.fragmentClass
                    val bundle = activity.fragmentArgs
                    val sheet = activity.overlayType
                    when (sheet) {
                        is ExpandedSheet -> {
                            val draggable = sheet.isDraggable
                            OverlayBottomSheetFragment().apply {
                                // The target class, its arguments and the drag flag are passed
                                // under these keys.
                                arguments = bundleOf(
                                    "FRAGMENT_CLASS" to cls,
                                    "FRAGMENT_ARGS" to bundle,
                                    "IS_DRAGGABLE" to draggable
                                )
                            }
                        }

                        FullScreenOverlay -> {
                            // The default factory needs a public no-argument constructor on the
                            // named class. The activity's class loader resolves it.
                            FragmentFactory().instantiate(
                                activity.classLoader,
                                cls.name
                            ).apply {
                                arguments = bundle
                            }
                        }
                    }
                }
            }

// ActionDispatcher kind else
            else -> {
                (target as OverlayBottomSheetFragment).let { e ->
                    e.sheetController.update()
                    // The controller is updated first, so the state returned reflects that update.
                    e.sheetController.state
                }
            }

// ActionDispatcher's secondary constructor (builds kind 2)
    /**
     * The source request is ignored. This builds kind 2, which clears the holder's content source.
     */
    constructor(
        target: ContentSourceHolder,
        ignored: SourceRequest
    ) : this(2, target)
