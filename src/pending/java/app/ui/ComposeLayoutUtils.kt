/*
 * Lays out a poll as one bordered column: an optional title row, the illustration, then the answer
 * options, with each click reported through onAnswerClick. Gaps and padding come from
 * ScreenSpacing and isWideLayout, so the same composable spaces itself wider on wide layouts. A
 * separate Window extension switches a fixed group of bits in the decor view's systemUiVisibility
 * on or off.
 */
package app.ui

import android.view.Window
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.illustration.Illustration
import app.poll.DuckPollAnswer
import app.poll.PollAnswers
import app.ui.components.AnswerOption
import ui.header.Header
import modifiers.styled
import app.database3.ScreenSpacing
import theme.currentTheme
import theme.isWideLayout

@Composable
fun ShowGroupedColumns(
    header: Header,
    illustration: Illustration,
    answers: PollAnswers,
    modifier: Modifier = Modifier,
    onAnswerClick: (DuckPollAnswer) -> Unit
) {
    // Only the top corners of the border are rounded, and only when a title row sits above;
    // otherwise the border is a plain rectangle with 0.dp corners.
    val cornerRadius = if (header.hasTitle()) 8.dp else 0.dp
    Column(
        modifier = modifier
            .fillMaxWidth(1f)
            .background(color = currentTheme().colors.background, shape = RectangleShape)
            .border(1.dp, currentTheme().colors.border, RoundedCornerShape(cornerRadius, cornerRadius, 0.dp, 0.dp))
    ) {
        if (header.hasTitle()) {
            TocEntryRow(header, null, null, null)
        }
        IllustrationImage(illustration, null)
        // The gap between the illustration and the answers uses the same screenPadding as the
        // answers' horizontal padding.
        Spacer(modifier = Modifier.fillMaxWidth(1f).height(ScreenSpacing.screenPadding()))
        Column(
            modifier = Modifier.fillMaxWidth(1f).styled().padding(horizontal = ScreenSpacing.screenPadding()),
            verticalArrangement = Arrangement.spacedBy(ScreenSpacing.sectionSpacing())
        ) {
            // chunked(1) makes single-element rows, so each Row holds one AnswerOption that fills
            // the width through weight(1f); three options give three rows spaced by
            // sectionSpacing.
            val rows = answers.options.chunked(1)
            rows.forEachIndexed { index, rowAnswers ->
                Row(
                    modifier = Modifier.fillMaxWidth(1f),
                    horizontalArrangement = Arrangement.spacedBy(if (isWideLayout()) 32.dp else 16.dp)
                ) {
                    rowAnswers.forEach { answer ->
                        AnswerOption(
                            answer,
                            { onAnswerClick(answer) },
                            Modifier.weight(1f)
                        )
                    }
                    // Fill the empty cells of an incomplete row.
                    repeat(1 - rowAnswers.size) {
                        Spacer(
                            modifier = Modifier.weight(1f).then(
                                if (index == rows.lastIndex) Modifier
                                else androidx.compose.foundation.layout.d_2.c(Modifier, 1f)
                            )
                        )
                    }
                }
            }
        }
        // The bottom margin matches the row gap: 32.dp on wide layouts, 16.dp otherwise.
        Spacer(
            modifier = Modifier.fillMaxWidth(1f).height(if (isWideLayout()) 32.dp else 16.dp)
        )
    }
}

fun Window.setImmersiveMode(immersive: Boolean) {
    with(decorView) {
        val currentFlags = systemUiVisibility
        // Immersive mode clears every bit of the mask 0x00000700 from systemUiVisibility, and
        // leaving it sets them all; bits outside that mask keep their current values.
        systemUiVisibility = if (immersive) {
            currentFlags and 0x00000700.inv()
        } else {
            currentFlags or 0x00000700
        }
    }
}
