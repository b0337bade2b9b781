// PlatformHelpers (app/callbacks/PlatformHelpers.kt): its members that name classes held nowhere
// (`app.streams.CharSequenceStreams`, desugared `j$.util.stream.IntStream`, the shortened locale
// names `ui.locale.b_2`, `c_2` and text view `app.text3.e_2`), moved aside unchanged; nothing in the
// build calls them; and stopForeground, a public member over the audio SDK's internal
// AmaliaAudioPlayerService (which no file calls).
//
// The file's imports:
//
import android.text.style.LocaleSpan
import android.view.inputmethod.EditorInfo
import app.streams.CharSequenceStreams
import `j$`.util.stream.IntStream
import ui.locale.b_2
import ui.locale.c_2
import app.text3.e_2
import android.app.Service
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaAudioPlayerService

// object PlatformHelpers {

    fun codePoints(sequence: CharSequence): IntStream = CharSequenceStreams.codePoints(sequence)

    fun chars(sequence: CharSequence): IntStream = CharSequenceStreams.chars(sequence)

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
// }
