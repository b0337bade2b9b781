package app.homepage

import nl.garnolin.donaldduck.domain.filter.ZenmeLinItem

/**
 * An event of the homepage screens that their handlers (HomepageActionHandler kind 2,
 * SubHomepageCallback kind 2) navigate by: the editions overview (OpenEditions), the library
 * filter by characters, themes (ThemesItem) or series, a comic overview of a
 * filter item, or the achievements (OpenAchievements). Used by those calls.
 */
abstract class LayoutNodeFactory

data object OpenComicsFilter : LayoutNodeFactory()

val OpenStoriesFilter: LayoutNodeFactory = ThemesItem.INSTANCE

data object OpenSeriesFilter : LayoutNodeFactory()

data class OpenComicOverview(val filterItem: ZenmeLinItem) : LayoutNodeFactory()

/** A sub homepage to open (HomepageActionHandler kind 3): its configuration and title. */
data class SubHomepageItem(val type: String, val title: String?) {
    val configuration: String get() = type
}
