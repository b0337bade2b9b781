package app.system

// WindowHelper (src/main/java/app/system/WindowHelper.kt): the members that name classes the build
// does not hold (androidx.core's window-insets controllers and listener wrappers under other names:
// views.WindowInsetsController*, app.database3.LoginScreenUtils, app.session.InsetsListenerWrapper,
// views.ViewPropertyHolder, compat.SessionInfoUtils, app.dispatch2.SessionHelper,
// app.analytics2.TaggedHolder, app.ui.FocusUtils), moved here unchanged so that the rest of the
// object could come in. Imports, beside WindowHelper.kt's and android.view.WindowInsets:
import app.database3.LoginScreenUtils
import compat.SessionInfoUtils
import app.dispatch2.SessionHelper
import app.session.InsetsListenerWrapper
import app.analytics2.TaggedHolder
import app.ui.FocusUtils
import views.ViewInsetsHelper
import views.ViewPropertyHolder
import views.WindowInsetsControllerApi26
import views.WindowInsetsControllerApi30
import views.WindowInsetsControllerApi35
import views.WindowInsetsControllerBase

// WindowHelper members:
    @JvmStatic
    fun addOnWindowInsetsChangedListener(window: Window, listener: (Boolean) -> Unit) {
        val decorView = window.decorView
        val insetsListenerWrapper = InsetsListenerWrapper(4, listener)
        // value unused
        val viewMap = ViewPropertyHolder.viewMap
        ViewInsetsHelper.setOnApplyWindowInsetsListener(decorView, insetsListenerWrapper)
    }

    @JvmStatic
    fun enableEdgeToEdge(window: Window) {
        SessionInfoUtils.setLightStatusBars(window, false)
        // Adds the translucent navigation, translucent status and fullscreen window flags.
        window.addFlags(1 shl 27)
        window.addFlags(67108864)
        window.addFlags(1024)
        if (Build.VERSION.SDK_INT >= 30) {
            val decorView = window.decorView
            val taggedHolder = TaggedHolder(decorView)
            val windowInsetsControllerBase: LoginScreenUtils = if (Build.VERSION.SDK_INT >= 35) {
                WindowInsetsControllerApi35(window, taggedHolder)
            } else if (Build.VERSION.SDK_INT >= 30) {
                WindowInsetsControllerApi30(window, taggedHolder)
            } else if (Build.VERSION.SDK_INT >= 26) {
                WindowInsetsControllerApi26(window, taggedHolder)
            } else {
                WindowInsetsControllerBase(window, taggedHolder)
            }
            // The controller is used only for reset and release here and is not kept.
            windowInsetsControllerBase.reset()
            windowInsetsControllerBase.release()
        } else {
            // Below API 30 the decor view flags are set directly: 4358 is 0x1106, combining
            // immersive sticky, layout stable, fullscreen and hide navigation.
            window.decorView.systemUiVisibility = 4358
        }
        if (Build.VERSION.SDK_INT >= 28) {
            // Mode 1 lets content extend into the short-edge cutout area; this attribute exists
            // only from API 28.
            SessionHelper.setCutoutMode(window.attributes, 1)
        }
    }

    @JvmStatic
    fun onWindowInsetsChanged(window: Window, view: View, insets: WindowInsets) {
        val statusBarsVisible = insets.isVisible(1)
        val navigationBarsVisible = insets.isVisible(2)
        // Type 1 is status bars and type 2 is navigation bars. If both are hidden nothing is
        // scheduled. Every change with a visible bar posts another delayed runnable.
        if (statusBarsVisible || navigationBarsVisible) {
            val mainHandler = FocusUtils.createMainHandler()
            mainHandler.postDelayed(WindowRunnable(window, 0), 500L)
        }
    }
