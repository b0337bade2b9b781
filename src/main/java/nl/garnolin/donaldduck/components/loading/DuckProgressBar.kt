/*
 * Shows a looping loader by crossfading two stacked ImageViews through
 * LoadingResources.BACKGROUND_IMAGES. playFrame gives one view the current image and the other the
 * next image, then animates them against each other. The AnimationEndListener hands control to an
 * ImageCrossfadeAction when that animation ends. Visibility and window attachment drive the cycle:
 * becoming visible starts frame 0 when no animation is active, while hiding or detaching calls
 * stopAnimation. animatorSet is the shared state that tells these paths whether a cycle is already
 * running.
 */
package nl.garnolin.donaldduck.components.loading

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import app.animation4.AnimationEndListener
import app.animation4.ImageCrossfadeAction
import app.animation4.LoadingResources
import app.animation4.ProgressDelayedUpdate
import app.animation4.ProgressVisibilityTask
import android.provider.Settings
import nl.garnolin.donaldduck.style.R
import ui.progress.ProgressUpdateListener
import viewbinding.ImagePairBinding

public class DuckProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    @JvmField
    public var wasAttached: Boolean = false
    @JvmField
    public var isLooping: Boolean = false
    @JvmField
    public var isRunning: Boolean = false
    private var animatorSet: AnimatorSet? = null
    private var animatorListener: AnimationEndListener? = null
    @JvmField
    public var lastFrameTime: Long = -1L

    private val binding: ImagePairBinding
    @JvmField
    val stopRunnable: ProgressVisibilityTask
    @JvmField
    val startRunnable: ProgressVisibilityTask

    init {
        val inflater = LayoutInflater.from(context)
        // The layout is inflated unattached and then added, so root is the inflated layout's own
        // top view and the lookups search inside it.
        val root = inflater.inflate(
            R.layout.duck_progress_bar,
            this,
            false
        ).also { addView(it) }
        // progress_bar is looked up only so a layout without it fails construction; the view
        // itself is not kept.
        androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.progress_bar) as ContentLoadingProgressBar?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.progress_bar))

        val primaryImage = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.progress_icon_bar) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.progress_icon_bar))
        val secondaryImage = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.progress_icon_bar_alt) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.progress_icon_bar_alt))
        binding = ImagePairBinding(primaryImage, secondaryImage)
        // Both tasks are removed from this view's message queue in stopAnimation, so a pending run
        // of either is dropped when the animation stops.
        stopRunnable = ProgressVisibilityTask(this, 0)
        startRunnable = ProgressVisibilityTask(this, 1)
    }

    public fun playFrame(index: Int) {
        val context = context
        // Only a single static frame is shown while the system's animations are off (animator
        // duration scale 0)
        if (Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) == 0f) {
            binding.primaryImage.setImageResource(LoadingResources.BACKGROUND_IMAGE)
            binding.primaryImage.scaleX = 1.0f
            binding.primaryImage.scaleY = 1.0f
            binding.primaryImage.alpha = 1.0f
            binding.secondaryImage.scaleX = 0.0f
            binding.secondaryImage.scaleY = 0.0f
            binding.secondaryImage.alpha = 0.0f
            return
        }

        // Guarantees index + 1 is a valid frame. For example, with four images, indexes 0, 1 and 2
        // animate and index 3 returns at once.
        if (index >= LoadingResources.BACKGROUND_IMAGES.size - 1) {
            return
        }

        // The two views swap roles on each step. Index 0 fades in secondaryImage over
        // primaryImage, and index 1 fades primaryImage back in over secondaryImage.
        val animatedFrameIndex = index % 2
        val foregroundView = if (animatedFrameIndex == 0) binding.secondaryImage else binding.primaryImage
        val backgroundView = if (animatedFrameIndex == 0) binding.primaryImage else binding.secondaryImage
        val backgroundImageResId = LoadingResources.BACKGROUND_IMAGES[index]
        val foregroundImageResId = if (LoadingResources.BACKGROUND_IMAGES.size > index + 1) LoadingResources.BACKGROUND_IMAGES[index + 1] else null
        val nextFrame = ImageCrossfadeAction(this, backgroundView, foregroundView, index)
        // Reset before the delayed start, so during the 5000 ms wait the background is fully shown
        // and the foreground is hidden.
        backgroundView.scaleX = 1.0f
        backgroundView.scaleY = 1.0f
        backgroundView.alpha = 1.0f
        foregroundView.scaleX = 0.0f
        foregroundView.scaleY = 0.0f
        foregroundView.alpha = 0.0f
        backgroundView.setImageResource(backgroundImageResId)
        if (foregroundImageResId != null) {
            foregroundView.setImageResource(foregroundImageResId)
        }
        val endListener = AnimationEndListener(nextFrame)
        // Kept so stopAnimation can drop the reference along with the set.
        animatorListener = endListener
        AnimatorSet().apply {
            duration = 125L
            interpolator = OvershootInterpolator()
            startDelay = 5000L
            addListener(endListener)
            // Each ValueAnimator feeds one view through its own ProgressUpdateListener: the
            // background runs from 1 to 0 and the foreground from 0 to 1 over the same 125 ms.
            playTogether(
                ValueAnimator.ofFloat(1.0f, 0.0f).apply {
                    addUpdateListener(ProgressUpdateListener(backgroundView, 1))
                },
                ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                    addUpdateListener(ProgressUpdateListener(foregroundView, 1))
                }
            )
            // Stored before start so setVisibility sees an active set and does not begin a second
            // chain, and so stopAnimation can cancel it.
            animatorSet = this

            start()
        }
    }

    public fun postStart() {
        // Posting defers the ProgressDelayedUpdate until the UI thread's queue reaches it, instead
        // of running it inside the caller.
        this.post(ProgressDelayedUpdate(this, 1))
    }

    public fun postStop() {
        this.post(ProgressDelayedUpdate(this, 0))
    }

    public fun stopAnimation() {
        // Listeners are removed before cancel because cancelling an AnimatorSet also reports
        // onAnimationEnd, which would otherwise trigger the next frame.
        removeCallbacks(stopRunnable)
        removeCallbacks(startRunnable)
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatorListener = null
        animatorSet = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clears any leftover tasks or animation before restarting synchronously through
        // startRunnable, but only when the view is visible.
        stopAnimation()
        if (visibility == View.VISIBLE) {
            startRunnable.run()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            // When system animations are off, playFrame shows the static frame and leaves
            // animatorSet null, so every later VISIBLE call shows that frame again.
            if (animatorSet == null) {
                playFrame(index = 0)
            }
        } else {
            stopAnimation()
        }
    }

    public companion object {

        public const val DEFAULT_STATE: Int = 0
    }
}
