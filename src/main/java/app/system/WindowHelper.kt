package app.system

import android.content.Context
import android.graphics.Insets
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.DisplayCutout
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.WindowInsets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.WindowInsetsCompat
import android.view.accessibility.AccessibilityNodeInfo
import nl.garnolin.donaldduck.util.mainHandler

object WindowHelper {
    /**
     * Used by HeaderConfigurationDialogFragment, whose sheet pads its bottom by it: [listener] gets
     * the system bars' insets of [window] each time they are applied.
     */
    @JvmStatic
    fun setInsetsListener(window: Window, listener: (androidx.core.graphics.Insets) -> Unit) {
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
            listener(insets.getInsets(WindowInsetsCompat.Type.systemBars()))
            ViewCompat.onApplyWindowInsets(view, insets)
        }
    }

    /**
     * Used by FilteringDialogFragment, whose sheet pads its bottom by it: as [setInsetsListener].
     */
    @JvmStatic
    fun setWindowInsetsListener(window: Window, listener: (androidx.core.graphics.Insets) -> Unit) =
        setInsetsListener(window, listener)

    @JvmStatic
    fun enableEdgeToEdge(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val decorView = window.decorView
            val windowInsetsControllerBase = WindowInsetsControllerCompat(window, decorView)
            // The controller hides the bars and lets a swipe show them for a while; it is not kept.
            windowInsetsControllerBase.hide(WindowInsetsCompat.Type.systemBars())
            windowInsetsControllerBase.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            // Below API 30 the decor view flags are set directly.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Content extends into the short-edge cutout area; this attribute exists only from
            // API 28.
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }

    @JvmStatic
    fun setFitsSystemWindowsEnabled(window: Window, enabled: Boolean) {
        val decorView = window.decorView
        val systemUiVisibility = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (enabled) {
            // Only the layout-stable bit is cleared; every other visibility flag is kept.
            systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_STABLE.inv()
        } else {
            systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        window.setDecorFitsSystemWindows(enabled)
    }

    @JvmStatic
    fun supportsVibrationPrimitives(context: Context): Boolean {
        // The version check short-circuits, so the vibrator service is not queried below API 31.
        // All three primitives must be supported; one missing gives false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && context.getSystemService(Vibrator::class.java)!!.areAllPrimitivesSupported(
            VibrationEffect.Composition.PRIMITIVE_CLICK,
            VibrationEffect.Composition.PRIMITIVE_TICK,
            VibrationEffect.Composition.PRIMITIVE_THUD
        )
    }

    @JvmStatic
    fun getWaterfallInsets(cutout: DisplayCutout): Insets {
        return cutout.waterfallInsets
    }

    @JvmStatic
    fun setContentCaptureImportant(view: View) {
        view.importantForContentCapture = View.IMPORTANT_FOR_CONTENT_CAPTURE_YES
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
        val statusBarsVisible = insets.isVisible(WindowInsets.Type.statusBars())
        val navigationBarsVisible = insets.isVisible(WindowInsets.Type.navigationBars())
        // If both are hidden nothing is scheduled. Every change with a visible bar posts another delayed runnable.
        if (statusBarsVisible || navigationBarsVisible) {
            val mainHandler = mainHandler()
            mainHandler.postDelayed(WindowRunnable(window, 0), 500L)
        }
    }
}
