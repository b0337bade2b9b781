package auth.chrometabs

// Variants of auth/chrometabs/LoginLambda.kt moved aside unchanged (s4, signin): they name composables held
// nowhere (ui.ScreenModelContent, ui.ListContent); each goes back into LoginLambda.invoke when they are in.

// LoginLambda: the imports of the pieces below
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

// LoginLambda kind 1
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

// LoginLambda default (else: every unlisted kind)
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

// LoginLambda: the constructor of variant 1
  /**
   * index is stored in the url slot, and variant 1 casts it back to Int?.
   */
  constructor(model: ScreenModel, theme: ThemeMode, label: String?, index: Int?, flags: Int) :
      this(model, index as Serializable?, label, theme, flags, 1)
