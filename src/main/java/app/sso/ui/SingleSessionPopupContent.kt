/*
 * Returns a composable lambda that captures the popup state, the optional logo and the email, and
 * draws the popup when invoked. Each tap target passes a ButtonAction to its click handler. The
 * backdrop uses index 1 (DismissPopup), the header cross uses 2 (ClosePopup), the other-email link
 * uses 3 (LoginWithOtherEmail), and the bottom button uses 4, which falls to ConfirmPopup. The
 * email decides whether the greeting ends with a period or continues on a second line. Test tags
 * are set on the backdrop, the link and the bottom button.
 */
package app.sso.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Content of the single-session popup: a dimmed backdrop that dismisses the
 * popup when tapped, with a centered card that tells the user they were
 * logged in automatically.
 */
internal fun singleSessionPopupContent(
    state: SingleSessionState,
    logo: Int?,
    email: String?
): @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.onSurface.copy(alpha = 0.32f), RectangleShape)
            .clickable(onClick = ButtonAction(1, state))
            .semantics(properties = TestTagSemantics.singleSessionTag)
    ) {
        // Width is capped at 400dp before the 10dp side padding, so the visible card is at most
        // 380dp wide. Clip comes after the padding, so the rounded corners cut the card itself and
        // not its margin.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .widthIn(max = 400.dp)
                .padding(start = 10.dp, end = 10.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colors.background, RoundedCornerShape(16.dp))
                // Taps on the card must not reach the backdrop.
                .clickable(enabled = false, onClick = {})
        ) {
            // The header's close cross dispatches ClosePopup, which is kept apart from the
            // DismissPopup sent by a backdrop tap.
            AccountHeader(logo, ButtonAction(2, state))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
            ) {
                // With an email, the sentence ends in "met" and the address follows on its own
                // line with a period. Without one, it ends with a period and no second line is
                // drawn.
                Text(
                    text = "Je bent automatisch ingelogd" + (if (email != null) " met" else "."),
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth(),
                    style = TextStyle(
                        color = MaterialTheme.colors.primary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Center,
                        lineHeight = 23.sp
                    )
                )
                if (email != null) {
                    // Weight 500 sets the address slightly bolder than the 400 of the sentence
                    // above it.
                    Text(
                        text = email + ".",
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = MaterialTheme.colors.primary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight(500),
                            textAlign = TextAlign.Center,
                            lineHeight = 23.sp
                        )
                    )
                }
                // fillMaxWidth comes before clickable, so a tap anywhere across the card's width
                // on this row triggers the link, not only a tap on the words.
                Text(
                    text = "Inloggen met ander e-mailadres",
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics(properties = TestTagSemantics.otherEmailLinkTag)
                        .clickable(onClick = ButtonAction(3, state)),
                    style = TextStyle(
                        color = MaterialTheme.colors.primary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp
                    )
                )
                // Index 4 reaches ConfirmPopup through ButtonAction's else branch, so any index
                // above 3 would act the same. The surface fill with a 1dp primary-colored border
                // draws it as an outlined button.
                Button(
                    onClick = ButtonAction(4, state),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 15.dp, bottom = 20.dp)
                        .width(205.dp)
                        .height(40.dp)
                        .semantics(properties = TestTagSemantics.closeButtonTag),
                    shape = RectangleShape,
                    border = BorderStroke(1.dp, MaterialTheme.colors.primary),
                    colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.surface),
                    content = confirmButtonContent
                )
            }
        }
    }
}
