/*
 * Draws a top-to-bottom gradient from the surface color to transparent at 75% alpha, and ties a
 * loading job to the window lifecycle. startLoading launches a job on the injected IO dispatcher
 * only when none exists and the view is visible. It also records startPending so that
 * onAttachedToWindow can start the job again. Detaching calls stopAndRelease, which cancels the
 * job and animator and clears the shared generated colors. In monochrome mode no job is launched,
 * and a posted step clears loadJob instead.
 */
package nl.garnolin.donaldduck.presentation.background

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import coroutine.launchLoad
import dagger.hilt.android.AndroidEntryPoint
import di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import nl.garnolin.donaldduck.presentation.R
import app.ui.resolveAttributeColor
import colors.GeneratedColorsHolder

@AndroidEntryPoint
class DuckTintedGradientView(context: Context, attrs: AttributeSet?) : BaseGradientView(context, attrs) {

    // The colors to choose from
    @Inject
    lateinit var generatedColors: GeneratedColorsHolder

    @Inject
    @IoDispatcher
    lateinit var ioDispatcher: CoroutineDispatcher

    // current loading job, cancelled when detached from the window
    private var loadJob: Job? = null

    // running animation, if any
    private var animator: ValueAnimator? = null

    /**
     * Set once loading was requested, so that loading starts again
     * when the view is attached to a window again
     */
    private var startPending = false

    /**
     * Read by startLoading and buildBackground. The background is built in init while this is
     * still false, so changing it later alters the gradient only if buildBackground is called
     * again.
     */
    var monochrome = false

    init {
        alpha = 0.75f

        background = buildBackground()
    }

    fun startLoading() {
        // An existing job blocks a second start. A view that is not visible does not start at all,
        // so for example GONE leaves startPending false.
        if (loadJob == null) {
            if (visibility == View.VISIBLE) {
                startPending = true

                if (monochrome) {
                    // Monochrome launches nothing, and loadJob is cleared later on the UI thread's
                    // message queue.
                    post {
                        loadJob = null
                    }
                } else {
                    loadJob = load(ioDispatcher)
                }
            }
        }
    }

    /**
     * Stop any running jobs/animations and release resources
     */
    fun stopAndRelease() {
        loadJob?.cancel()
        loadJob = null
        // Releases the shared color holder under this view's key.
        generatedColors.clear("DuckTintedGradientView")
        // Listeners are removed before cancel so that cancelling does not call them back.
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    fun buildBackground(): GradientDrawable {
        // Monochrome uses a fixed dark surface color, and otherwise the theme's colorSurface is
        // used. Both fade to 0, which is fully transparent.
        val colors = if (monochrome) intArrayOf(context.getColor(R.color.color_surface_dark), 0) else intArrayOf(context.resolveAttributeColor(R.attr.colorSurface), 0)
        return GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes only loading that was requested before a detach. stopAndRelease has cleared
        // loadJob, so the null check in startLoading passes.
        if (startPending) {
            startLoading()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAndRelease()
    }

    override fun setVisibility(visibility: Int) {
        // Becoming visible restores 0.75 alpha, undoing any other alpha set while hidden.
        if (visibility == View.VISIBLE) {
            // restore the default alpha
            alpha = 0.75f
        }
        super.setVisibility(visibility)
    }

    /**
     * Starts the work through launchLoad on the given dispatcher and returns its Job, so
     * stopAndRelease can cancel it.
     */
    private fun load(ioDispatcher: CoroutineDispatcher) =
        launchLoad(ioDispatcher) {
        }
}
