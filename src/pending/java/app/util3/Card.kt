/*
 * Draws a card banner and supplies byte-level UTF-8 decoding helpers. CardBanner centres a rounded
 * row whose width, corner radius and padding depend on screen class, orientation and spacing
 * settings. The row shows the title and then either tappable action text or a progress spinner.
 * Each decode function takes a lead byte already classified by length, plus its continuation
 * bytes, and validates them. It then writes UTF-16 chars into the given buffer at startIndex and
 * throws zzmr on malformed input.
 */
package app.util3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.label.CardLabel
import app.modifier.clickableNoIndication
import app.palette.CardColors
import app.text.StyledText
import app.theme.AppTheme
import app.typography.AppTypography
import com.google.android.gms.internal.measurement.zzmr

@Composable
fun CardBanner(
    label: CardLabel,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: CardColors = AppTheme.colors.card,
    style: Float = 16f,
    heightModifier: Float = if (AppTheme.screen.isTablet) 8f else 4f
) {
    if (label !is CardLabel) return
    // style sets the outer padding on every side and heightModifier sets the corner radius, 8dp on
    // tablets and 4dp otherwise; when enabled is false the merged node is marked disabled for
    // accessibility.
    Box(
        modifier = modifier
            .fillMaxWidth(1f)
            .padding(style.dp)
            .semantics(mergeDescendants = true) { if (!enabled) disabled() },
        contentAlignment = Alignment.Center
    ) {
        // Share of the available width taken by the card, per screen class and orientation
        val widthFraction = if (AppTheme.screen.isTablet) {
            // For example, a tablet in landscape gets 0.4 of the width, while a phone in portrait
            // spans the full width.
            if (AppTheme.screen.isPortrait) 0.6f else 0.4f
        } else {
            if (AppTheme.screen.isPortrait) 1.0f else 0.5f
        }
        val horizontalPadding = if (AppTheme.useWideSpacing) 32f else 16f
        Row(
            modifier = Modifier
                .fillMaxWidth(widthFraction)
                .background(colors.background, RoundedCornerShape(heightModifier.dp))
                .padding(horizontal = horizontalPadding.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Half the horizontal padding separates the title from the action text, for example
            // 8dp with 16dp padding; without an action the title has no end gap.
            val innerElevation = if (label.actionText != null) horizontalPadding / 2 else 0f
            StyledText(
                AppTypography.body.copy(color = colors.titleColor, textAlign = TextAlign.Start),
                Modifier.weight(0.7f).padding(end = innerElevation.dp),
                label.title
            )
            // Action text takes precedence over loading: when both are set no spinner is shown,
            // and with neither the title stands alone.
            if (label.actionText != null) {
                StyledText(
                    AppTypography.body.copy(
                        color = colors.actionColor,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.End
                    ),
                    Modifier.clickableNoIndication(null) { label.onAction() },
                    label.actionText
                )
            } else if (label.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = colors.progressColor,
                    strokeWidth = 3.dp,
                    strokeCap = StrokeCap.Square
                )
            }
        }
    }
}

/**
 * Non-negative signed bytes are 0x00 to 0x7F, the single-byte ASCII range.
 */
fun isSingleByte(b: Byte): Boolean = b >= 0

@Throws(zzmr::class)
fun decodeTwoBytes(b: Byte, b1: Byte, charBuffer: CharArray, startIndex: Int) {
    // Leads below 0xC2 (signed -62) would give overlong encodings and are rejected; for example C3
    // A9 yields (3 shl 6) or 0x29 = U+00E9.
    if (b < -62 || isNotContinuationByte(b1)) {
        throw zzmr("Protocol message had invalid UTF-8.")
    }
    charBuffer[startIndex] = ((b.toInt() and 0x1F shl 6) or (b1.toInt() and 0x3F)).toChar()
}

@Throws(zzmr::class)
fun decodeThreeBytes(b: Byte, b1: Byte, b2: Byte, charBuffer: CharArray, startIndex: Int) {
    // Under UTF-8 rules an E0 lead needs a second byte of at least A0 to avoid overlong forms, and
    // an ED lead needs one below A0 so no surrogate code point results; E2 82 AC decodes to
    // U+20AC.
    if (isNotContinuationByte(b1) || (b.toInt() == -32 && b1 < -96) || (b.toInt() == -19 && b1 >= -96) || isNotContinuationByte(b2)) {
        throw zzmr("Protocol message had invalid UTF-8.")
    }
    charBuffer[startIndex] = ((b.toInt() shl 12 and 0xF000) or (b1.toInt() and 0x3F shl 6) or (b2.toInt() and 0x3F)).toChar()
}

@Throws(zzmr::class)
fun decodeFourBytes(b: Byte, b1: Byte, b2: Byte, b3: Byte, charBuffer: CharArray, startIndex: Int) {
    // The shifted sum is zero only for lead and second-byte pairs that encode U+10000 to U+10FFFF,
    // so overlong forms and values past the Unicode range are rejected; the buffer must have room
    // at startIndex plus one.
    if (isNotContinuationByte(b1) || (b.toInt() shl 28) + (b1 + 112) shr 30 != 0 || isNotContinuationByte(b2) || isNotContinuationByte(b3)) {
        throw zzmr("Protocol message had invalid UTF-8.")
    }
    val charPoint = (b.toInt() and 7 shl 18) or (b1.toInt() and 0x3F shl 12) or (b2.toInt() and 0x3F shl 6) or (b3.toInt() and 0x3F)
    // Code point written as a UTF-16 surrogate pair
    charBuffer[startIndex] = ((charPoint ushr 10) + 0xD7C0).toChar()
    // Example: U+1F600 gives 0x7D plus 0xD7C0 = 0xD83D, then 0x200 plus 0xDC00 = 0xDE00.
    charBuffer[startIndex + 1] = ((charPoint and 1023) + 0xDC00).toChar()
}

/**
 * Continuation bytes 0x80 to 0xBF are signed -128 to -65, so any larger value is not one.
 */
fun isNotContinuationByte(b: Byte): Boolean = b > -65
