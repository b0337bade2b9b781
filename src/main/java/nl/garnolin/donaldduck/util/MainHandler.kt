package nl.garnolin.donaldduck.util

import android.os.Handler
import android.os.Looper

/**
 * A handler on the main looper (LoginFragment removes its callbacks from it). app.ui.mainHandler
 * (app/ui/FocusUtils.kt) is the same function.
 */
fun mainHandler(): Handler = Handler(Looper.getMainLooper())
