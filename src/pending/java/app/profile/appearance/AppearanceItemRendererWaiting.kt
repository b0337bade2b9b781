package app.profile.appearance

import app.profile3.Item

// AppearanceItemRenderer.invoke, the first branch of its `when (item)`, moved here unchanged: it
// reads members that the build's rows lack (UiState, the rows' empty base, has no title,
// description, value or icon), and with the rows' list typed UiState (the renderer's Item) it
// would take every row. It goes back at the top of the `when` when a row has those members. (s23:
// the toggle, action and navigation rows are back in the renderer, their description, icon and
// image read as the rows' subtitle and iconRes.)
                is UiState -> preferenceItem(
                    title = item.title.resolve(context),
                    onClick = { onItemClick.invoke(item) },
                    description = item.description.resolve(context),
                    value = item.value,
                    imageResource = item.icon?.let { painterResource(id = it) })


// AppearanceItemRenderer's class line, unchanged: its rows' type app.profile3.Item is held nowhere
// (the build types them UiState, the rows' base, with the first commit's `is UiState` branch above).
class AppearanceItemRenderer(private val items: List<Item>, private val context: Context, private val onItemClick: (item: Item) -> Unit, private val enableAction: Boolean) {

// AppearanceItemRenderer.invoke, the BackgroundSettingsItem branch's image line, unchanged: the
// first commit's BackgroundSettingsItem names its background activeBackground (the build reads that).
                        imageSource = item.selectedBackground?.imageUrl ?: ""
