package app.homepage

import app.theme4.HomeItem
import bp.n_2

/**
 * All fields are val, so every change needs a new instance.
 */
data class HomepageViewState(
    val mainItems: n_2<HomeItem>,
    val toolbarItems: n_2<ToolbarItem>,
    val headerImage: String?,
    val hasHeaderBorder: Boolean,
    val isHeaderImageFullWidth: Boolean,
    val hasConfettis: Boolean
)
