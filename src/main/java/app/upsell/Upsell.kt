package app.upsell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.garnolin.donaldduck.R

/**
 * Used by SubscriptionStatusActivity, whose whole screen it is: the upsell route with its Hilt view
 * model (UpsellScreen, which the compose restart lambda app.compose.lambda.LambdaDispatcher kind 10
 * names UpsellRoute).
 */
val subscriptionStatusContent: @Composable () -> Unit = { UpsellScreen() }

/** Used by UpsellSheet: the sheet's title bar. */
@Composable
fun UpsellHeader() {
    Text(
        stringResource(R.string.upsell_title),
        style = MaterialTheme.typography.titleLarge,
        modifier = Modifier.padding(24.dp),
    )
}

/**
 * Used by UpsellSheet: what the sheet tells a user who has no subscription here, and its button,
 * which hands [onShowPro] the sign-in choice.
 */
@Composable
fun UpsellContent(onShowPro: (Any) -> Unit) {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(stringResource(R.string.upsell_text))
        Button(onClick = { onShowPro(ShowLogin("login")) }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.upsell_login))
        }
    }
}
