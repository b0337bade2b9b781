/*
 * Draws the account logo in the login screen's top bar as a composable body, which receives a
 * Composer and changed flags. Only ThemeMode.DARK picks the dark drawable. The image fills its
 * slot, with 4 dp above and below and 32 dp at the end.
 */
package auth.chrometabs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.lambda.call
import net.pellatix.pipoidcsdk.R
import app.theme.ThemeMode

class AccountLogo(
    val theme: ThemeMode,
) : Function2<Any?, Any?, Unit> {
  override operator fun invoke(arg1: Any?, arg2: Any?) {
    val composer = arg1 as Composer
    // Skips the whole group when the changed flags under mask 0xb equal 2 and the composer allows
    // skipping.
    if (((arg2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val painter = composer.call { painterResource(
          if (theme == ThemeMode.DARK)
                  R.drawable.dpg_media_account_logo_dark
          else
                  R.drawable.dpg_media_account_logo,
          ) }
      val verticalPadding = 4f
      composer.call { Image(
          painter, null,
          Modifier.padding(top = verticalPadding.dp, end = 32f.dp, bottom = verticalPadding.dp)
              .fillMaxSize(),
          ) }
    }
  }
}
