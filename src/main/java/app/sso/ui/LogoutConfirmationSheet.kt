/*
 * Lays out the logout confirmation content of the session bottom sheet as one column: an account
 * header, a heading, an explanatory paragraph and two full-width buttons. Every user action goes
 * through ViewModelDismissAction into the events of the shared MultipleSessionState. This class
 * holds no state of its own and only reads the session count and brand name it was built with.
 */
package app.sso.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class LogoutConfirmationSheet(
    private val sessionCount: Int?,
    private val brandName: String?,
    private val viewModel: MultipleSessionState,
) {
    @Composable
    fun invoke() {
        // With brandName null the brand clause is dropped. With "Shop", text becomes " bij Shop",
        // which is inserted right after the opening words of the paragraph below.
        val text = brandName?.let { " bij $it" }
        Column(
            modifier = Modifier.background(MaterialTheme.colors.background),
        ) {
            // The header's close action uses variant 0, which posts DismissSheet, the same event
            // as the stay-logged-in button.
            AccountHeader(sessionCount, ViewModelDismissAction(viewModel, 0))
            Text(
                "Wil je echt uitloggen?",
                modifier = Modifier.fillMaxWidth().padding(top = 15.dp),
                style = TextStyle(
                    fontSize = 24.sp,
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Center,
                    lineHeight = 30.sp,
                ),
            )
            Text(
                "Als je uitlogt" + (text ?: "") +
                    ", word je mogelijk ook uitgelogd bij andere merken van Voorbeeldgroep. Je verliest dan de voordelen die je nu hebt omdat je ingelogd bent.",
                modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 15.dp, end = 20.dp),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center,
                    lineHeight = 23.sp,
                ),
            )
            // This filled button keeps the session: variant 1 posts DismissSheet. The test tag
            // lets UI tests find this button.
            Button(
                onClick = ViewModelDismissAction(viewModel, 1),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 25.dp, bottom = 10.dp)
                    .width(325.dp)
                    .height(45.dp)
                    .semantics(mergeDescendants = false, properties = TestTagSemantics.cancelLogoutTag),
                elevation = null,
            ) {
                ButtonLabelContent.STAY_LOGGED_IN_BUTTON.invoke()
            }
            // Variant 2 posts ConfirmLogout. The primary-colored border over a surface background
            // sets this button apart from the filled one above, at the same 325 by 45 dp size.
            Button(
                onClick = ViewModelDismissAction(viewModel, 2),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 25.dp)
                    .width(325.dp)
                    .height(45.dp)
                    .semantics(mergeDescendants = false, properties = TestTagSemantics.doLogoutTag),
                elevation = null,
                border = BorderStroke(1.dp, MaterialTheme.colors.primary),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.surface),
            ) {
                ButtonLabelContent.LOG_OUT_BUTTON.invoke()
            }
        }
    }
}
