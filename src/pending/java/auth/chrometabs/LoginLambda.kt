package auth.chrometabs

import android.view.ViewGroup
import callbacks.ActivityCallback
import androidx.compose.runtime.Composer
import app.state.y_2
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import net.pellatix.pipoidcsdk.service.MissingWebViewPackageException
import app.auth6.LoginCanceledException
import result.LoginFailedException
import sdk.LoginFlow
import app.theme.ThemeMode
import ui.ListAction
import ui.ListContent
import ui.ScreenModel
import ui.ScreenModelContent
import webview.WebViewLogin
import java.io.Serializable
import java.net.URL

/**
 * One class serves three bodies chosen by variant: 0 is the login activity screen, 1 is
 * ScreenModelContent, and any other value is ListContent. The fields hold different types per
 * variant.
 */
class LoginLambda(
    val activity: Any?,
    val url: Serializable?,
    val label: String?,
    val theme: Any?,
    val flags: Int,
    val variant: Int,
) : Function2<Any?, Any?, Unit> {

  /**
   * index is stored in the url slot, and variant 1 casts it back to Int?.
   */
  constructor(model: ScreenModel, theme: ThemeMode, label: String?, index: Int?, flags: Int) :
      this(model, index as Serializable?, label, theme, flags, 1)

  override operator fun invoke(arg1: Any?, arg2: Any?) {
    when (variant) {
      0 -> {
        val composer = arg1 as Composer
        val changed = (arg2 as Number).toInt()
        val activity = activity as PipLoginActivity
        // Skip when the changed flags show no change and the composer allows skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val tabState = y_2.m((activity.viewModel.value as ChromeTabViewModel).state, composer, 8)
              .value as ChromeTabViewState
          when (tabState.state) {
            ChromeTabStep.CHROME_TABS_READY -> {
              activity.isChromeTabOpened = true
              activity.startActivity(tabState.launchIntent)
            }
            ChromeTabStep.LOGIN_COMPLETE -> {
              activity.finish()
            }
            ChromeTabStep.LOGIN_CANCELED -> {
              // The cancellation is reported before finishing, so the caller gets
              // LoginCanceledException.
              LoginFlow.reportError(LoginCanceledException())
              activity.finish()
            }
            // When Custom Tabs could not start, login falls back to a WebView.
            ChromeTabStep.CHROME_TABS_INIT_ERROR -> {
              val webView = try {
                LoginFlow.createWebView(activity, url as URL, label, ActivityCallback(9, activity)).also { created ->
                  // Detach the view from any current parent
                  (created.parent as? ViewGroup)?.removeView(created)
                }
              } catch (e: MissingWebViewPackageException) {
                // With neither Custom Tabs nor a WebView, login fails. The return skips rendering
                // the login screen.
                LoginFlow.reportError(
                    LoginFailedException("No custom tab or webview is present for login", e)
                )
                activity.finish()
                return
              }
              WebViewLogin.LoginScreen(activity, webView, theme as ThemeMode, flags, composer, 72)
            }
            else -> {
            }
          }
        }
      }
      1 -> {
        val composer = arg1 as Composer
        ScreenModelContent.render(
            activity as ScreenModel,
            theme as ThemeMode,
            label,
            url as Int?,
            composer,
            androidx.compose.runtime.updateChangedFlags(flags or 1),
        )
      }
      else -> {
        val composer = arg1 as Composer
        ListContent.render(
            activity as List<*>,
            url as Int?,
            label,
            theme as ListAction,
            composer,
            androidx.compose.runtime.updateChangedFlags(flags or 1),
        )
      }
    }
  }
}
