/*
 * The parcelable singleton ZenmeLinType that selects the series filter.
 */
package zenmelin

import kotlinx.parcelize.Parcelize
import nl.garnolin.donaldduck.presentation.library.comic.filter.ZenmeLinType

@Parcelize
data object Series : ZenmeLinType()
