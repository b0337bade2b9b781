package app.system

import android.content.Context
import android.graphics.Insets
import android.os.Build
import android.os.Vibrator
import android.view.DisplayCutout
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import android.view.accessibility.AccessibilityNodeInfo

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
}
