package app.errorviews

import android.content.Context
import errors.CoverContent
import nl.garnolin.donaldduck.presentation.R

/** What a homepage carousel shows when it has no items. The adapter's carousel row names it. */
typealias HomepageErrorView = CoverContent

/** The empty view of a carousel: nothing to show yet, no button. Used by the adapter's carousel row. */
class DefaultErrorView(context: Context) : CoverContent(
    context.getString(R.string.home_carousel_empty_title),
    context.getString(R.string.home_carousel_empty_subtitle),
    null,
    "",
    false,
)

/** The empty view of a tag group's carousel: the group has no items. Used by the adapter's carousel row. */
class TagGroupErrorView(context: Context) : CoverContent(
    context.getString(R.string.home_tag_group_empty_title),
    context.getString(R.string.home_carousel_empty_subtitle),
    null,
    "",
    false,
)
