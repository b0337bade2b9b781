/*
 * Pairs the login's current step with the intent to launch, if there is one.
 */
package auth.chrometabs

import android.content.Intent

internal data class ChromeTabViewState(
  val state: ChromeTabStep,
  val launchIntent: Intent?,
)
