package app.profile.appearance

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.device.isTablet
import app.modifier.sectionTitleStyle
import app.preference.preferenceItem
import app.profile3.TitleState
import app.profile3.UiState
import app.profile3.BackgroundSettingsItem
import app.text.Text
import app.typography.headingTextStyle
import app.util3.Divider

/**
 * Renders the entry at a given index of items. Every click is forwarded to onItemClick, and
 * enableAction only affects toggle rows.
 */
class AppearanceItemRenderer(private val items: List<UiState>, private val context: Context, private val onItemClick: (item: UiState) -> Unit, private val enableAction: Boolean) {

    @Composable
    operator fun invoke(self: LazyItemScope, index: Int) {

        // Index must lie within items, or the list lookup throws IndexOutOfBoundsException.
        val item = items[index]
        // Captured before the when so the divider decision below depends only on the item type.
        val isTitle = item is TitleState

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {


            // Types not matched below render nothing here, but they still get a divider because
            // they are not titles. The preference, toggle, action and navigation rows wait in
            // AppearanceItemRendererWaiting.kt: they read members that the build's rows lack; so
            // does the theme row, whose radio option (quiz/radio/RadioOptionKt.kt) waits.
            when (item) {
                is TitleState -> Text(
                    style = headingTextStyle().copy(textAlign = TextAlign.Start),
                    modifier = Modifier.padding(if (isTablet()) 32.dp else 16.dp).sectionTitleStyle(),
                    text = item.title.resolve(context)
                )

                is BackgroundSettingsItem -> preferenceItem(
                    title = item.title.resolve(context),
                    onClick = { onItemClick.invoke(item) },
                        imageSource = item.activeBackground?.imageUrl ?: ""
                )

                else -> {
                }
            }

            // Every row except a section title ends with a divider, and titles never get one.
            if (!isTitle) {

                Divider()


            }
        }

    }
}
