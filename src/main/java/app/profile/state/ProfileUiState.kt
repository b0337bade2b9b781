package app.profile.state

import app.privovan.result.Result

// The settings screen's state, which SettingsViewModel starts as a Loading: a load's result.
typealias ProfileUiState = Result<Any?>
