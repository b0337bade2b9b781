package tutorial

import androidx.annotation.RawRes
import androidx.annotation.StringRes

/**
 * An onboarding page's support hint, a label ([textRes], e.g. "swipe left") with its animation
 * ([iconRes], a raw resource). OnboardingViewModel builds it as TutorialLottie(label, animation);
 * the pages read textRes and iconRes through TutorialItem.action.
 */
data class TutorialLottie(
    @StringRes val textRes: Int,
    @RawRes val iconRes: Int,
)
