/*
 * Wraps a launch intent so it can travel as a ChromeTabAction.
 */
package auth.chrometabs

import android.content.Intent

internal data class ChromeTabIntent(val intent: Intent) : ChromeTabAction()
