package auth.chrometabs

import android.content.Context
import android.content.res.Resources
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import callbacks.ActivityCallback
import androidx.compose.runtime.Composer
import result.LoginMessage
import app.theme.ThemeMode
import ui.IconButtonContent
import ui.MessageContent

/**
 * Public constructors fix variant and reuse colorRes, theme and callback with other meanings.
 * Variant 1 keeps changed flags in colorRes, and variant 2 keeps an index there.
 */
class CompositionContent private constructor(
    val variant: Int,
    val colorRes: Int,
    val theme: Any?,
    val callback: Any?,
) : Function2<Any?, Any?, Unit> {

  /**
   * changed is not stored; this always builds variant 0.
   */
  constructor(colorRes: Int, changed: Int, theme: ThemeMode, activity: j.j_2) :
      this(0, colorRes, theme as Any?, activity as Any?)

  constructor(index: Int, message: LoginMessage, callback: ActivityCallback, changed: Int) :
      this(2, index, message as Any?, callback as Any?)

  /**
   * index goes in the theme slot, and the changed flags go in colorRes.
   */
  constructor(index: Int?, onClick: () -> Any?, changed: Int) :
      this(1, changed, index as Any?, onClick as Any?)

  constructor(target: Any?, content: (Any?, Any?) -> Any?, changed: Int, variant: Int) :
      this(variant, changed, target, content as Any?)

  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(arg1: Any?, arg2: Any?) {
    when (variant) {
      0 -> {
        val composer = arg1 as Composer
        val changed = (arg2 as Number).toInt()
        val themeMode = theme as ThemeMode
        if ((changed and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val elevation = 2f
          val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
          val resources = composer.consume(AndroidCompositionLocals_androidKt.c) as Resources
          val theme = context.theme
          // The color is resolved against the composition's context theme, so themed color
          // resources follow it.
          val backgroundColor = c2.o0_2.b(resources.getColor(colorRes, theme))
          c1.r_2.c(
              r1.d_2.b(composer, 1793405296, AccountLogo(themeMode)),
              null,
              r1.d_2.b(composer, -287178382, CloseIconButton(themeMode, callback as j.j_2)),
              null, backgroundColor, 0L,
              elevation, composer,
              1573254,
              )
        }
      }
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
    }
  }

}
