package app.profile.appearance

import app.profile3.Item
import app.profile3.ToggleItem
import app.profile3.ActionState
import app.profile3.NavigationItem
import app.typography.bodyTextStyle

// AppearanceItemRenderer.invoke, the first branches of its `when (item)`, moved here unchanged: they
// read members that the build's rows lack (UiState, the rows' empty base, has no title, description,
// value or icon; ToggleItem no description; NavigationItem no icon; ActionState no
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

// AppearanceItemRenderer's class line, unchanged: its rows' type app.profile3.Item is held nowhere
// (the build types them UiState, the rows' base, with the first commit's `is UiState` branch above).
class AppearanceItemRenderer(private val items: List<Item>, private val context: Context, private val onItemClick: (item: Item) -> Unit, private val enableAction: Boolean) {

// AppearanceItemRenderer.invoke, the BackgroundSettingsItem branch's image line, unchanged: the
// first commit's BackgroundSettingsItem names its background activeBackground (the build reads that).
                        imageSource = item.selectedBackground?.imageUrl ?: ""
