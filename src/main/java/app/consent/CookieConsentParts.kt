/*
 * Building blocks of the cookie consent screen: a fixed 160 dp picture, and a centred column of
 * title, text and a button. Neither keeps state; the button only calls the lambda its caller
 * passes in.
 */
package app.consent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.garnolin.donaldduck.R

/** The cookie consent screen's picture. */
@Composable
fun CookieConsentImage() {
    // With a null content description, accessibility services treat the image as decorative and
    // skip it.
    Image(
        painter = painterResource(R.drawable.cookies_consent_image),
        contentDescription = null,
        modifier = Modifier.size(160.dp),
    )
}

/** The cookie consent screen's title and text, with the button that opens the consent choices. */
@Composable
fun CookieConsentIntro(onConsentClick: () -> Unit) {
    // The three children stand 12 dp apart, each centred across the column's width.
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.cookies_consent_title))
        Text(stringResource(R.string.cookies_consent_text))
        // A click does nothing here but call onConsentClick.
        OutlinedButton(onClick = onConsentClick) {
            Text(stringResource(R.string.cookies_consent_button))
        }
    }
}
