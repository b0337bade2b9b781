package app.system

import android.content.Context
import android.graphics.Insets
import android.os.Build
import android.os.Vibrator
import android.view.DisplayCutout
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.accessibility.AccessibilityNodeInfo
import app.database3.LoginScreenUtils
import compat.SessionInfoUtils
import app.dispatch2.SessionHelper
import app.session.InsetsListenerWrapper
import app.analytics2.TaggedHolder
import app.ui.FocusUtils
import views.ViewPropertyHolder
import views.WindowInsetsControllerApi26
import views.WindowInsetsControllerApi30
import views.WindowInsetsControllerApi35
import views.WindowInsetsControllerBase

object WindowHelper {
    @JvmStatic
    fun addOnWindowInsetsChangedListener(window: Window, listener: (Boolean) -> Unit) {
        val decorView = window.decorView
        val insetsListenerWrapper = InsetsListenerWrapper(4, listener)
        // value unused
        val viewMap = ViewPropertyHolder.viewMap
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(decorView, insetsListenerWrapper)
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
    fun setFitsSystemWindowsEnabled(window: Window, enabled: Boolean) {
        val decorView = window.decorView
        val systemUiVisibility = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (enabled) {
            // -257 is the complement of 256, so only that bit is cleared and every other
            // visibility flag is kept.
            systemUiVisibility and -257
        } else {
            systemUiVisibility or 256
        }
        window.setDecorFitsSystemWindows(enabled)
    }

    @JvmStatic
    fun supportsVibrationPrimitives(context: Context): Boolean {
        // The version check short-circuits, so the vibrator service is not queried below API 31.
        // All three primitives must be supported; one missing gives false.
        return Build.VERSION.SDK_INT >= 31 && context.getSystemService(Vibrator::class.java)!!.areAllPrimitivesSupported(1, 7, 2)
    }

    @JvmStatic
    fun getWaterfallInsets(cutout: DisplayCutout): Insets {
        return cutout.waterfallInsets
    }

    @JvmStatic
    fun setContentCaptureImportant(view: View) {
        view.importantForContentCapture = 1
    }

    @JvmStatic
    fun setStateDescription(accessibilityNodeInfo: AccessibilityNodeInfo, stateDescription: CharSequence?) {
        accessibilityNodeInfo.stateDescription = stateDescription
    }

    @JvmStatic
    fun getStateDescription(accessibilityNodeInfo: AccessibilityNodeInfo): CharSequence? {
        return accessibilityNodeInfo.stateDescription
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
}
