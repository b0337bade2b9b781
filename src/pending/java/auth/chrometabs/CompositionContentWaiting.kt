package auth.chrometabs

// Pieces of auth/chrometabs/CompositionContent.kt moved aside unchanged (s8, signin): they name
// composables held nowhere (ui.IconButtonContent, ui.MessageContent, result.LoginMessage: no file
// of the first commit constructs these variants, and no other file names them) or a private
// composable of a library (fe.b7_2.c, with c1.w_2 / r1.c_2 mended: the default is the restart
// lambda of compose-ui's DialogLayout(Modifier, content), which is private in
// androidx.compose.ui.window.AndroidDialog_androidKt and which the real library's Dialog
// restarts itself); each goes back into CompositionContent when what it names is in. Until
// then those variants throw AssertionError. Variant 3 is back (s9: ee.za_2.a is the material
// library's MaterialTheme, c1.w_2 its Colors, r1.c_2 a composable lambda).

// CompositionContent: the imports of the pieces below
import callbacks.ActivityCallback
import androidx.compose.runtime.Composer
import result.LoginMessage
import ui.IconButtonContent
import ui.MessageContent

// CompositionContent: the constructor of variant 2
  constructor(index: Int, message: LoginMessage, callback: ActivityCallback, changed: Int) :
      this(2, index, message as Any?, callback as Any?)


// CompositionContent kinds 1, 2 and the default (else: every unlisted kind)
      1 -> {
        val composer = arg1 as Composer
        IconButtonContent.render(theme as Int?, callback as () -> Any?, composer, androidx.compose.runtime.updateChangedFlags(colorRes or 1))
      }
      2 -> {
        val composer = arg1 as Composer
        MessageContent.render(colorRes, theme as LoginMessage, callback as ActivityCallback, composer, androidx.compose.runtime.updateChangedFlags(1))
      }
      else -> {
        val composer = arg1 as Composer
        fe.b7_2.c(theme as androidx.compose.ui.Modifier, callback as (Any?, Any?) -> Any?, composer, androidx.compose.runtime.updateChangedFlags(colorRes or 1))
      }
