package app.player.audio

// Members of AudioPlayerUiKt.kt moved aside unchanged. AudioPlayerContent draws its page through
// VideoCardContent (waiting beside it on `app.series.SeriesContent`, the waiting app/series/ui
// SeriesDetailKt's, and on `app.player.controls.SeekBar` and its measure policy, held nowhere) and
// reads `app.theme3.LocalAudioTheme`/`AudioTheme` (the build's theme.LocalAudioTheme holds a
// Material colour scheme) and a shortened scroll state (`app.coroutines.c3_2`, `app.dispatch8.d0_2`),
// with `video.VideoInfo`. No file of the first commit calls one of them.

fun AudioPlayerContent(
    state: ReadyState,
    itemIndex: Int,
    itemCount: Int,
    onSeek: kotlin.jvm.functions.Function1,
    onSeekFinished: kotlin.jvm.functions.Function0,
    onQueueClick: kotlin.jvm.functions.Function0,
    onControlClick: kotlin.jvm.functions.Function1,
    onSpeedClick: kotlin.jvm.functions.Function0,
    setItemIndex: kotlin.jvm.functions.Function1,
    actions: List<*>,
    activeActions: List<*>,
    openUrl: kotlin.jvm.functions.Function1,
    openAudioItem: kotlin.jvm.functions.Function0,
    isSeriesFavorited: Boolean,
    openSeries: kotlin.jvm.functions.Function0,
    setIsSeriesFavorited: kotlin.jvm.functions.Function1,
    setIsSeriesFollowed: kotlin.jvm.functions.Function1,
    isSeriesFollowed: Boolean,
    isVodcastVideoEnabled: Boolean,
    enableVodcastVideo: kotlin.jvm.functions.Function0,
    disableVodcastVideo: kotlin.jvm.functions.Function0,
    videoInfo: VideoInfo,
    videoOwnerState: VideoOwnerState,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    // Each parameter gets a 3-bit slot set to 4 when the composer reports it as different and to 2
    // otherwise. `changed` is merged only into the first mask, so dirty1 and dirty2 start from
    // their own flags.
    composer.startRestartGroup(-954178166)
    // Change flags of the parameters, spread over three masks
    val dirty = changed or
            (if (composer.h(state)) 4 else 2) or
            (if (composer.changed(itemIndex)) 32 else 16) or
            (if (composer.changed(itemCount)) 256 else 128) or
            (if (composer.h(onSeek)) 2048 else 1024) or
            (if (composer.h(onSeekFinished)) 16384 else 8192) or
            (if (composer.h(onQueueClick)) 131072 else 65536) or
            (if (composer.h(onControlClick)) 1048576 else 524288) or
            (if (composer.h(onSpeedClick)) 8388608 else 4194304) or
            (if (composer.h(setItemIndex)) 67108864 else 33554432) or
            (if (composer.h(actions)) 536870912 else 268435456)
    val dirty1 = (if (composer.h(activeActions)) 4 else 2) or
            (if (composer.h(openUrl)) 32 else 16) or
            (if (composer.h(openAudioItem)) 256 else 128) or
            (if (composer.changed(isSeriesFavorited)) 2048 else 1024) or
            (if (composer.h(openSeries)) 16384 else 8192) or
            (if (composer.h(setIsSeriesFavorited)) 131072 else 65536) or
            (if (composer.h(setIsSeriesFollowed)) 1048576 else 524288) or
            (if (composer.changed(isSeriesFollowed)) 8388608 else 4194304) or
            (if (composer.changed(isVodcastVideoEnabled)) 67108864 else 33554432) or
            (if (composer.h(enableVodcastVideo)) 536870912 else 268435456)
    val dirty2 = (if (composer.h(disableVodcastVideo)) 4 else 2) or
            (if (composer.h(videoInfo)) 32 else 16) or
            (if (composer.h(videoOwnerState)) 256 else 128)
    // 0x12492493 keeps bit 0 and the middle bit of every slot. Equality with 306783378
    // (0x12492492) means every slot holds 2 and bit 0 is clear. dirty2 has only three slots, so
    // its mask is 0x93 and its target is 146 (0x92). The else branch runs if any one slot reports
    // 4 or z() returns false.
    if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x12492493) == 306783378 &&
        (dirty2 and 0x93) == 146 && composer.skipping
    ) {
        composer.skipToGroupEnd()
    } else {
        val colors = (composer.consume(LocalAudioTheme) as AudioTheme).colors
        val primaryColor = colors.primary
        val scrollState: c3_2 = d0_2.F(composer)
        val disclaimer = state.disclaimer
        val description = state.description
        // Info is available when there is a non-blank description or a disclaimer
        val hasInfo = description != null && !description.isBlank() || disclaimer != null
        g0.d_2.a(
            androidx.compose.foundation.layout.d_2.c,
            null,
            false,
            r1.d_2.e(
                2095202016,
                VideoCardContent(
                    scrollState,
                    hasInfo,
                    colors,
                    state,
                    setItemIndex,
                    videoInfo,
                    videoOwnerState,
                    enableVodcastVideo,
                    disableVodcastVideo,
                    15,
                    itemIndex,
                    itemCount,
                    openAudioItem,
                    openSeries,
                    primaryColor,
                    onSeek,
                    onSeekFinished,
                    onControlClick,
                    onSpeedClick,
                    onQueueClick,
                    actions,
                    activeActions,
                    disclaimer,
                    openUrl,
                    isSeriesFavorited,
                    setIsSeriesFavorited,
                    setIsSeriesFollowed,
                    isSeriesFollowed,
                    isVodcastVideoEnabled
                ),
                composer
            ),
            composer,
            3078,
            6
        )
    }
    // This is registered after either branch. A later rerun gets the same arguments and the
    // caller's original `changed`, not the computed masks.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.d = AudioPlayerContentRecompose(
            state, itemIndex, itemCount, onSeek, onSeekFinished, onQueueClick, onControlClick, onSpeedClick,
            setItemIndex, actions, activeActions, openUrl, openAudioItem, isSeriesFavorited, openSeries,
            setIsSeriesFavorited, setIsSeriesFollowed, isSeriesFollowed, isVodcastVideoEnabled, enableVodcastVideo,
            disableVodcastVideo, videoInfo, videoOwnerState, changed
        )
    }
}
