/*
 * Composes a compact player bar. Labels are resolved, an isPremium status and the title form a
 * description, and the speed, play/pause and close callbacks become three labelled items with
 * remembered lambdas. These items, the subtitle and a container click are attached to a modifier
 * built on the theme background, which is passed to MiniplayerLayout with two content lambdas.
 * actionDirty regroups the callbacks' change slots so that each lambda is rebuilt only when its
 * own slot reports a change or nothing is stored yet.
 */
package app.util3

import android.view.View
import account.VideoOwnerState
import playback.PlaybackSpeed
import strings.MiniplayerStrings
import strings.StatusStrings
import strings.SubtitleString
import strings.TitleString
import theme.AppTheme
import theme.ThemeLocals
import video.VideoInfo
import java.util.WeakHashMap

fun Miniplayer(
    miniplayerId: String,
    videoInfo: VideoInfo,
    title: String?,
    isPlaying: Boolean,
    speed: PlaybackSpeed?,
    subtitle: String?,
    isPremium: Boolean,
    showDivider: Boolean,
    badge: String?,
    onPlayPauseClick: kotlin.jvm.functions.Function0,
    onCloseClick: kotlin.jvm.functions.Function0,
    onSpeedClick: kotlin.jvm.functions.Function0,
    onContainerClicked: kotlin.jvm.functions.Function0,
    isLoading: Boolean,
    videoOwnerState: VideoOwnerState,
    modifiercm: androidx.compose.ui.Modifier?,
    composer: androidx.compose.runtime.Composer,
    changedc: Int
) {
    composer.startRestartGroup(-239410362)
    // Slot values step by factors of eight: miniplayerId gives 4 or 2, videoInfo gives 32 or 16,
    // and so on up to onPlayPauseClick at 536870912 or 268435456, with the higher value each time
    // the check is true.
    val dirty = changedc or (if (composer.f(miniplayerId)) 4 else 2) or (if (composer.h(videoInfo)) 32 else 16) or
        (if (composer.f(title)) 256 else 128) or (if (composer.changed(isPlaying)) 2048 else 1024) or
        (if (composer.f(speed)) 16384 else 8192) or (if (composer.f(subtitle)) 131072 else 65536) or
        (if (composer.changed(isPremium)) 1048576 else 524288) or (if (composer.changed(showDivider)) 8388608 else 4194304) or
        (if (composer.f(badge)) 67108864 else 33554432) or (if (composer.h(onPlayPauseClick)) 536870912 else 268435456)
    // The six remaining parameters restart at 4 or 2, and changedc is not merged into dirty1.
    val dirty1 = (if (composer.h(onCloseClick)) 4 else 2) or (if (composer.h(onSpeedClick)) 32 else 16) or
        (if (composer.h(onContainerClicked)) 256 else 128) or (if (composer.changed(isLoading)) 2048 else 1024) or
        (if (composer.h(videoOwnerState)) 16384 else 8192) or (if (composer.f(modifiercm)) 131072 else 65536)
    // 0x12492493 keeps bit 0 plus the 2, 16, 128 … bits, so matching 306783378 (0x12492492) means
    // every slot took its lower value and bit 0 is clear; 0x12493 against 74898 checks dirty1 the
    // same way.
    if ((dirty and 0x12492493) == 306783378 && (0x12493 and dirty1) == 74898 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val appTheme = composer.consume(ThemeLocals.localAppTheme) as AppTheme
        val containerLabel = resolveString(MiniplayerStrings.containerClickLabel, composer)
        composer.startReplaceGroup(92244664)
        val subtitleText = resolveString(SubtitleString(subtitle), composer)
        composer.p(false)
        // isPremium's slot sits at 524288 or 1048576; shifting by 18 and masking with 0xe turns it
        // into 2 or 4.
        val premiumDirty = (dirty shr 18) and 0xe
        composer.startReplaceGroup(-2050106974)
        composer.startReplaceGroup(1421988438)
        // The status text here and the play/pause label below both depend on isPremium.
        val status = resolveString(if (isPremium) StatusStrings.active else StatusStrings.inactive, composer)
        composer.p(false)
        val description = status + ". " + resolveString(TitleString(title), composer)
        composer.p(false)
        // Shifting dirty1 by 6 moves onCloseClick's 4 or 2 to 256 or 128 and onSpeedClick's 32 or
        // 16 to 2048 or 1024; dirty shifted by 24 and masked with 0x70 gives onPlayPauseClick 32
        // or 16.
        val shifted = dirty1 shl 6
        // Change flags of the three action callbacks, moved into one mask
        val actionDirty = premiumDirty or ((dirty shr 24) and 0x70) or (shifted and 0x380) or (shifted and 0x1c00)
        composer.startReplaceGroup(1575359230)
        composer.startReplaceGroup(1406620169)
        val speedLabel = resolveString(MiniplayerStrings.speedActionLabel, composer)
        composer.p(false)
        composer.startReplaceGroup(1623585468)
        val playPauseLabel = resolveString(
            if (isPremium) MiniplayerStrings.playPauseActiveLabel else MiniplayerStrings.playPauseInactiveLabel,
            composer
        )
        composer.p(false)
        composer.startReplaceGroup(2097032526)
        val closeLabel = resolveString(MiniplayerStrings.closeActionLabel, composer)
        composer.p(false)
        composer.startReplaceGroup(-162738279)
        // With a speed slot of 2048 the second test is true and the lambda is rebuilt. With 1024,
        // 1024 xor 3072 is 2048, which is not above 2048, and 1024 differs from 2048, so the
        // stored lambda is reused unless nothing is stored yet.
        val invalidSpeed = ((actionDirty and 0x1c00) xor 0xc00) > 2048 && composer.f(onSpeedClick) || (actionDirty and 0xc00) == 2048
        var lastSpeed: Any? = composer.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (invalidSpeed || lastSpeed === empty) {
            lastSpeed = b0.j_2(16, onSpeedClick)
            composer.updateRememberedValue(lastSpeed)
        }
        val speedAction = lastSpeed as kotlin.jvm.functions.Function0
        composer.p(false)
        val speedItem = c3.e_2(speedLabel, speedAction)
        composer.startReplaceGroup(-162732259)
        // The same test on the 0x70 slot: 32 rebuilds and 16 reuses.
        val invalidPlayPause = ((actionDirty and 0x70) xor 0x30) > 32 && composer.f(onPlayPauseClick) || (actionDirty and 0x30) == 32
        var lastPlayPause: Any? = composer.rememberedValue()
        if (invalidPlayPause || lastPlayPause === empty) {
            lastPlayPause = b0.j_2(17, onPlayPauseClick)
            composer.updateRememberedValue(lastPlayPause)
        }
        val playPauseAction = lastPlayPause as kotlin.jvm.functions.Function0
        composer.p(false)
        val playPauseItem = c3.e_2(playPauseLabel, playPauseAction)
        composer.startReplaceGroup(-162726183)
        // The same test on the 0x380 slot: 256 rebuilds and 128 reuses.
        val invalidClose = ((actionDirty and 0x380) xor 0x180) > 256 && composer.f(onCloseClick) || (actionDirty and 0x180) == 256
        var lastClose: Any? = composer.rememberedValue()
        if (invalidClose || lastClose === empty) {
            lastClose = b0.j_2(18, onCloseClick)
            composer.updateRememberedValue(lastClose)
        }
        val closeAction = lastClose as kotlin.jvm.functions.Function0
        composer.p(false)
        // The list keeps the order speed, play/pause, close.
        val items = listOf(speedItem, playPauseItem, c3.e_2(closeLabel, closeAction))
        composer.p(false)
        val taggedModifier = androidx.compose.ui.platform.a_2.a(modifiercm, "Miniplayer")
        val dimensions = appTheme.dimensions
        val backgroundModifier = androidx.compose.foundation.a_2.b(
            r3.s_2.i(taggedModifier, p0.e_2.a(0.0f)),
            appTheme.colors.background,
            c2.o0_2.a
        )
        composer.startReplaceGroup(1428776309)
        // onContainerClicked's slot is 256 or 128 in dirty1, and only 256 forces a new lambda.
        val invalidContainer = (dirty1 and 0x380) == 256
        var lastContainer: Any? = composer.rememberedValue()
        if (invalidContainer || lastContainer === empty) {
            lastContainer = b0.j_2(15, onContainerClicked)
            composer.updateRememberedValue(lastContainer)
        }
        val containerAction = lastContainer as kotlin.jvm.functions.Function0
        composer.p(false)
        val clickableModifier = androidx.compose.foundation.a_2.e(backgroundModifier, false, containerLabel, containerAction, 5)
        composer.startReplaceGroup(1428778335)
        // Rebuilt whenever description, subtitleText or items trip their checks; items is a new
        // list each time this branch runs.
        val invalidSemantics = composer.f(description) or composer.f(subtitleText) or composer.h(items)
        var lastSemantics: Any? = composer.rememberedValue()
        if (invalidSemantics || lastSemantics === empty) {
            lastSemantics = a0.c0_2(description, subtitleText, items, 18)
            composer.updateRememberedValue(lastSemantics)
        }
        val semantics = lastSemantics as kotlin.jvm.functions.Function1
        composer.p(false)
        // Only the first content lambda sees badge; the second gets the other display parameters
        // and callbacks plus appTheme, but not onContainerClicked or modifiercm.
        MiniplayerLayout(
            c3.p_2.a(clickableModifier, semantics),
            r1.d_2.e(1466119945, f1.k0_2(badge, 3), composer),
            r1.d_2.e(
                2043315658,
                nd0.b_2(
                    miniplayerId, videoInfo, title, isPlaying, speed, subtitle, isPremium, showDivider, badge,
                    onPlayPauseClick, onCloseClick, onSpeedClick, isLoading, videoOwnerState, appTheme
                ),
                composer
            ),
            composer,
            432
        )
    }
    // Set on both branches, from all original arguments and changedc.
    composer.endRestartGroup()?.d = nd0.a_2(
        miniplayerId, videoInfo, title, isPlaying, speed, subtitle, isPremium, showDivider, badge,
        onPlayPauseClick, onCloseClick, onSpeedClick, onContainerClicked, isLoading, videoOwnerState, modifiercm, changedc
    )
}

/**
 * callback may be null; it is wrapped in a j0_2 and passed together with this View to u4.j0_2.l.
 */
fun View.setViewListener(callback: kotlin.jvm.functions.Function2?) {
    val listener = androidx.fragment.app.j0_2(callback)
    val viewMap: WeakHashMap<*, *> = u4.r0_2.a
    u4.j0_2.l(this, listener)
}
