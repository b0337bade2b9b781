/*
 * Animates a View in three ways: it scales it from one factor to another, and it reveals or hides
 * it with a circular clip. animateScaleWithEndAction sets the start scale, then runs a
 * ViewPropertyAnimator with an overshoot or accelerate-decelerate curve and calls the end action
 * when done. circularRevealFromCenter works out a center point and radius from the view's size and
 * passes them to circularReveal, which runs a fixed 200 ms reveal. The JvmName fixes the class
 * name Java callers use for these top-level functions.
 */
@file:JvmName("ViewAnimationsKt")

package app.ui

import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import animation.AnimationHandle
import kotlin.math.max
import app.puzzle.PuzzleAnimatorListener

lateinit var instance: AnimationHandle

fun animateScaleWithEndAction(
    view: View,
    targetWidth: Long,
    from: Float,
    to: Float,
    bounce: Boolean = false,
    endAction: () -> Unit = {}
): ViewPropertyAnimator {
    // Setting the start scale first means the animation always begins at from, even if the view
    // was left at another scale.
    view.scaleX = from
    view.scaleY = from
    // targetWidth is passed to setDuration, so it is the duration in milliseconds.
    return view.animate()
        .scaleX(to)
        .scaleY(to)
        .setInterpolator(if (bounce) OvershootInterpolator() else AccelerateDecelerateInterpolator())
        .setDuration(targetWidth)
        .withEndAction { endAction() }
        .also { it.start() }
}

/**
 * newWidth and startLeft are passed as the reveal's center x and y, and startTop as the full
 * radius. When reversed is true the radius shrinks from startTop to 0 (hide); otherwise it grows
 * from 0 to startTop.
 */
fun circularReveal(view: View, reversed: Boolean, newWidth: Int, startLeft: Int, startTop: Float, endActionCallback: () -> Unit) {
    val maxRadius = startTop
    val startRadius = if (reversed) maxRadius else 0f
    val endRadius = if (reversed) 0f else maxRadius
    // The platform's createCircularReveal throws on a detached view, so this returns first; in
    // that case endActionCallback is never called.
    if (!view.isAttachedToWindow) return
    ViewAnimationUtils.createCircularReveal(view, newWidth, startLeft, startRadius, endRadius).apply {
        duration = 200
        interpolator = AccelerateDecelerateInterpolator()
        addListener(PuzzleAnimatorListener(this, endActionCallback, 2))
        start()
    }
}

fun circularRevealFromCenter(view: View, endActionCallback: () -> Unit) {
    // For a view measured at 300×200 the center is (150, 100) and the radius is 150. The center
    // uses the measured size, while the radius uses the laid-out width and height.
    circularReveal(view, reversed = false, view.measuredWidth / 2, view.measuredHeight / 2, max(view.width, view.height) / 2f, endActionCallback)
}

/**
 * animateScaleWithEndAction as compiled calls with default arguments make it (Java callers name it
 * on app.ui.ViewAnimationsKt): [mask] bit 8 leaves bounce off, bit 16 the end action empty.
 */
fun animateScaleWithDefaults(view: View, duration: Long, from: Float, to: Float, endAction: (() -> Unit)?, mask: Int): ViewPropertyAnimator =
    animateScaleWithEndAction(view, duration, from, to, endAction = endAction?.takeIf { mask and 16 == 0 } ?: {})
