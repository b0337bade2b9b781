/*
 * Parcelable filter option keyed by code and parceled by @Parcelize; by default it has an empty
 * label and is unselected and unstruck.
 */
package nl.garnolin.donaldduck.domain.filtering

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FilteringOption(
    val code: String,
    val label: String = "",
    val isSelected: Boolean = false,
    val hasSelectedView: Boolean = true,
    val isStriked: Boolean = false,
) : Parcelable
