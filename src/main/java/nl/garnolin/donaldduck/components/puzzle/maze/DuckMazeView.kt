/*
 * Shows a zoomable maze image with an overlay on top that holds the player's avatar and a
 * direction controller, and animates the avatar over the maze. showMaze loads the maze and avatar
 * images and places both overlay items. moveAvatar walks the avatar one step at a time, moving the
 * overlay avatar and zooming the image together. jumpAvatar hands the images to a chain of action
 * objects that shrink the avatar, turn the maze and grow the avatar back. A shared counter lets a
 * later walk or jump discard a show whose avatar is still loading, and both moves need showMaze's
 * overlay in place before they animate.
 */
package nl.garnolin.donaldduck.components.puzzle.maze

import android.content.Context
import kotlin.math.roundToInt
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.GestureDetector
import android.view.MotionEvent
import app.gesture.SwipeDirection
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.BaseInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.toBitmap
import extensions.animateScale
import app.ui.animateTo
import app.ui.getMatchViewHeight
import app.ui.getMatchViewWidth
import images.ImageDefaults
import images.ViewImageTarget
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import app.maze.DuckMazeController
import app.maze2.MazeDestination
import app.maze.MazeFlagAction
import mazeanimation.MazeHideAction
import app.maze.MazeBitmapJob
import app.maze.MazeOverlayAction
import app.maze.MazeRedrawAction
import app.maze.MazeRevealAction
import app.maze.MazeRotateAction
import nl.garnolin.donaldduck.components.reading.utilities.DuckOverlayView
import nl.garnolin.donaldduck.components.reading.utilities.DuckTouchImageView
import nl.garnolin.donaldduck.style.R
import app.canvas.BitmapResource
import app.canvas.DuckOverlay
import app.canvas.DuckOverlayRect
import app.canvas.DuckRect
import overlay.NoAnimation
import app.canvas.Size
import nl.garnolin.donaldduck.domain.info.Direction
import utils.convertToBitmap
import utils.isLdpi

class DuckMazeView constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0, 0) {

