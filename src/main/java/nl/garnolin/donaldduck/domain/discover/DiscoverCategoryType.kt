package nl.garnolin.donaldduck.domain.discover

import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Subclasses implement Parcelable themselves; this base only declares shared fields.
 */
@Keep
abstract class DiscoverCategoryType : Parcelable {
    abstract val tags: List<Int>
    abstract val title: String?
}
