package app.ui.memory

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.FlipAnimatorInitializer
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import nl.garnolin.donaldduck.style.R
import viewbinding.ShapeableImagePairBinding

/**
 * View which contains two [ShapeableImageView]s.
 */
@SuppressLint("ViewConstructor", "ClickableViewAccessibility")
internal class MemoryPieceView(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Animations which flip the covers in and out.
     */
    private val flipInAnimation: AnimatorSet by lazy(FlipAnimatorInitializer(context, 1))
    /**
     * Both animator sets are built on first use, not when the view is created.
     */
    private val flipOutAnimation: AnimatorSet by lazy(FlipAnimatorInitializer(context, 2))

    /**
     * Safely flips the cover.
     * Will stop the current animation and start the new one.
     *
     * @param forward
     *      Flip front to back (TRUE) or flip back to front (FALSE)
     */
    fun flip(forward: Boolean) {

        // Cancel stops an animation partway, so both alphas are reset to keep a view from staying
        // half faded.
        if (flipOutAnimation.isRunning || flipInAnimation.isRunning) {
            flipOutAnimation.cancel()
            flipInAnimation.cancel()

            binding.secondaryImage.alpha = 1f
            binding.primaryImage.alpha = 1f
        }

        // Forward flips the primary image out and the secondary in; backward swaps the roles.
        val secondView: View
        val topView: View
        if (forward) {
            secondView = binding.secondaryImage
            topView = binding.primaryImage
        } else {
            secondView = binding.primaryImage
            topView = binding.secondaryImage
        }

        // Camera distance is scaled by screen density so the flip's perspective looks the same on
        // every screen, e.g. density 2 gives 16000.
        val scale = context.resources.displayMetrics.density
        val cameraDist: Float = 8000 * scale
        topView.cameraDistance = cameraDist
        secondView.cameraDistance = cameraDist

        // Targets must be set before start, since each flip may swap which view each animation
        // drives.
        flipOutAnimation.setTarget(topView)
        flipInAnimation.setTarget(secondView)
        flipOutAnimation.start()
        flipInAnimation.start()
    }

    /**
     * Binding of the back and front cover images.
     */
    internal val binding: ShapeableImagePairBinding

    /**
     * binding is assigned here, so flip() must not run before construction finishes.
     */
    init {
        // Inflated without attaching, then added explicitly as the only child.
        val view = LayoutInflater.from(context).inflate(R.layout.memory_piece, this, false)
        addView(view)
        // id follows the lookup in progress, so the exception names the view that was missing.
        var id = R.id.backcover
        val backcover = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
        val frontcover = if (backcover != null) {
            id = R.id.frontcover
            ViewBindings.findChildViewById<ShapeableImageView>(view, id)
        } else {
            null
        }
        if (backcover == null || frontcover == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        // The root of the layout is a ConstraintLayout
        view as ConstraintLayout
        binding = ShapeableImagePairBinding(backcover, frontcover)
    }
}
