package nl.garnolin.donaldduck.presentation.update

import app.common.setScreenContent
import app.forceupdate.FeatureFlagLambda

// ForceUpdateActivity.onCreate's content, moved here unchanged: app.common.setScreenContent and
// app.forceupdate.FeatureFlagLambda (the screen's content, app/forceupdate's ForceUpdateScreen) are
// not in the build. It goes back into onCreate, after super.onCreate(savedInstanceState), when they
// come in.
internal fun ForceUpdateActivity.setWaitingContent() {
    setScreenContent(this, FeatureFlagLambda.content)
}