    /**
     * They take the view and the shared flags as arguments, so they hold no state of their own.
     */
    companion object {
        /** Read (and unused) by the maze's step callbacks. */
        const val ZERO = 0

        /**
         * Starts a jump: the avatar shown at the first step shrinks from full size to nothing over
         * 375 ms and then hands over to the rotate action. One MazeRedrawAction is built first and
         * is the end action of both the overlay action and the rotate action. mapAreaDrawn is a
         * new rect spanning the last step's corners. If addAvatarView gives no view, nothing runs,
         * not even the overlay action.
         */
        @JvmStatic
        fun showAvatarAtEnd(steps: ArrayList<DuckRect>,
                            duckMazeView: DuckMazeView,
                            bitmap: Bitmap,
                            mazeViewAnimatedToZero: Ref.BooleanRef,
                            doneAnimateTiles: Ref.BooleanRef,
                            haveRemovedges: Ref.BooleanRef,
                            addedFinalDrawables: Ref.BooleanRef,
                            directions: List<Direction>,
                            alreadyTakenSteps: ArrayList<Triple<DuckRect, Bitmap, Size>>,
                            finalBitmap: Bitmap) {
            val lastStep = steps.last()
            val mapAreaDrawn = DuckRect(lastStep.topLeft, lastStep.bottomRight)
            // This is the same zoom that animateAvatarStep uses. For example, maxZoom 5.4 gives
            // 2.0, which times 1.3 is 2.6, or 2.2 on ldpi.
            val fab: Float = duckMazeView.scaleForDensity(duckMazeView.mazeView.maxZoom / 2.7f)
            val endAction = MazeRedrawAction(finalBitmap, alreadyTakenSteps, steps, directions, mazeViewAnimatedToZero, doneAnimateTiles, haveRemovedges, addedFinalDrawables, duckMazeView, lastStep, mapAreaDrawn)

            val overlayView = duckMazeView.overlayView
            val badgeSize = duckMazeView.avatarSize
            val startX = steps.first().centerX
            val startY = steps.first().centerY
            val startAction: () -> Unit = MazeOverlayAction(duckMazeView, directions, mapAreaDrawn, bitmap, alreadyTakenSteps, haveRemovedges, endAction)
            val rotateAction = MazeRotateAction(duckMazeView, lastStep, fab, mazeViewAnimatedToZero, endAction, doneAnimateTiles)

            // Shrink the avatar away from the first step
            overlayView.removeBitmapView()
            val avatarView: AppCompatImageView? = overlayView.addAvatarView(startX, startY, badgeSize)
            if (avatarView != null) {
                // Scale is set to 1 explicitly so that the shrink starts from full size.
                avatarView.scaleX = 1f
                avatarView.scaleY = 1f
                avatarView.setImageBitmap(bitmap)
                // The overlay action runs at once, before the shrink animation starts, not after
                // it.
                startAction()
                // Any avatar animation still running is cancelled before the new one is stored, so
                // avatarAnimator keeps only one animator.
                overlayView.avatarAnimator?.cancel()
                overlayView.avatarAnimator = avatarView.animateScale(375L, 1f, 0f, false, rotateAction)
            }
        }

        /**
         * Ends a jump. Calls made before mazeViewAnimatedToZero, doneAnimateTiles and
         * haveRemovedges are all true do nothing. Setting addedFinalDrawables first makes every
         * later call do nothing, so the end avatar is added at most once.
         */
        @JvmStatic
        fun hideAvatarAtStart(bitmap: Bitmap,
                              alreadyTakenSteps: ArrayList<Triple<DuckRect, Bitmap, Size>>,
                              steps: ArrayList<DuckRect>,
                              directions: List<Direction>,
                              mazeViewAnimatedToZero: Ref.BooleanRef,
                              doneAnimateTiles: Ref.BooleanRef,
                              haveRemovedges: Ref.BooleanRef,
                              addedFinalDrawables: Ref.BooleanRef,
                              duckMazeView: DuckMazeView,
                              endPositionRect: DuckRect,
                              mapAreaDrawn: DuckRect) {
            val overlayView = duckMazeView.overlayView
            if (mazeViewAnimatedToZero.element && doneAnimateTiles.element && haveRemovedges.element && !addedFinalDrawables.element) {
                addedFinalDrawables.element = true

                overlayView.setForegroundVisibleAndNotify(duckMazeView.mazeView)

                val badgeSize = duckMazeView.avatarSize
                val x = endPositionRect.centerX
                val y = endPositionRect.centerY
                val hideAction = MazeHideAction(duckMazeView, directions, mapAreaDrawn, bitmap, alreadyTakenSteps, steps)

                // Grow the final avatar in at the last step
                overlayView.removeBitmapView()
                val avatarView: AppCompatImageView? = overlayView.addAvatarView(x, y, badgeSize)
                if (avatarView != null) {
                    // The avatar starts from scale 0 at the last step's centre and grows to 1 over
                    // 375 ms, running MazeHideAction afterwards.
                    avatarView.scaleX = 0f
                    avatarView.scaleY = 0f
                    avatarView.setImageBitmap(bitmap)
                    overlayView.avatarAnimator?.cancel()
                    overlayView.avatarAnimator = avatarView.animateScale(375L, 0f, 1f, true, hideAction)
                }
            }
        }

        /**
         * Gives a step's animation time in ms: 65 plus up to 25 more in proportion to how far the
         * step's centre lies from the previous one, with the distance capped at 0.05 in the rects'
         * own units. For example, a gap of 0.025 gives 0.025 × 25 / 0.05 = 12.5, truncated to 12,
         * so 77; any gap of 0.05 or more gives 90. The list holds step rects despite its name, and
         * stepIndex must lie inside it.
         */
        @JvmStatic
        fun calculateStepDelay(stepIndex: Int, directions: ArrayList<DuckRect>): Long {
            if (stepIndex == 0) { // First step uses the base delay
                return 65
            }
            val currentDirection = directions[stepIndex]
            val previousDirection = directions[stepIndex - 1]
            // Takes the larger of the horizontal and vertical gaps, so a diagonal step counts as
            // its longer axis.
            val maxDistance = max(abs(previousDirection.centerX - currentDirection.centerX), abs(previousDirection.centerY - currentDirection.centerY))
            return (min(.05f, maxDistance) * 25L / .05f).toLong() + 65
        }
    }

