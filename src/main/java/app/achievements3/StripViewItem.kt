package app.achievements3

import nl.garnolin.donaldduck.presentation.R
import ui.text.DebugValue
import ui.text.StringResource

// Named without an import (so in this package): the achievements' toolbar text that
// AchievementsViewModel starts its state with, the main page's title.
object StripViewItem {
    val defaultToolbar: DebugValue = StringResource(R.string.achievement_main_page_title)
}
