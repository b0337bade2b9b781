package app.system

import android.content.Context
import android.graphics.Insets
import android.os.Build
import android.os.Vibrator
import android.view.DisplayCutout
import android.view.View
import android.view.Window
import android.view.WindowInsets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.WindowInsetsCompat
import android.view.accessibility.AccessibilityNodeInfo
import nl.garnolin.donaldduck.util.mainHandler

object WindowHelper {
    /**
     * Held nowhere in the first commit; written from its caller (HeaderConfigurationDialogFragment,
     * whose sheet pads its bottom by it): [listener] gets the system bars' insets of [window] each
     * time they are applied.
     */
    @JvmStatic
    fun setInsetsListener(window: Window, listener: (androidx.core.graphics.Insets) -> Unit) {
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
            listener(insets.getInsets(WindowInsetsCompat.Type.systemBars()))
            ViewCompat.onApplyWindowInsets(view, insets)
        }
    }

    /**
     * Held nowhere in the first commit; written from its caller (FilteringDialogFragment, whose
     * sheet pads its bottom by it): as [setInsetsListener].
     */
    @JvmStatic
    fun setWindowInsetsListener(window: Window, listener: (androidx.core.graphics.Insets) -> Unit) =
        setInsetsListener(window, listener)

    @JvmStatic
    fun enableEdgeToEdge(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Adds the translucent navigation, translucent status and fullscreen window flags.
        window.addFlags(1 shl 27)
        window.addFlags(67108864)
        window.addFlags(1024)
        if (Build.VERSION.SDK_INT >= 30) {
            val decorView = window.decorView
            val windowInsetsControllerBase = WindowInsetsControllerCompat(window, decorView)
            // The controller hides the bars and lets a swipe show them for a while; it is not kept.
            windowInsetsControllerBase.hide(WindowInsetsCompat.Type.systemBars())
            windowInsetsControllerBase.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            // Below API 30 the decor view flags are set directly: 4358 is 0x1106, combining
            // immersive sticky, layout stable, fullscreen and hide navigation.
            window.decorView.systemUiVisibility = 4358
        }
        if (Build.VERSION.SDK_INT >= 28) {
            // Mode 1 lets content extend into the short-edge cutout area; this attribute exists
            // only from API 28.
            window.attributes.layoutInDisplayCutoutMode = 1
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
            val mainHandler = mainHandler()
            mainHandler.postDelayed(WindowRunnable(window, 0), 500L)
        }
    }
}
