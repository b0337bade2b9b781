package app.homepage

import app.theme4.HomeItem
import kotlin.jvm.functions.Function2

/**
 * All fields are val, so every change needs a new instance.
 */
data class HomepageViewState(
    val mainItems: Function2<HomeItem>,
    val toolbarItems: Function2<ToolbarItem>,
    val headerImage: String?,
    val hasHeaderBorder: Boolean,
    val isHeaderImageFullWidth: Boolean,
    val hasConfettis: Boolean
)
