package app.content2

import androidx.compose.runtime.internal.composableLambdaInstance
import app.clicks.ClickHandler

val defaultContent = composableLambdaInstance(-666205598, false, ClickHandler(0, 28))

// newCallbackHolder and Fragment.createViewModelProvider wait in ComposeUtilsWaiting.kt
// (app.listeners.ListenerRegistry, app.reflect.KClassMeta and WsConnectionPool are not in the build).
