package auth.chrometabs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import app.compose.lambda.call
import androidx.compose.runtime.Composer
import app.theme.ThemeMode
import androidx.appcompat.app.AppCompatActivity
import app.di.zoekplaat.PuzzleFragmentProvider as ClickHandler

class CloseIconButton(
    val theme: ThemeMode,
    val onClose: AppCompatActivity,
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
    // ClickHandler kind 6 reports the login as cancelled and finishes the activity.
    val modifier = Modifier.padding(start = 8.dp).clickable(onClick = ClickHandler(6, onClose) as () -> Unit)
    // Only ThemeMode.DARK gets white; every other theme gets black.
    val tint = if (theme == ThemeMode.DARK)
            Color.White
    else
            Color.Black
    // "Close" is the icon's content description.
    composer.call { Icon(rememberVectorPainter(imageVector), "Close", modifier, tint) }
  }

}
