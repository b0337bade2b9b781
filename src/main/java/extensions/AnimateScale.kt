package extensions

import android.view.View
import android.view.ViewPropertyAnimator
import app.ui.animateScaleWithEndAction

/** The name the views call app.ui's scale animation by, as an extension of the view. */
fun View.animateScale(duration: Long, from: Float, to: Float, bounce: Boolean = false, endAction: () -> Unit = {}): ViewPropertyAnimator =
    animateScaleWithEndAction(this, duration, from, to, bounce, endAction)
