/*
 * Renders the label text for one of three buttons, chosen by the tag held in each shared instance
 * from the companion object. Because the constructor is private, those three instances are the
 * only ones.
 */
package app.sso.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

class ButtonLabelContent private constructor(
    private val tag: Int,
) {
    @Composable
    fun invoke() {
        // Tags 0 and 1 share a 16sp, weight-600, centered style. Tag 2 falls to the else branch,
        // which sets only the 16sp size.
        when (tag) {
            0 -> Text(
                "Ik wil ingelogd blijven",
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Center,
                ),
            )

            1 -> Text(
                "Uitloggen",
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Center,
                ),
            )

            else -> Text(
                "Melding sluiten",
                style = TextStyle(
                    fontSize = 16.sp,
                ),
            )
        }
    }

    companion object {
        val STAY_LOGGED_IN_BUTTON = ButtonLabelContent(0)
        val LOG_OUT_BUTTON = ButtonLabelContent(1)
        val CLOSE_MESSAGE_BUTTON = ButtonLabelContent(2)
    }
}
