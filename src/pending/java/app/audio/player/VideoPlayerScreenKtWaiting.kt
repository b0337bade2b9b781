// VideoPlayerScreenKt: first-commit lines moved aside unchanged.
package app.audio.player

// The parameter types: renderPlayer (AudioPlayerScreen.kt), to which every argument passes in
// order, takes (Int) -> Unit, (ReadyControl) -> Unit, List<ActiveAction> and List<ActionType>
// there; app.audio.player.Action is held nowhere.
    onSeek: (seconds: Float) -> Unit,
    onControlClick: (Action) -> Unit,
    actions: List<Action>,
    activeActions: List<Action>,

// The theme: needs app.theme3.CurrentAudioTheme as a composition local whose value has a theme
// (CurrentAudioTheme is the value, app.theme.CurrentAudio the local, its colours packed longs).
import app.theme3.CurrentAudioTheme
    val audioTheme = CurrentAudioTheme.current.theme
                    .background(audioTheme.initialPageBackground),

// The when as an expression: needs PlaybackCommand sealed over FastForwardAction (a Java object)
// and ReadyState, so it stands as a statement with is FastForwardAction.
    // The trailing .let {} makes this when an expression, so every PlaybackCommand case must be
    // handled or the build fails. ReadyState passes all arguments to renderPlayer in the same
    // order.
        // Matched by equality; draws only a full-screen themed background and ignores every
        FastForwardAction -> {
    }.let { }

// VideoInfo: app.info.VideoInfo is held nowhere; app.ui.video.VideoInfo stands for it.
import app.info.VideoInfo
