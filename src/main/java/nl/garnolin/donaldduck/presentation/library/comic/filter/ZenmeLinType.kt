package nl.garnolin.donaldduck.presentation.library.comic.filter

import android.os.Parcelable
import androidx.annotation.Keep
import nl.garnolin.donaldduck.domain.discover.DiscoverCategoryType
import zenmelin.Characters
import zenmelin.Series
import zenmelin.Themes

@Keep
abstract class ZenmeLinType : Parcelable {
    companion object {
        /**
         * The library filter of a discover category (a sub page's category opening): its title
         * names themes or series as the filter deep links do (library/themes, library/series);
         * any other category filters by character, the filter's fallback.
         */
        fun from(category: DiscoverCategoryType): ZenmeLinType {
            val title = category.title?.lowercase().orEmpty()
            return when {
                "them" in title -> Themes
                "serie" in title -> Series
                else -> Characters
            }
        }
    }
}