    /**
     * Invoked here with the last step's rect when a move or jump cannot animate (no overlay yet,
     * or its image fails); its return value is ignored.
     */
    var onDestinationListener: ((Any?) -> Any)? = null
    /**
     * Receives the SwipeDirection of each fling that dispatchTouchEvent sees.
     */
    var onNavigationListener: ((Any?) -> Any)? = null
    /**
     * Runs on a click of either the maze image or the overlay foreground.
     */
    var onClickListener: (() -> Unit)? = null
    var pendingDestination: MazeDestination? = null
    var startPosition: Triple<*, *, *>? = null
    var endPosition: Triple<*, *, *>? = null

    val mazeView: DuckTouchImageView
    val overlayView: DuckOverlayView

    /**
     * Binds the two children from the inflated layout, throwing with the missing id's resource
     * name if either is absent. This block must stay before the second init, which uses both
     * views.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.duck_maze, this)
        mazeView = ViewBindings.findChildViewById(this, R.id.maze_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.maze_view)))
        overlayView = ViewBindings.findChildViewById(this, R.id.overlay_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.overlay_view)))
    }

    private val avatarSizeResource: Int = R.dimen.maze_avatar_size
    private val controllerSizeResource: Int = R.dimen.maze_controller_view_size
    /**
     * Lazy, so the resource is read on first use; getDimension gives pixels, and toInt drops the
     * fraction.
     */
    private val avatarSize: Int by lazy { context.resources.getDimension(avatarSizeResource).toInt() }
    private val controllerSize: Int by lazy { context.resources.getDimension(controllerSizeResource).toInt() }

    init {
        // Touches on the overlay background go to the zoomable maze image
        overlayView.backgroundViewOnTouchListener = { event -> mazeView.onTouchEvent(event) }

        overlayView.maxOverlaySize = 614.4f

        mazeView.setOnClickListener { onClickListener?.invoke() }
        // The foreground listener ignores its two arguments and returns true after running
        // onClickListener.
        overlayView.foregroundViewOnClickListener = { _, _ -> onClickListener?.invoke(); true }
    }

    /**
     * Does not call super, so children get touches only through overlayView; the maze image
     * receives them through the overlay's background listener set in init. Returns true if either
     * the overlay or the detector took the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A swipe over the board is told to the navigation listener (the maze screen takes swipes:
        // MazeFragmentHandler).
        val swiped = swipeDetector.onTouchEvent(ev)
        return overlayView.dispatchTouchEvent(ev) || swiped
    }

    private val swipeDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on down makes dispatchTouchEvent return true for every ACTION_DOWN, so
        // this view keeps receiving the rest of the gesture.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            onNavigationListener?.invoke(SwipeDirection.of(velocityX, velocityY))
            return true
        }
    })

    /**
     * Scales a zoom for screen density: ×1.1 on ldpi screens and ×1.3 otherwise.
     */
    private fun scaleForDensity(baseValue: Float): Float {
        val multiplier: Float = when {
            context.isLdpi -> 1.1f
            else -> 1.3f
        }
        return baseValue * multiplier
    }

    /**
     * Builds one overlay rect at position, with the bitmap keyed by name and sized by the avatar
     * dimension resource id, shown without animation.
     */
    fun createAvatarItem(name: String, position: DuckRect, currentItem: Bitmap): DuckOverlay {
        return DuckOverlay(
            listOf(DuckOverlayRect(position, BitmapResource(name, currentItem), Size(avatarSizeResource))),
            NoAnimation
        )
    }

