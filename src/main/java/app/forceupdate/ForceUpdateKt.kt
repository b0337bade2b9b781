/*
 * Shows the force-update screen. ForceUpdateScreen collects the view model's nullable banner state
 * and turns a non-null value into a Banner whose dismissal calls viewModel.dismiss. It passes that
 * banner, with an ActionDispatcher built on the view model, to ForceUpdateSheet. The sheet renders
 * the banner inside a scaffold tagged "force_update", above a message screen with an illustration,
 * title, subtitle and one button wired to onClose.
 */
package app.forceupdate

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.coroutines.DispatchFunction
import app.database3.CursorUtil
import nl.garnolin.donaldduck.presentation.R
import androidx.hilt.navigation.compose.hiltViewModel
import app.pages.ActionDispatcher
import personalized.createBanner
import banner.Banner
import screen.ScreenDefaults
import app.semantics.CallbackLambda

@Composable
fun ForceUpdateScreen(viewModel: ForceUpdateViewModel = hiltViewModel()) {
  // Null means no banner, and dismiss sets it back to null.
  val banner by viewModel.state.collectAsState()
  val uiState =
    banner?.let { value ->
      val context = LocalContext.current
      // Keyed on viewModel, remember hands the banner the same dismiss reference on every
      // recomposition.
      value.createBanner(context, remember(viewModel) { viewModel::dismiss })
    }
  ForceUpdateSheet(
    uiState,
    remember(viewModel) { ActionDispatcher(6, viewModel) },
  )
}

@Composable
fun ForceUpdateSheet(state: Banner?, onClose: () -> Any?) {
  ScreenDefaults.Scaffold(
    modifier = Modifier.testTag("force_update"),
    topBar = {},
    error = remember { DispatchFunction(4) },
  ) { padding ->
    ScreenDefaults.current.Render(state)
    CursorUtil.MessageScreen(
      painterResource(R.drawable.force_update_illustration),
      stringResource(R.string.force_update_title),
      stringResource(R.string.force_update_subtitle),
      Modifier.padding(padding),
      stringResource(R.string.force_update_button),
      onButtonClick = remember(onClose) { CallbackLambda(2, onClose) },
    )
  }
}
