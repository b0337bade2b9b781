/*
 * Supplies the cookie information text as a StateFlow holding pairs of title and paragraph
 * resources, which the screen collects and lists in order. The map is built once per view model
 * instance and is never reassigned within this class.
 */
package app.cookies

import androidx.lifecycle.ViewModel
import analytics2.AnalyticsTracker
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.flow.MutableStateFlow
import nl.garnolin.donaldduck.presentation.R
import ui.text.StringResource

/**
 * mapOf keeps insertion order and toImmutableMap keeps it too, which is what the list's key order
 * relies on; if two titles were equal keys, the later paragraph would replace the earlier one, so
 * each title must be distinct.
 */
@HiltViewModel
class CookieSettingsViewModel @Inject constructor(
    private val tracker: AnalyticsTracker
) : ViewModel() {

    // Section titles mapped to their paragraphs, in display order
    val cookieSections = MutableStateFlow(
        mapOf(
            StringResource(R.string.cookies_title1) to StringResource(R.string.cookies_paragraph1),
            StringResource(R.string.cookies_title2) to StringResource(R.string.cookies_paragraph2),
            StringResource(R.string.cookies_title3) to StringResource(R.string.cookies_paragraph3),
            StringResource(R.string.cookies_subtitle3_1) to StringResource(R.string.cookies_paragraph3_1),
            StringResource(R.string.cookies_subtitle3_2) to StringResource(R.string.cookies_paragraph3_2),
            StringResource(R.string.cookies_title4) to StringResource(R.string.cookies_paragraph4),
            StringResource(R.string.cookies_title5) to StringResource(R.string.cookies_paragraph5),
            StringResource(R.string.cookies_title6) to StringResource(R.string.cookies_paragraph6),
            StringResource(R.string.cookies_title7) to StringResource(R.string.cookies_paragraph7),
        ).toImmutableMap()
    )

    /**
     * Passed down to PopScreenLayout as onStart; its body is empty, so calling it changes no
     * state.
     */
    fun onStart() {}
}
