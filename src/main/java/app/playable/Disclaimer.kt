/*
 * Parcelable notice text with a labelled link to more information.
 */
package app.playable

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Disclaimer(
    val message: String,
    val moreInfoText: String,
    val moreInfoUrl: String,
) : Parcelable
