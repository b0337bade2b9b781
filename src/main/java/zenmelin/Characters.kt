/*
 * The parcelable singleton ZenmeLinType that selects the characters filter.
 */
package zenmelin

import kotlinx.parcelize.Parcelize
import nl.garnolin.donaldduck.presentation.library.comic.filter.ZenmeLinType

@Parcelize
data object Characters : ZenmeLinType()
