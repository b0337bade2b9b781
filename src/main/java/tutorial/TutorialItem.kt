/*
 * Describes one tutorial page by resource ids; action, skip and lottie are optional and default to
 * null.
 */
package tutorial

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class TutorialItem(
    @DrawableRes val image: Int,
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    val action: TutorialLottie? = null,
    @StringRes val skip: Int? = null,
    @StringRes val lottie: Int? = null,
)
