package nl.garnolin.donaldduck.util

import android.os.Handler
import android.os.Looper

/**
 * A handler on the main looper (LoginFragment removes its callbacks from it). The first commit
 * holds the same function as app.ui.mainHandler (app/ui/FocusUtils.kt, waiting), written alike.
 */
fun mainHandler(): Handler = Handler(Looper.getMainLooper())
