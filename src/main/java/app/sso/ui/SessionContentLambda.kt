/*
 * Composable holder that renders SessionBottomSheet with the brand name, session count and view
 * model it was built with.
 */
package app.sso.ui

import androidx.compose.runtime.Composable

class SessionContentLambda(
    private val brandName: String?,
    private val sessionCount: Int?,
    private val viewModel: MultipleSessionState,
) {
    @Composable
    fun invoke() = SessionBottomSheet(brandName, sessionCount, viewModel)
}
