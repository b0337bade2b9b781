package app.profile.appearance

import app.profile3.Item
import app.profile3.ToggleItem
import app.profile3.ActionState
import app.profile3.NavigationItem
import app.typography.bodyTextStyle
import app.radio.drawRadioOption
import app.radiooption.RadioOptionItem
import app.modifier.optionsRowStyle
import app.profile3.ThemeSettingsItem
import nl.garnolin.donaldduck.domain.apptheme.AppTheme
import nl.garnolin.donaldduck.presentation.R

// AppearanceItemRenderer.invoke, the first branches of its `when (item)`, moved here unchanged: they
// read members that the build's rows lack (UiState, the rows' empty base, has no title, description,
// value or icon; ToggleItem no description; NavigationItem no icon; ActionState, which waits, no
// image), and with the rows' list typed UiState (the renderer's Item) the UiState branch would take
// every row. They go back at the top of the `when` when the rows have those members.
                is UiState -> preferenceItem(
                    title = item.title.resolve(context),
                    onClick = { onItemClick.invoke(item) },
                    description = item.description.resolve(context),
                    value = item.value,
                    imageResource = item.icon?.let { painterResource(id = it) })


                is ToggleItem -> preferenceItem(
                    title = item.title.resolve(context),
                    onClick = { onItemClick.invoke(item) },
                    description = item.description.resolve(context),
                    showChevron = false,
                    enabled = enableAction,
                    titleStyle = headingTextStyle(),
                    descriptionStyle = bodyTextStyle())


                is ActionState -> preferenceItem(
                    title = item.title.resolve(context),
                    onClick = { onItemClick.invoke(item) },
                    imageResource = painterResource(id = item.image)
                )


                is NavigationItem -> preferenceItem(
                    title = item.title.resolve(context),
                    onClick = { onItemClick.invoke(item) },
                    imageResource = item.icon?.let { painterResource(id = it) },

                    )

// AppearanceItemRenderer.invoke, its ThemeSettingsItem branch (before the BackgroundSettingsItem
// branch), moved here unchanged: the first commit's drawRadioOption is quiz/radio/RadioOptionKt.kt,
// which waits (compiled Compose under shortened names; home's folder), and RadioOptionItem and
// optionsRowStyle are held nowhere. It goes back, pointed at quiz.radio.drawRadioOption, when that
// file is in.
                is ThemeSettingsItem -> {

                    // BoxWithConstraints supplies maxWidth. The cap comes from the box width,
                    // before the row's padding. For example, a 400dp box caps each option at
                    // 100dp; three options use at most 300dp, and SpaceBetween spreads the rest.
                    BoxWithConstraints(
                        Modifier.fillMaxWidth()
                    ) {

                        // Each option is at most a quarter of the available width
                        val offset = maxWidth * 0.25f
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(if (isTablet()) 32.dp else 16.dp)
                                .optionsRowStyle(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Bottom,
                        ) {

                            // Selector 0 maps to light in ThemeSelectionCallback. The highlight
                            // follows item.activeTheme, so a new choice shows only once an item
                            // with that theme is rendered.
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

                            // Selector 1 maps to dark and must stay paired with the AppTheme.DARK
                            // check above it.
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

                            // Selector 2 reaches automatic through the callback's fallback branch,
                            // so any value other than 0 or 1 would give the same result.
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

