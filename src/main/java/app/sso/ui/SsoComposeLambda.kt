/*
 * Holds a mode and two untyped arguments and casts them back when composed: mode 0 renders the
 * account carousel for a view model and account list, and any other mode renders nothing.
 */
package app.sso.ui

import androidx.compose.runtime.Composable
import app.auth6.SessionInfo as Account
import app.sso.ui.CarouselList as ComposableAccounts

internal class SsoComposeLambda(
    private val mode: Int,
    private val first: Any? = null,
    private val second: Any? = null
) {
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> {
                ComposableAccounts(
                    viewModel = first as SsoViewModel,
                    items = second as List<Account>
                )
            }

        }
    }
}
