package nl.garnolin.donaldduck.domain.discover

import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Subclasses implement Parcelable themselves; this sealed base only declares shared fields.
 */
@Keep
sealed class DiscoverCategoryType : Parcelable {
    abstract val tags: List<Int>
    abstract val title: String
}
