package auth.chrometabs

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import app.compose.lambda.call
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import app.auth6.LoginCanceledException
import sdk.LoginFlow

/**
 * variant selects the body, and payload's type depends on it. The last branch returns payload as a
 * Context rather than Unit; variants 1 to 6 fall to it.
 */
class ComposeLambda(
    val variant: Int,
    val payload: Any?,
) : Function2<Any?, Any?, Any?> {

  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(arg1: Any?, arg2: Any?): Any? {
    when (variant) {
      0 -> {
        val composer = arg1 as Composer
        val changed = (arg2 as Number).toInt()
        val activity = payload as PipLoginActivity
        if ((changed and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val step = (composer.call { (activity.viewModel as ChromeTabViewModel).state.collectAsState() }
              .value as ChromeTabViewState).state
          // Leaving in any step other than deep-link handling or completed login counts as a
          // cancellation.
          if (step != ChromeTabStep.DEEPLINK_HANDLING && step != ChromeTabStep.LOGIN_COMPLETE) {
            LoginFlow.reportError(LoginCanceledException())
          }
        }
        return Unit
      }
      else -> {
        // Any variant above 6 returns payload as a Context.
        return payload as Context
      }
    }
  }
}