    /**
     * Draws a DuckMazeController showing directions into a square bitmap controllerSize pixels
     * wide and places it over destination. The bitmap is keyed by the direction list's text, so
     * equal lists share a key. destination must not be null, or `!!` throws.
     */
    fun createControllerItem(directions: List<Direction>, destination: DuckRect?): DuckOverlay {
        val mazeController = DuckMazeController(context).apply {
            showDirections(directions)
        }
        val bitmap = mazeController.convertToBitmap(controllerSize, controllerSize)
        val bitmapResource = BitmapResource(directions.toString(), bitmap)
        val overlayRect = DuckOverlayRect(destination!!, bitmapResource, Size(controllerSizeResource))
        return DuckOverlay(listOf(overlayRect), NoAnimation)
    }

    /**
     * Animates one step of a walk: the overlay avatar moves to the step's centre while the maze
     * image zooms to the same point, and both animations start here together. Each ends in a
     * MazeFlagAction built around its own flag (index 0 for the avatar, 1 for the zoom) and the
     * same MazeRevealAction. That MazeRevealAction also gets the three flags, the step list, index
     * and scale. index must lie within localDotOffsets.
     */
    fun animateAvatarStep(index: Int,
                                  avatarDrawableName: String,
                                  avatarDrawable: Bitmap,
                                  scale: Float,
                                  localDotOffsets: ArrayList<DuckRect>,
                                  localDirectionsV: List<Direction>) {
        // On the first step, the overlay gets 65 ms and a second time of 245 ms, and the zoom gets
        // 245 ms. On later steps, both take calculateStepDelay and the overlay's second time is 0.
        val isFirstMovement: Boolean = (index == 0)
        val lastMovement: Boolean = (index == localDotOffsets.size - 1)

        val currentPosition = localDotOffsets[index]
        val touchView = mazeView
        // Every step uses this same zoom target, the value showAvatarAtEnd also uses.
        val zoom = scaleForDensity(touchView.maxZoom / 2.7f)

        val avatarZoomedIn = Ref.BooleanRef()
        val zoomedIntoImageView = Ref.BooleanRef()
        val stepFinished = Ref.BooleanRef()
        val zoomInAction = MazeRevealAction(
            avatarZoomedIn,
            zoomedIntoImageView,
            stepFinished,
            this,
            isFirstMovement,
            lastMovement,
            avatarDrawableName,
            localDotOffsets,
            avatarDrawable,
            localDirectionsV,
            index,
            scale
        )

        // The avatar accelerates on the first step, decelerates on the last and moves linearly in
        // between; with a single step, the first-step case wins.
        val interpolator: BaseInterpolator = if (isFirstMovement) AccelerateInterpolator() else if (lastMovement) DecelerateInterpolator() else LinearInterpolator()

        // Animate the avatar to this step
        overlayView.animateFromPoint(
            currentPosition.centerX,
            currentPosition.centerY,
            avatarDrawable,
            avatarSize,
            false,
            interpolator,
            calculateStepDelay(index, localDotOffsets),
            if (isFirstMovement) 245L else 0L,
            zoom,
            MazeFlagAction(avatarZoomedIn, zoomInAction, 0)
        )

        // Zoom the maze image to this step
        touchView.animateTo(
            zoom,
            currentPosition.centerX,
            currentPosition.centerY,
            if (!isFirstMovement) calculateStepDelay(index, localDotOffsets) else 245L,
            MazeFlagAction(zoomedIntoImageView, zoomInAction, 1)
        )
    }

    private fun showMessageDialog(destinationName: String, addTileToControllerProgressView: (Bitmap?) -> Unit, onClickAction: () -> Unit) {
        val view: View = overlayView
        val imageLoader = view.context.imageLoader
        val request = ImageRequest.Builder(view.context)
            .data(destinationName)
            .target(ViewImageTarget(view))
            .size(ImageDefaults.mazeOverlay)
            .listener(
                onError = { _, _ -> onClickAction() },
                onSuccess = { _, result -> addTileToControllerProgressView(result.image.toBitmap()) },
            )
            .build()
        imageLoader.enqueue(request)
    }

    // The board jobs call these, and the maze screen shows each state of the game with them.

    /** Counts the board's shows and walks: a show still loading when the next starts is dropped. */
    private var shown = 0

