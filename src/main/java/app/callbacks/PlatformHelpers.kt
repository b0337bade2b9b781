/*
 * Wraps Android platform calls in one stateless object. It can start a drag carrying a plain-text
 * clip, read the first preferred language tag, get decimal symbols for a locale, read a
 * configuration's locales, report multi-window mode, and launch a coroutine tied to a view's
 * lifecycle. The members share no state, so callers may use them in any order.
 */
package app.callbacks

import android.app.Activity
import android.content.ClipData
import android.content.res.Configuration
import android.icu.text.DecimalFormatSymbols
import android.os.Build
import android.os.LocaleList
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The members whose names the build lacks (j$ streams, shortened locale and text view names) and
 * stopForeground (over the internal audio service) wait in src/pending/java/app/callbacks/PlatformHelpersWaiting.kt.
 */
object PlatformHelpers {

    fun startDragWithMetadata(view: View, metadata: String) {
        // The metadata becomes the clip's single plain-text item under the label "index", which a
        // drop handler can read back.
        val clipData = ClipData.newPlainText("index", metadata)
        val dragShadow = View.DragShadowBuilder(view)
        // On API 24 and up the call is startDragAndDrop; older versions fall back to startDrag
        // with the same arguments. The view is passed as local state and the flags are 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.startDragAndDrop(clipData, dragShadow, view, 0)
        } else {
            view.startDrag(clipData, dragShadow, view, 0)
        }
    }

    fun getDefaultLanguageTag(): String? {
        val list = LocaleList.getAdjustedDefault()
        // getAdjustedDefault returns the user's locales in order of preference, so the first
        // locale wins, for example "en-US". An empty list gives null instead of failing on get(0).
        return if (list.size() > 0) list.get(0).toLanguageTag() else null
    }

    fun getDecimalSymbols(locale: Locale): DecimalFormatSymbols =
        DecimalFormatSymbols.getInstance(locale)

    fun getLocales(configuration: Configuration): LocaleList = configuration.locales

    fun isInMultiWindow(activity: Activity): Boolean = activity.isInMultiWindowMode

    fun launchInLifecycle(
        view: View,
        context: CoroutineDispatcher,
        block: suspend CoroutineScope.() -> Unit,
    ): Job? {
        val lifecycleOwner = view.findViewTreeLifecycleOwner()
        // Gives null when no lifecycle owner is attached to the view tree, and then nothing is
        // launched. Otherwise lifecycleScope cancels the job once the owner is destroyed.
        return lifecycleOwner?.let { it.lifecycleScope.launch(context, block = block) }
    }

}
