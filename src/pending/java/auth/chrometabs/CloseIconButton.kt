package auth.chrometabs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import handlers.ClickHandler
import androidx.compose.runtime.Composer
import app.theme.ThemeMode

class CloseIconButton(
    val theme: ThemeMode,
    val onClose: j.j_2,
) : Function2<Any?, Any?, Unit> {

  override operator fun invoke(arg1: Any?, arg2: Any?) {
    val composer = arg1 as Composer
    CloseIconContent((arg2 as Number).toInt(), composer)
  }

  /**
   * Returns early when the changed flags allow skipping, so no icon is emitted.
   */
  fun CloseIconContent(changed: Int, composer: Composer) {
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    val imageVector = Icons.Default.Close
    val modifier = androidx.compose.foundation.a_2.e(
        androidx.compose.foundation.layout.a_2.l(androidx.compose.ui.Modifier, 8f, 0f, 0f, 0f, 14),
        false, null, ClickHandler(6, onClose), 7,
    )
    // Only ThemeMode.DARK gets c2.w_2.c; every other theme gets c2.w_2.b.
    val tint = if (theme == ThemeMode.DARK)
            c2.w_2.c
    else
            c2.w_2.b
    // "Close" is the icon's content description.
    c1.c1_2.a(i2.b_2.c(imageVector, composer), "Close", modifier, tint, composer, 56)
  }

}
