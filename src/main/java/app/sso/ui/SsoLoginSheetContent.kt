/*
 * Renders the body of the login bottom sheet as one column: a header with the session count and a
 * close action, Dutch title and instruction texts, a carousel of existing accounts, and a
 * clickable line to log in with another e-mail address. It is built with everything it needs and
 * then invoked inside the sheet's ColumnScope, so SsoDialogs can create it inline. The sheet state
 * and coroutine scope come from the caller, which lets the alternative-login click hide the very
 * sheet this content sits in.
 */
package app.sso.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class SsoLoginSheetContent(
    private val sheetState: ModalBottomSheetState,
    private val accounts: List<Account>,
    private val brandName: String?,
    private val sessionCount: Int?,
    private val viewModel: SsoViewModel,
    private val scope: CoroutineScope
) {
    @Composable
    operator fun invoke(sheetScope: ColumnScope) {
        // The sheet's ColumnScope becomes the receiver, but the children below are laid out in
        // their own Column and Rows.
        sheetScope.apply {
            val primaryTextColor = MaterialTheme.colors.onSurface
            // With brandName "Demo" the body sentence ends "inloggen op Demo. ", and with null it
            // ends "inloggen. ".
            val dmoText = if (brandName != null) " op $brandName" else ""

            Column(modifier = Modifier.background(MaterialTheme.colors.background)) {
                // The close action only reaches the view model; this class does not hide the sheet
                // for it, unlike the alternative-login click below.
                AccountHeader(sessionCount) { viewModel.onCloseClicked() }

                // Font weights 700, 600 and 400 set the title, instruction and body apart.
                Text(
                    text = "Je bent nog niet ingelogd",
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 15.dp),
                    style = TextStyle(
                        fontSize = 24.sp,
                        fontWeight = FontWeight(700),
                        textAlign = TextAlign.Center,
                        lineHeight = 30.sp
                    ),
                )

                Text(
                    text = ("Klik op jouw e-mailadres om in te loggen"),
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 5.dp),
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight(600),
                        textAlign = TextAlign.Center,
                        lineHeight = 21.sp
                    ),
                )

                // dmoText is placed right after the fixed sentence and before the period and
                // trailing space, so the brand suffix stays inside the sentence.
                Text(
                    text =
                    "Omdat je al bij één of meerdere merken van Uitgeverij Voorbeeld bent ingelogd, kun je nu met één klik inloggen" + "$dmoText. ",
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 50.dp, top = 15.dp, end = 50.dp, bottom = 30.dp),
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Center,
                        lineHeight = 23.sp
                    ),
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The carousel receives the same view model, so choosing an account there is
                    // reported to the object this sheet uses.
                    CarouselList(
                        viewModel = viewModel,
                        items = accounts,
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        "Inloggen met ander e-mailadres",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 30.dp)
                            .align(Alignment.CenterVertically)
                            .semantics { role = Role.Button }
                            .clickable {
                                // hide() suspends while the sheet animates, so it is launched in
                                // the caller's scope, and startNewLogin runs at once without
                                // waiting for the animation. After the sheet is hidden,
                                // showLogoutSheet's visibility check also emits SheetDismissed on
                                // its next recomposition, so the view model can see both a
                                // new-login request and a dismissal.
                                scope.launch { sheetState.hide() }
                                viewModel.startNewLogin()
                            },
                        style = TextStyle(
                            color = primaryTextColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight(400),
                            lineHeight = 21.sp
                        )
                    )
                }
            }
        }
    }
}
