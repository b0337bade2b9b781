/*
 * Renders one row of an appearance settings list, choosing the widget from the subtype of the UI
 * state at the given index. Toggle, action, navigation and background states become preference
 * rows, title states become section headings, and the theme state becomes a row of three radio
 * options. Plain rows pass their own state to onItemClick. Theme options pass a new
 * ThemeSettingsItem built by ThemeSelectionCallback. The lazy list calls the renderer once per
 * index, and every row except a title ends with a divider.
 */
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
import app.modifier.optionsRowStyle
import app.modifier.sectionTitleStyle
import app.preference.preferenceItem
import app.profile3.TitleState
import app.profile3.UiState
import app.profile3.BackgroundSettingsItem
import app.profile3.ThemeSettingsItem
import app.profile3.ToggleItem
import app.profile3.ActionState
import app.profile3.NavigationItem
import quiz.radio.drawRadioOption
import options.RadioOptionItem
import app.text.Text
import typography.bodyTextStyle
import app.typography.headingTextStyle
import app.util3.Divider
import nl.garnolin.donaldduck.domain.apptheme.AppTheme
import nl.garnolin.donaldduck.presentation.R

/**
 * Holds the list and callbacks shared by every row; context resolves each state's title and
 * subtitle, and enableAction is passed only to toggle rows as their enabled flag.
 */
class AppearanceItemRenderer(private val items: List<UiState>, private val context: Context, private val onItemClick: (item: UiState) -> Unit, private val enableAction: Boolean) {

    @Composable
    operator fun invoke(self: LazyItemScope, index: Int) {

        val item = items[index]
        // Computed once so the divider check after the when uses the same type test; titles are
        // the only type that skips the divider, so a heading sits directly on its first row.
        val isTitle = item is TitleState

        // Stacks the row content above its divider.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {


            // Types not matched below render nothing here, but they still get a divider because
            // they are not titles.
            // The preference row waits in AppearanceItemRendererWaiting.kt: it reads members
            // that the build's rows lack.
            when (item) {
                is ToggleItem -> preferenceItem(
                    title = item.title.resolve(context),
                    onClick = { onItemClick.invoke(item) },
                    description = item.subtitle.resolve(context),
                    showChevron = false,
                    enabled = enableAction,
                    titleStyle = headingTextStyle(),
                    descriptionStyle = bodyTextStyle())


                is ActionState -> preferenceItem(
                    title = item.title.resolve(context),
                    onClick = { onItemClick.invoke(item) },
                    imageResource = painterResource(id = item.iconRes)
                )


                is NavigationItem -> preferenceItem(
                    title = item.title.resolve(context),
                    onClick = { onItemClick.invoke(item) },
                    imageResource = item.iconRes?.let { painterResource(id = it) },

                    )

                is TitleState -> Text(
                    style = headingTextStyle().copy(textAlign = TextAlign.Start),
                    modifier = Modifier.padding(if (isTablet()) 32.dp else 16.dp).sectionTitleStyle(),
                    text = item.title.resolve(context)
                )

                is ThemeSettingsItem -> {

                    // BoxWithConstraints exposes the measured maxWidth, which the option width cap
                    // below depends on.
                    BoxWithConstraints(
                        Modifier.fillMaxWidth()
                    ) {

                        // Each option is at most a quarter of the available width
                        val offset = maxWidth * 0.25f
                        // For example, on a 400dp wide screen that is not a tablet, each option is
                        // capped at 100dp and padding leaves 368dp inside. The three options take
                        // at most 300dp, and SpaceBetween splits the remaining 68dp into two 34dp
                        // gaps.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(if (isTablet()) 32.dp else 16.dp)
                                .optionsRowStyle(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Bottom,
                        ) {

                            // The selector passed to each option must follow
                            // ThemeSelectionCallback's order (0 light, 1 dark, 2 automatic), or
                            // tapping an option would apply a different theme from the one it
                            // shows.
                            drawRadioOption(
                                themeItem = RadioOptionItem(
                                    icon = painterResource(R.drawable.light_theme_illustration),
                                    description = stringResource(R.string.profile_theme_setting_light)
                                ),
                                selectedTheme = stringResource(R.string.profile_theme_setting_light),
                                isSelectedTheme = item.activeTheme == AppTheme.LIGHT,
                                modifier = Modifier.widthIn(max = offset),
                                onCanvasClicked = ThemeSelectionCallback(
                                    onItemClick,
                                    item,
                                    0
                                )
                            )

                            // Selected only when the active theme is DARK; because each option
                            // compares against a different AppTheme, at most one of the three is
                            // marked selected.
                            drawRadioOption(
                                themeItem = RadioOptionItem(
                                    icon = painterResource(R.drawable.dark_theme_illustration),
                                    description = stringResource(R.string.profile_theme_setting_dark)
                                ),
                                selectedTheme = stringResource(R.string.profile_theme_setting_dark),
                                isSelectedTheme = item.activeTheme == AppTheme.DARK,
                                modifier = Modifier.widthIn(max = offset),
                                onCanvasClicked = ThemeSelectionCallback(
                                    onItemClick,
                                    item,
                                    1
                                )
                            )

                            // Any selector other than 0 or 1 maps to AUTOMATIC, so this option
                            // works with 2 or with any other such value.
                            drawRadioOption(
                                themeItem = RadioOptionItem(
                                    icon = painterResource(R.drawable.automatic_theme_illustration),
                                    description = stringResource(R.string.profile_theme_setting_automatic)
                                ),
                                selectedTheme = stringResource(R.string.profile_theme_setting_automatic),
                                isSelectedTheme = item.activeTheme == AppTheme.AUTOMATIC,
                                modifier = Modifier.widthIn(max = offset),
                                onCanvasClicked = ThemeSelectionCallback(
                                    onItemClick,
                                    item,
                                    2
                                ),
                            )
                        }
                    }

                }

                is BackgroundSettingsItem -> preferenceItem(
                    title = item.title.resolve(context),
                    onClick = { onItemClick.invoke(item) },
                        imageSource = item.activeBackground?.imageUrl ?: ""
                )

                else -> {
                }
            }

            // The divider is drawn for every non-title state, whatever branch of the when ran
            // above.
            if (!isTitle) {

                Divider()


            }
        }

    }
}
