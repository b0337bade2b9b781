/*
 * Content lambda for the progress label. It reads the Composer from its second argument and
 * formats a string resource with labelText. It then draws that string in the theme label style,
 * recolored to textColor with emphasis weight, after a spacing of 4.
 */
package app.readingprogress2

import kotlin.jvm.functions.Function3
import app.font.TextWeight
import androidx.compose.ui.Modifier
import app.modifiers.ModifierExtensions
import androidx.compose.runtime.Composer
import app.text.Texts
import app.coroutines.TextStyle
import app.typography.AppTypography
import app.ui.ComposeUtils
import nl.garnolin.donaldduck.style.R

class ReadingProgressLabel(
    @JvmField val textColor: Long,
    @JvmField val labelText: String,
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any {
        // The first and third arguments are not used. Only the Composer is needed.
        val composer = p2 as Composer
        val modifier: Modifier = ModifierExtensions.styled(
            androidx.compose.foundation.layout.a_2.l(Modifier, 4f, 0.0f, 0.0f, 0.0f, 14)
        )
        // labelText is the single format argument of the resource.
        val text: String = ComposeUtils.stringResource(
            R.string.reading_progress_text_label,
            arrayOf<Any>(labelText),
            composer,
        )
        val baseStyle: TextStyle = AppTypography.labelStyle(composer)
        val weight: TextWeight = TextWeight.emphasis
        Texts.text(
            TextStyle.copyWith(baseStyle, textColor, 0L, weight, null, 0L, null, 5, 0L, null, null, 16744442),
            modifier,
            text,
            false,
            false,
            false,
            0,
            composer,
            0,
            120,
        )
        return Unit
    }
}
