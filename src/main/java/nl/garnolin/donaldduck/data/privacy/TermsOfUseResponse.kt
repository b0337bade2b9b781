/*
 * Holds terms-of-use text as HTML; @Keep stops code shrinkers renaming or removing it.
 */
package nl.garnolin.donaldduck.data.privacy

import androidx.annotation.Keep

@Keep
data class TermsOfUseResponse(val htmlText: String)
