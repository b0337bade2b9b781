package auth.chrometabs

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.compose.lambda.call
import app.theme.ThemeMode

/**
 * Public constructors fix variant and reuse colorRes, theme and callback with other meanings.
 * Variant 1 keeps changed flags in colorRes, and variant 2 keeps an index there. Variants 1, 2 and
 * the default throw AssertionError.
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
  constructor(colorRes: Int, changed: Int, theme: ThemeMode, activity: AppCompatActivity) :
      this(0, colorRes, theme as Any?, activity as Any?)

  /**
   * index goes in the theme slot, and the changed flags go in colorRes.
   */
  constructor(index: Int?, onClick: () -> Any?, changed: Int) :
      this(1, changed, index, onClick)

  constructor(target: Any?, content: (Any?, Any?) -> Any?, changed: Int, variant: Int) :
      this(variant, changed, target, content)

  @OptIn(InternalComposeApi::class)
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
          val context = composer.consume(LocalContext)
          // The configuration is read as Compose's resources() reads it, so a change of it
          // resolves the colour again.
          composer.consume(LocalConfiguration)
          val resources = context.resources
          val theme = context.theme
          // The color is resolved against the composition's context theme, so themed color
          // resources follow it.
          val backgroundColor = Color(resources.getColor(colorRes, theme))
          val title = composableLambda(composer, 1793405296, true, AccountLogo(themeMode))
          val navigationIcon = composableLambda(composer, -287178382, true, CloseIconButton(themeMode, callback as AppCompatActivity))
          composer.call {
            TopAppBar(
                title = { title(currentComposer, 0) },
                navigationIcon = { navigationIcon(currentComposer, 0) },
                backgroundColor = backgroundColor,
                elevation = elevation.dp,
            )
          }
        }
      }
      3 -> {
        val composer = arg1 as Composer
        if (((arg2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // Moves bits 4–6 of colorRes to bits 10–12, e.g. 0x70 shl 6 gives 0x1C00.
          // (ee.za_2.a is the material library's MaterialTheme, typography and shapes its
          // defaults; a Kotlin call passes no changed flags (composer.call), so these bits, the
          // content's, go unused: it only skips less.)
          composer.call { MaterialTheme(colors = theme as Colors, content = callback as @Composable () -> Unit) }
        }
      }
      else -> throw AssertionError(variant)
    }
  }

}
