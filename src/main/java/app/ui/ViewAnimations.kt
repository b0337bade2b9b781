package app.ui

import android.view.View
import android.view.ViewPropertyAnimator

/**
 * animateScaleWithEndAction as compiled calls with default arguments make it (Java callers name it
 * on app.ui.ViewAnimationsKt): [mask] bit 8 leaves bounce off, bit 16 the end action empty.
 */
fun animateScaleWithDefaults(view: View, duration: Long, from: Float, to: Float, endAction: (() -> Unit)?, mask: Int): ViewPropertyAnimator =
    animateScaleWithEndAction(view, duration, from, to, endAction = endAction?.takeIf { mask and 16 == 0 } ?: {})
