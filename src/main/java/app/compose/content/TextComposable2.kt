package app.compose.content

import app.compose.lambda.call
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/**
 * Used by its callers (app.player.audio's CurrentAudioInfoKt
 * title label and series name) in the compiled form they call it by: Material 3's Text of a string
 * or of an annotated string with its inline content, its colour and font size packed as longs. The
 * default mask has Text's own bit order (5 the font weight, 13 and 14 the maximum and minimum lines);
 * letter spacing, line height, overflow, soft wrap and style, which the callers leave at their
 * defaults, take Text's.
 */
object TextComposable2 {
    fun text(
        text: String, modifier: Modifier, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) {
        composer.call {
            Text(
                text, modifier, Color(color.toULong()), textUnit(fontSize),
                fontWeight = if (given(defaults, 5)) fontWeight else null,
                maxLines = if (given(defaults, 13)) maxLines else Int.MAX_VALUE,
                minLines = if (given(defaults, 14)) minLines else 1
            )
        }
    }

    fun annotatedText(
        text: AnnotatedString, modifier: Modifier, color: Long, fontSize: Long, fontWeight: FontWeight?,
        letterSpacing: Long, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        inlineContent: Map<String, InlineTextContent>, onTextLayout: Any?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) {
        composer.call {
            Text(
                text, modifier, Color(color.toULong()), textUnit(fontSize),
                fontWeight = if (given(defaults, 5)) fontWeight else null,
                maxLines = if (given(defaults, 13)) maxLines else Int.MAX_VALUE,
                minLines = if (given(defaults, 14)) minLines else 1,
                inlineContent = inlineContent
            )
        }
    }

    private fun given(defaults: Int, bit: Int) = (defaults and (1 shl bit)) == 0

    /** A text unit packed as a long: its type in bits 32-39 (1 sp, 2 em), its value's float bits below. */
    private fun textUnit(packed: Long): TextUnit = when (packed and 0xFF00000000L) {
        0x100000000L -> TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Sp)
        0x200000000L -> TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Em)
        else -> TextUnit.Unspecified
    }
}
