package app.cookies

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dimens.screenPadding

/**
 * Used by its caller (the cookie information screen's
 * title slot): the settings title as the toolbar title, the cookies title under it in the accent
 * colour (the file's toolbarTitleContent and accentTextContent).
 */
@Composable
internal fun Title(settingsTitle: String, cookiesTitle: String) {
    Column {
        toolbarTitleContent(settingsTitle)()
        Column(Modifier.padding(horizontal = screenPadding())) {
            accentTextContent(cookiesTitle)()
        }
    }
}
