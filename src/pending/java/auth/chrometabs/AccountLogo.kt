package auth.chrometabs

import com.google.android.gms.internal.measurement.j5_2
import androidx.compose.runtime.Composer
import net.pellatix.pipoidcsdk.R
import app.theme.ThemeMode

class AccountLogo(
    val theme: ThemeMode,
) : Function2<Any?, Any?, Unit> {
  override operator fun invoke(arg1: Any?, arg2: Any?) {
    val composer = arg1 as Composer
    if (((arg2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // Only ThemeMode.DARK picks the dark logo; every other theme gets the regular one.
      val painter = j5_2.s(
          if (theme == ThemeMode.DARK)
                  R.drawable.dpg_media_account_logo_dark
          else
                  R.drawable.dpg_media_account_logo,
          0, composer,
          )
      // The same value is used for both vertical padding arguments.
      val verticalPadding = 4f
      rg.b_2.b(
          painter, null,
          androidx.compose.foundation.layout.a_2.l(androidx.compose.ui.Modifier, 0f, verticalPadding, 32f, verticalPadding, 1)
              .a(androidx.compose.foundation.layout.d_2.c),
          null, null, 0f, null,
          composer, 56, 120,
          )
    }
  }
}
