/*
 * Drives the login activity from the view model's step. The state is read as Compose state, so
 * each new step recomposes this body and acts on that step. A ready tab is started. A completed
 * login finishes the activity. A cancelled login reports LoginCanceledException first and then
 * finishes. A tab that failed to start falls back to a web view login screen. All other steps draw
 * nothing.
 */
package auth.chrometabs

import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import app.auth6.LoginCanceledException
import app.compose.lambda.call
import sdk.LoginFlow
import app.theme.ThemeMode
import callbacks.ActivityCallback
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import net.pellatix.pipoidcsdk.service.MissingWebViewPackageException
import result.LoginFailedException
import webview.WebViewLogin
import java.io.Serializable
import java.net.URL

/**
 * One class serves three bodies chosen by variant: 0 is the login activity screen, 1 is
 * ScreenModelContent, and any other value is ListContent. The fields hold different types per
 * variant.
 * Variants 1 and 2 throw AssertionError.
 */
class LoginLambda(
    val activity: Any?,
    val url: Serializable?,
    val label: String?,
    val theme: Any?,
    val flags: Int,
    val variant: Int,
) : Function2<Any?, Any?, Unit> {

  override operator fun invoke(arg1: Any?, arg2: Any?) {
    when (variant) {
      0 -> {
        val composer = arg1 as Composer
        val changed = (arg2 as Number).toInt()
        val activity = activity as PipLoginActivity
        if ((changed and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val viewModel = activity.viewModel
          val tabState = composer.call { viewModel.state.collectAsState() }.value
          when (tabState.state) {
            ChromeTabStep.CHROME_TABS_READY -> {
              // finishOnResume is set to true before startActivity runs, so it already holds when
              // the tab is launched.
              activity.finishOnResume = true
              activity.startActivity(tabState.launchIntent)
            }
            ChromeTabStep.LOGIN_COMPLETE -> {
              activity.finish()
            }
            ChromeTabStep.LOGIN_CANCELED -> {
              LoginFlow.reportError(LoginCanceledException())
              activity.finish()
            }
            ChromeTabStep.CHROME_TABS_INIT_ERROR -> {
              // The fallback web view is built from the URL, the label and an ActivityCallback of
              // kind 9 over the activity. Any parent the view already has is removed, because an
              // Android view can sit in only one parent and the login screen must host it.
              val webView = try {
                LoginFlow.createWebView(activity, url as URL, label, ActivityCallback(9, activity)).also { created ->
                  // Detach the view from any current parent
                  (created.parent as? ViewGroup)?.removeView(created)
                }
              } catch (e: MissingWebViewPackageException) {
                // Without a WebView package, neither a tab nor a web view can show the login. The
                // failure is reported with its cause, the activity finishes, and the return skips
                // drawing the screen.
                LoginFlow.reportError(
                    LoginFailedException("No custom tab or webview is present for login", e)
                )
                activity.finish()
                return
              }
              composer.call { WebViewLogin.LoginScreen(activity, webView, theme as ThemeMode, flags) }
            }
            else -> {
            }
          }
        }
      }
      else -> throw AssertionError(variant)
    }
  }
}
