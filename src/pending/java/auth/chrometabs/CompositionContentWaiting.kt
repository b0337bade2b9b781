package auth.chrometabs

// Pieces of auth/chrometabs/CompositionContent.kt moved aside unchanged (s8, signin): they name
// composables held nowhere (ui.IconButtonContent, ui.MessageContent, result.LoginMessage) or
// shortened library names (ee.za_2, fe.b7_2, c1.w_2, r1.c_2); each goes back into
// CompositionContent when what it names is in. Until then those variants throw AssertionError.

// CompositionContent: the imports of the pieces below
import callbacks.ActivityCallback
import androidx.compose.runtime.Composer
import result.LoginMessage
import ui.IconButtonContent
import ui.MessageContent

// CompositionContent: the constructor of variant 2
  constructor(index: Int, message: LoginMessage, callback: ActivityCallback, changed: Int) :
      this(2, index, message as Any?, callback as Any?)


// CompositionContent kinds 1, 2, 3 and the default (else: every unlisted kind)
      1 -> {
        val composer = arg1 as Composer
        IconButtonContent.render(theme as Int?, callback as () -> Any?, composer, androidx.compose.runtime.updateChangedFlags(colorRes or 1))
      }
      2 -> {
        val composer = arg1 as Composer
        MessageContent.render(colorRes, theme as LoginMessage, callback as ActivityCallback, composer, androidx.compose.runtime.updateChangedFlags(1))
      }
      3 -> {
        val composer = arg1 as Composer
        if (((arg2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // Moves bits 4–6 of colorRes to bits 10–12, e.g. 0x70 shl 6 gives 0x1C00.
          ee.za_2.a(theme as c1.w_2, null, null, callback as r1.c_2, composer, colorRes shl 6 and 0x1c00)
        }
      }
      else -> {
        val composer = arg1 as Composer
        fe.b7_2.c(theme as androidx.compose.ui.Modifier, callback as (Any?, Any?) -> Any?, composer, androidx.compose.runtime.updateChangedFlags(colorRes or 1))
      }
