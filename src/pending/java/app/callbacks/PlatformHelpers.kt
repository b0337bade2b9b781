package app.callbacks

import android.app.Activity
import android.app.Service
import android.content.ClipData
import android.content.res.Configuration
import android.icu.text.DecimalFormatSymbols
import android.os.Build
import android.os.LocaleList
import android.text.style.LocaleSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.streams.CharSequenceStreams
import `j$`.util.stream.IntStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.locale.b_2
import ui.locale.c_2
import app.text3.e_2
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaAudioPlayerService

object PlatformHelpers {

    fun codePoints(sequence: CharSequence): IntStream = CharSequenceStreams.codePoints(sequence)

    fun chars(sequence: CharSequence): IntStream = CharSequenceStreams.chars(sequence)

    fun startDragWithMetadata(view: View, metadata: String) {
        val clipData = ClipData.newPlainText("index", metadata)
        val dragShadow = View.DragShadowBuilder(view)
        if (Build.VERSION.SDK_INT >= 24) {
            view.startDragAndDrop(clipData, dragShadow, view, 0)
        } else {
            view.startDrag(clipData, dragShadow, view, 0)
        }
    }

    fun getDefaultLanguageTag(): String? {
        val list = LocaleList.getAdjustedDefault()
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
        return lifecycleOwner?.let { it.lifecycleScope.launch(context, block = block) }
    }

    @Suppress("UNCHECKED_CAST")
    fun toLocaleSpan(localeList: c_2): LocaleSpan {
        val platformLocales = (localeList.E as List<b_2>).map { it.a }.toTypedArray()
        return LocaleSpan(LocaleList(*platformLocales))
    }

    @Suppress("UNCHECKED_CAST")
    fun setHintLocales(editorInfo: EditorInfo, localeList: c_2) {
        if (localeList == c_2.G) {
            // Clear hint locales
            editorInfo.hintLocales = null
        } else {
            val platformLocales = (localeList.E as List<b_2>).map { it.a }.toTypedArray()
            editorInfo.hintLocales = LocaleList(*platformLocales)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun setTextLocales(view: e_2, localeList: c_2) {
        val platformLocales = (localeList.E as List<b_2>).map { it.a }.toTypedArray()
        view.setTextLocales(LocaleList(*platformLocales))
    }

    fun stopForeground(
        service: AmaliaAudioPlayerService,
        removeNotification: Boolean
    ) {
        service.stopForeground(if (removeNotification) Service.STOP_FOREGROUND_REMOVE else Service.STOP_FOREGROUND_DETACH)
    }

}