    /** Loads the image at [url] as a bitmap: [onLoaded] gets it, or [onError] runs. */
    fun loadBitmap(url: String, onLoaded: (Bitmap) -> Any, onError: () -> Unit) {
        // No target is set, so the image reaches only the listeners; the value onLoaded returns is
        // ignored.
        val request = ImageRequest.Builder(context)
            .data(url)
            .listener(
                onError = { _, _ -> onError() },
                onSuccess = { _, result -> onLoaded(result.image.toBitmap()) },
            )
            .build()
        context.imageLoader.enqueue(request)
    }

    /**
     * Shows the maze image at [mazeUrl] with the avatar at [avatarUrl] standing in [position] and
     * the controller showing the ways out ([directions]).
     */
    fun showMaze(mazeUrl: String, avatarUrl: String, position: DuckRect, directions: List<Direction>) {
        // Each call takes a new show number. A later showMaze, moveAvatar or jumpAvatar changes
        // shown, and the avatar callback below then drops this show.
        val show = ++shown
        loadBitmap(mazeUrl, { maze ->
            if (mazeView.drawable == null) mazeView.setImageBitmap(maze)
            // The avatar loads only after the maze image; if either load fails, nothing is shown.
            loadBitmap(avatarUrl, { avatar ->
                // A walk started meanwhile shows the avatar itself.
                if (show != shown) return@loadBitmap Unit
                // Clears any bitmap view left on the overlay before both items are shown at the
                // maze image's matched size, rounded to whole pixels.
                overlayView.removeBitmapView()
                overlayView.showBothOverlays(
                    mazeView.getMatchViewWidth().roundToInt(),
                    mazeView.getMatchViewHeight().roundToInt(),
                    createAvatarItem(avatarUrl, position, avatar),
                    createControllerItem(directions, position),
                    null,
                    true,
                )
            }, {})
        }, {})
    }

    /**
     * Walks the avatar at [avatarUrl] along [steps], the maze zooming along; at the last step the
     * controller shows [directions] and [onDestinationListener] is told the step it stands in.
     */
    fun moveAvatar(avatarUrl: String, steps: ArrayList<DuckRect>, directions: List<Direction>) {
        // Bumps the show number so that an avatar still loading for showMaze is dropped.
        shown++
        overlayView.removeBitmapView()
        // Before the overlay first shows (the maze image still loading) there is nothing to walk
        // on: the avatar stands at the end at once, as when its image fails.
        if (overlayView.backgroundBaseOffset <= 0f) {
            // steps must not be empty, or last() throws.
            onDestinationListener?.invoke(steps.last())
            return
        }
        // The walk starts at step 0 with the maze's current zoom as scale; if the avatar fails to
        // load, the listener is told the last step at once.
        loadBitmap(avatarUrl, { avatar ->
            animateAvatarStep(0, avatarUrl, avatar, mazeView.currentZoom, steps, directions)
        }, { onDestinationListener?.invoke(steps.last()) })
    }

    /**
     * Takes the avatar from the first of [steps] (shown with the image at [fromUrl]) straight to the
     * last (with the image at [toUrl]): it shrinks away, the maze turns to the last step and it
     * grows back there; then as [moveAvatar] ends.
     */
    fun jumpAvatar(fromUrl: String, toUrl: String, steps: ArrayList<DuckRect>, directions: List<Direction>) {
        // Unlike moveAvatar, this method does not remove the bitmap view; showAvatarAtEnd removes
        // it once the first image has loaded.
        shown++
        // As in moveAvatar: without an overlay shown, or the first image, the avatar stands there at once.
        if (overlayView.backgroundBaseOffset <= 0f) {
            onDestinationListener?.invoke(steps.last())
            return
        }
        // Each jump gets four fresh flags and an empty list of taken steps, the same kinds of
        // state that showAvatarAtEnd and hideAvatarAtStart share.
        loadBitmap(fromUrl, MazeBitmapJob(this, toUrl, steps, Ref.BooleanRef(), Ref.BooleanRef(), Ref.BooleanRef(), Ref.BooleanRef(), directions, ArrayList<Triple<DuckRect, Bitmap, Size>>()), {
            onDestinationListener?.invoke(steps.last())
        })
    }
}
